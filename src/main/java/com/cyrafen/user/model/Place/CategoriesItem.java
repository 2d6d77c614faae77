/*
 * Gson model for one venue category, holding only its id.
 */
package com.cyrafen.user.model.Place;

import com.google.gson.annotations.SerializedName;

public class CategoriesItem {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
