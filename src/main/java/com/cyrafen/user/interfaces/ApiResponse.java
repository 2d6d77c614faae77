/*
 * Callbacks for request outcomes; each receives an int request code so one listener can tell
 * several requests apart.
 */
package com.cyrafen.user.interfaces;

import java.util.HashMap;

public interface ApiResponse {

    void successResponse(int requestCode, Object data, String status, String message);

    void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors);

    void preRequest(int requestCode);

    void logout(int requestCode);

    void noInternet(int requestCode);


}
