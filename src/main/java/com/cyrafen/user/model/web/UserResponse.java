/*
 * Gson model whose getters return the fields as parsed, except the SOS contacts, which come back
 * converted into SosContact objects.
 */
package com.cyrafen.user.model.web;

import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.UserModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" of login, sign-up and profile answers: the auth key, the user and the user's SOS
 * contacts.
 */
public class UserResponse {
    @SerializedName("auth_key")
    private String authKey;

    @SerializedName("user")
    private UserModel userModel;

    @SerializedName("sos_contacts")
    private List<SosContactsItem> sosContactsItems;

    public String getAuthKey() {
        return authKey;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Builds a new array on each call in the server's order, so three items give three contacts; a
     * missing list gives an empty array, never null.
     */
    public SosContact[] getSosContactsItems() {
        if (sosContactsItems == null)
            return new SosContact[0];
        SosContact[] contacts = new SosContact[sosContactsItems.size()];
        for (int i = 0; i < contacts.length; i++)
            contacts[i] = sosContactsItems.get(i).getSosContacts();
        return contacts;
    }
}
