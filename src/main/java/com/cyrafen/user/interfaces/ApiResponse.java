package com.cyrafen.user.interfaces;

import java.util.HashMap;

/**
 * Callbacks for one network request. Every method gets the requestCode, so one listener can tell
 * several requests apart.
 */
public interface ApiResponse {

    void successResponse(int requestCode, Object response, final String url, String actionFor);

    void failureResponse(int requestCode, String errorMessage, final String url, HashMap<String, String> mParam);

    void preRequest(int requestCode);

    void logout(int requestCode);

    void noInternet(int requestCode);


}
