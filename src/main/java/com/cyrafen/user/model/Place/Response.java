/*
 * Gson model for a search response; venues is null if the JSON lacks that key.
 */
package com.cyrafen.user.model.Place;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    @SerializedName("venues")
    private List<VenuesItem> venues;

    public List<VenuesItem> getVenues() {
        return venues;
    }
}
