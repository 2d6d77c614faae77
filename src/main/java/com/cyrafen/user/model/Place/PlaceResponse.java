package com.cyrafen.user.model.Place;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a venue search answer.
 */
public class PlaceResponse {
    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }
}
