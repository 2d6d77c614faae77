/*
 * Declares one Retrofit GET for "venues/search", with its query parameter names kept as constants.
 */
package com.cyrafen.user.network;

import com.cyrafen.user.model.Place.PlaceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlaceApiInterface {

    String LAT_LANG="ll";

    String RADIUS="radius";

    String LIMIT="limit";

    String CATEGORY_ID="categoryId";

    String CLIENT_ID="client_id";

    String CLIENT_SECRET="client_secret";

    String VERSION="v";

    /**
     * Retrofit omits any query parameter whose String argument is null; radius and limit are
     * always sent, as decimal text.
     */
    @GET("venues/search")
    Call<PlaceResponse> getPlaces(@Query(CLIENT_ID) String client_id,
                                  @Query(CLIENT_SECRET) String client_secret,
                                  @Query(LAT_LANG) String ll,
                                  @Query(RADIUS) int radius,
                                  @Query(LIMIT) int limit,
                                  @Query(CATEGORY_ID) String category,
                                  @Query(VERSION) String version);
}
