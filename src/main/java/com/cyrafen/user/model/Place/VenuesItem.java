/*
 * Gson model for one venue from a search answer: its id, its coordinates and its category list,
 * each null when the JSON leaves it out.
 */
package com.cyrafen.user.model.Place;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VenuesItem {
    @SerializedName("id")
    private String id;

    @SerializedName("location")
    private Location location;

    @SerializedName("categories")
    private List<CategoriesItem> categories;

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public List<CategoriesItem> getCategories() {
        return categories;
    }
}
