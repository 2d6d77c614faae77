package com.cyrafen.user.model.Place;

import com.google.gson.annotations.SerializedName;

public class CategoriesItem {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
