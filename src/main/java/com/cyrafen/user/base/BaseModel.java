/*
 * Gives models Object's shallow field-by-field copy through a protected clone().
 */
package com.cyrafen.user.base;

/**
 * Base model
 */
public class BaseModel implements Cloneable{

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
