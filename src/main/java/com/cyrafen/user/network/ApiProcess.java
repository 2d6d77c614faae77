/*
 * Runs a Retrofit call whose JSON reply carries "status", "message", "data" and "error", and
 * reports the outcome to an ApiResponse listener, tagged with the caller's type code. A status of
 * 1 leads to successResponse with "data" mapped through Converter into responseType. The exception
 * is a reply where both "data" and "error" are empty, which goes to failureResponse as "No data
 * found". Any other status turns "error" into a string map. If that map holds the auth_key field,
 * the session is ended through PreferenceManager.logOut instead of reporting a failure. The first
 * overload also checks connectivity, drives the activity's progress indicator and shows toasts;
 * the second reports only to the listener.
 */
package com.cyrafen.user.network;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.base.BaseApplication;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;

import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiProcess {

    /**
     * type is passed back unchanged in every listener callback, so one listener can serve several
     * requests. A null responseType skips all body conversion. isShowError governs only toasts,
     * never whether the listener is told.
     */
    public static void callWebApi(final BaseActivity activity, Call<JsonObject> call, final ApiResponse apiResponse, final Class responseType, final boolean isShowError, final int type,boolean isShowProgress) {

        // Offline, preRequest is never called and no progress is shown, so noInternet is the only
        // listener callback for that type.
        if (AppUtils.isNetworkAvailable(activity)) {
            // Called before the progress indicator and before enqueue, so the listener hears of
            // the request before any response callback can run.
            apiResponse.preRequest(type);
            if(isShowProgress){
                activity.showProgress();
            }
            call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Hidden first, so every later branch, including the early
                                // returns, leaves the indicator cleared.
                                if(isShowProgress) {
                                    activity.hideProgress();
                                }

                                if (response.isSuccessful()) {

                                    // Both fields must be present on a 2xx body. "status" is read
                                    // as text and parsed with Integer.valueOf, so "1" takes the
                                    // success branch and, for example, "0" takes the failure
                                    // branch.
                                    String status = response.body().get("status").getAsString();
                                    String message = response.body().get("message").getAsString();
                                    if (Integer.valueOf(status) == 1) {

                                        // With no responseType the data checks are skipped, and
                                        // status 1 is reported with null data even when "data" and
                                        // "error" are both empty.
                                        if (responseType != null) {

                                            JsonElement jsonData = response.body().get("data");
                                            JsonElement jsonError = response.body().get("error");
                                            // Stays true only when "data" is empty and "error" is neither an object nor an array
                                            boolean error = true;
                                            // Traced: data {"id":5} sets error=false and data is
                                            // converted. Data {} with error {"email":"x"} also
                                            // sets error=false, so the empty object is still
                                            // converted into a default responseType instance. Data
                                            // [] with error [] calls failureResponse with status
                                            // "1" and "No data found".
                                            if (jsonData instanceof JsonObject) {
                                                if (((JsonObject) jsonData).entrySet().size() == 0) {
                                                    if (jsonError instanceof JsonObject) {
                                                        if (((JsonObject) jsonError).entrySet().size() == 0) {
                                                            apiResponse.failureResponse(type, status, "No data found", null);
                                                            return;
                                                        }
                                                        error = false;
                                                    } else if (jsonError instanceof JsonArray) {
                                                        if (((JsonArray) jsonError).size() == 0) {
                                                            apiResponse.failureResponse(type, status, "No data found", null);
                                                            return;
                                                        }
                                                        error = false;
                                                    }
                                                } else {
                                                    error = false;
                                                }
                                            } else if (jsonData instanceof JsonArray) {
                                                if (((JsonArray) jsonData).size() == 0) {
                                                    if (jsonError instanceof JsonObject) {
                                                        if (((JsonObject) jsonError).entrySet().size() == 0) {
                                                            apiResponse.failureResponse(type, status, "No data found", null);
                                                            return;
                                                        }
                                                        error = false;
                                                    } else if (jsonError instanceof JsonArray) {
                                                        if (((JsonArray) jsonError).size() == 0) {
                                                            apiResponse.failureResponse(type, status, "No data found", null);
                                                            return;
                                                        }
                                                        error = false;
                                                    }
                                                } else {
                                                    error = false;
                                                }
                                            } else {
                                                error = false;
                                            }
                                            // Reached only with empty data and an "error" that is
                                            // absent, JSON null or a primitive. Converter maps
                                            // nothing from such a value, so for
                                            // {"status":"1","data":{},"error":null}
                                            // successResponse receives null data.
                                            if (error) {
                                                apiResponse.successResponse(type, Converter.convertResponseError(response.body(), responseType), status, message);
                                            } else {
                                                // Converter yields a List for an array "data", a
                                                // responseType instance for an object, and null when
                                                // "data" is absent or a primitive.
                                                apiResponse.successResponse(type, Converter.convertResponseData(response.body(), responseType), status, message);
                                            }
                                        } else {
                                            apiResponse.successResponse(type, null, status, message);
                                        }
                                    } else {
                                        // On this path "error" is read only as a JSON object of
                                        // string values; an array or null leaves the map empty.
                                        // The second overload also reads an array.
                                        Type mapType = new TypeToken<HashMap<String, String>>() {
                                        }.getType();
                                        HashMap<String, String> map = new HashMap<>();
                                        // A value like {"auth_key":"Invalid"} becomes a one-entry
                                        // map, which the next check treats as an ended session.
                                        if (response.body().has("error") && response.body().get("error").isJsonObject()) {
                                            JsonObject jsonError = response.body().getAsJsonObject("error");
                                            map = new Gson().fromJson(jsonError, mapType);
                                        }
                                        // Only the key is checked, not its text. On this branch
                                        // the listener gets no callback at all, and the toast
                                        // appears only when isShowError is set.
                                        if (map.containsKey(RequestApiInterface.ARGUMENT_AUTH_KEY)) {
                                            PreferenceManager.logOut();
                                            if (isShowError) {
                                                AppUtils.showToast(activity, activity.getString(R.string.title_invalid_user));
                                            }
                                        } else {
                                            apiResponse.failureResponse(type, status, message, map);
                                        }
                                    }
                                } else {
                                    if (isShowError) {
                                        AppUtils.showToast(activity,response.message());
                                    }
                                    // Every non-2xx code is reported as status "400" with the
                                    // connection-error text, so an HTTP 500 and an HTTP 404 look
                                    // the same to the listener. Only the toast carries
                                    // response.message().
                                    apiResponse.failureResponse(type, "400", activity.getString(R.string.error_internet_connection), null);
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // Runs before the cancellation check, so a cancelled call still
                                // clears the indicator it showed.
                                if(isShowProgress) {
                                    activity.hideProgress();
                                }
                                // A call cancelled through ApiHelper.cancelAllApi reports nothing.
                                if (call.isCanceled()) {
                                    return;
                                }
                                if (isShowError) {
                                    AppUtils.showToast(activity, t.getLocalizedMessage());
                                }
                                // The throwable's text goes only to the toast. The listener gets
                                // status "400", the connection-error text and a null map.
                                apiResponse.failureResponse(type, "400", activity.getString(R.string.error_internet_connection), null);
                            }
                        });
        }
        else{
            if (isShowError) {
                AppUtils.showToast(activity,activity.getString(R.string.error_internet_connection));
            }
            apiResponse.noInternet(type);
        }
    }

    /**
     * This overload has no connectivity check, progress indicator or toasts. Non-2xx responses
     * invoke nothing on the listener; a transport failure reports status "400" and the
     * connection-error text, as the first overload does.
     */
    public static void callWebApi(Call<JsonObject> call, final ApiResponse apiResponse, final Class responseType, final int type) {
        {
            // No connectivity check here: an offline call still gets preRequest and then surfaces
            // through onFailure.
            apiResponse.preRequest(type);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // Same reply contract as the first overload: "status" and "message" must
                        // be present on a 2xx body.
                        JsonObject jsonObject = response.body();
                        String status = jsonObject.get("status").getAsString();
                        String message = jsonObject.get("message").getAsString();
                        if (Integer.valueOf(status) == 1) {

                            if (responseType != null) {

                                JsonElement jsonData = jsonObject.get("data");
                                JsonElement jsonError = jsonObject.get("error");
                                // Stays true only when "data" is empty and "error" is neither an object nor an array
                                boolean error = true;
                                // Same decision as the first overload. For example, data [] with
                                // error {"a":"b"} converts the empty array to an empty List and
                                // reports it as success.
                                if (jsonData instanceof JsonObject) {
                                    if (((JsonObject) jsonData).entrySet().size() == 0) {
                                        if (jsonError instanceof JsonObject) {
                                            if (((JsonObject) jsonError).entrySet().size() == 0) {
                                                apiResponse.failureResponse(type, status, "No data found", null);
                                                return;
                                            }
                                            error = false;
                                        } else if (jsonError instanceof JsonArray) {
                                            if (((JsonArray) jsonError).size() == 0) {
                                                apiResponse.failureResponse(type, status, "No data found", null);
                                                return;
                                            }
                                            error = false;
                                        }
                                    } else {
                                        error = false;
                                    }
                                } else if (jsonData instanceof JsonArray) {
                                    if (((JsonArray) jsonData).size() == 0) {
                                        if (jsonError instanceof JsonObject) {
                                            if (((JsonObject) jsonError).entrySet().size() == 0) {
                                                apiResponse.failureResponse(type, status, "No data found", null);
                                                return;
                                            }
                                            error = false;
                                        } else if (jsonError instanceof JsonArray) {
                                            if (((JsonArray) jsonError).size() == 0) {
                                                apiResponse.failureResponse(type, status, "No data found", null);
                                                return;
                                            }
                                            error = false;
                                        }
                                    } else {
                                        error = false;
                                    }
                                } else {
                                    error = false;
                                }
                                if (error) {
                                    // As above, this path passes null data, because the "error" it
                                    // reads is neither an object nor an array.
                                    apiResponse.successResponse(type, Converter.convertResponseError(jsonObject, responseType), status, message);
                                } else {
                                    apiResponse.successResponse(type, Converter.convertResponseData(jsonObject, responseType), status, message);
                                }
                            } else {
                                apiResponse.successResponse(type, null, status, message);
                            }
                        } else {
                            Type mapType = new TypeToken<HashMap<String, String>>() {
                            }.getType();
                            HashMap<String, String> map = new HashMap<>();
                            // For an array such as [{"email":"taken"},{"mobile":"taken"}], only
                            // the first element is mapped and the rest are dropped. An empty array
                            // leaves jsonError as an empty object.
                            if (jsonObject.has("error")) {
                                JsonObject jsonError = new JsonObject();
                                if (jsonObject.get("error").isJsonArray()) {
                                    JsonArray jsonArrayError = jsonObject.getAsJsonArray("error");
                                    if (jsonArrayError != null && jsonArrayError.size() > 0) {
                                        // The first element must itself be an object; Gson's
                                        // getAsJsonObject throws on a string or number element.
                                        jsonError = jsonArrayError.get(0).getAsJsonObject();
                                    }
                                } else if (jsonObject.get("error").isJsonObject()) {
                                    jsonError = jsonObject.getAsJsonObject("error");
                                }
                                // When "error" is JSON null or a primitive, jsonError stays an
                                // empty object and the map comes out empty rather than null, so
                                // containsKey below always has a map to check.
                                map = new Gson().fromJson(jsonError, mapType);
                            }
                            if (map.containsKey(RequestApiInterface.ARGUMENT_AUTH_KEY)) {
                                // No toast and no listener callback on this branch; the logout is
                                // its only effect.
                                PreferenceManager.logOut();
                            } else {
                                apiResponse.failureResponse(type, status, message, map);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (!call.isCanceled()) {
                        // Takes the text from the application object, since no activity is held.
                        // It passes an empty map where the first overload passes null.
                        apiResponse.failureResponse(type, "400", BaseApplication.getApplication().getString(R.string.error_internet_connection), new HashMap<String, String>());
                    }
                }
            });
        }

    }

}
