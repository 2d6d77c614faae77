/*
 * Checks how ApiProcess.callWebApi turns a Retrofit call's outcome into ApiResponse callbacks.
 * Each listener callback appends one line to heard, and the tests compare the whole ordered
 * sequence, joined with " | ", against what they expect. The fake call from answering replies
 * inside enqueue on the calling thread, so every callback has been heard by the time callWebApi
 * returns. The tests cover data conversion, field errors, the auth-key logout, HTTP and transport
 * failures, a missing network, and the short form that takes no activity.
 */
package com.cyrafen.user;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.model.web.AppVersionModel;
import com.cyrafen.user.network.ApiProcess;
import com.cyrafen.user.ui.about_us.AboutUsActivity;
import com.cyrafen.user.utilities.PreferenceManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiProcessTest extends AppTestCase {
    /**
     * Ordered record of callbacks; cleared before each call, except in the short-form test, which
     * collects four calls in a row.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Each callback writes its kind and arguments, ignoring requestCode, so an assertion can tell
     * which callback came, in what order, and with what status, message, data or errors.
     */
    private final ApiResponse listener = new ApiResponse() {
        public void successResponse(int requestCode, Object data, String status, String message) {
            heard.add("success " + status + " " + message + " " + describe(data));
        }

        public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
            heard.add("failure " + status + " " + message + " " + errors);
        }

        public void preRequest(int requestCode) {
            heard.add("pre");
        }

        public void noInternet(int requestCode) {
            heard.add("no internet");
        }

        public void logout(int requestCode) {
            heard.add("logout");
        }
    };
    private BaseActivity activity;

    /**
     * Renders data so models compare by content. An AppVersionModel becomes "version 104", and a
     * list recurses per item, giving "[version 1, version 2]". Anything else goes through
     * String.valueOf, so null prints "null" and an empty list "[]".
     */
    private static String describe(Object data) {
        if (data instanceof AppVersionModel)
            return "version " + ((AppVersionModel) data).getAppVersion();
        if (data instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) data)
                items.add(describe(item));
            return items.toString();
        }
        return String.valueOf(data);
    }

    /**
     * A call that answers at once with a body, an HTTP error code, or a transport failure.
     */
    private static Call<JsonObject> answering(String body, int code) {
        // Only enqueue does work. execute throws, so any path that runs the call synchronously
        // fails the test.
        return new Call<JsonObject>() {
            public Response<JsonObject> execute() {
                throw new UnsupportedOperationException();
            }

            public void enqueue(Callback<JsonObject> callback) {
                // A code of 0 stands for a transport failure, any other non-200 code gives an
                // error response with an empty body, and 200 parses body. JsonParser.parse reads
                // leniently, so the tests' unquoted names and single-quoted strings parse; body
                // may be null only when code is not 200.
                if (code == 0)
                    callback.onFailure(this, new IOException("connection reset"));
                else if (code != 200)
                    callback.onResponse(this, Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "")));
                else
                    callback.onResponse(this, Response.success(new JsonParser().parse(body).getAsJsonObject()));
            }

            public boolean isExecuted() {
                return true;
            }

            public void cancel() {
            }

            public boolean isCanceled() {
                return false;
            }

            public Call<JsonObject> clone() {
                return this;
            }

            // A fixed URL, so anything that reads the request gets a valid one.
            public Request request() {
                return new Request.Builder().url("http://app.example/").build();
            }
        };
    }

    /**
     * Runs the long form with a 200 answer, requestCode 1 and both flags true, and returns only
     * what this call produced; type may be null.
     */
    private String call(String body, Class type) {
        heard.clear();
        ApiProcess.callWebApi(activity, answering(body, 200), listener, type, true, 1, true);
        return String.join(" | ", heard);
    }

    @Before
    public void openScreen() {
        // The started screen supplies the BaseActivity for the long form and the strings the
        // assertions compare against.
        activity = start(AboutUsActivity.class);
    }

    @Test
    public void successConvertsDataButEmptyDataWithEmptyErrorIsNoData() {
        assertEquals("pre | success 1 ok version 104", call("{status:'1',message:'ok',data:{app_version:'104'},error:{}}", AppVersionModel.class));
        assertEquals("pre | success 1 ok [version 1, version 2]",
                call("{status:'1',message:'ok',data:[{app_version:'1'},{app_version:'2'}],error:{}}", AppVersionModel.class));
        assertEquals("pre | failure 1 No data found null", call("{status:'1',message:'ok',data:[],error:{}}", AppVersionModel.class));
        assertEquals("pre | failure 1 No data found null", call("{status:'1',message:'ok',data:{},error:[]}", AppVersionModel.class));
        assertEquals("pre | success 1 ok []", call("{status:'1',message:'ok',data:[],error:{a:'b'}}", AppVersionModel.class));
        assertEquals("pre | success 1 ok null", call("{status:'1',message:'ok',data:'text'}", AppVersionModel.class));
        assertEquals("pre | success 1 ok null", call("{status:'1',message:'ok',data:{app_version:'1'}}", null));
    }

    @Test
    public void failureGivesTheFieldErrorsAndAnAuthKeyErrorLogsOut() {
        // Status '0' fails with the error object as a map. A missing error gives an empty map, and
        // in this long form an error array also gives {}.
        assertEquals("pre | failure 0 bad {email=taken}", call("{status:'0',message:'bad',data:{},error:{email:'taken'}}", null));
        assertEquals("pre | failure 0 bad {}", call("{status:'0',message:'bad'}", null));
        assertEquals("pre | failure 0 bad {}", call("{status:'0',message:'bad',error:[{email:'taken'}]}", null));

        // An auth_key error while logged in produces only "pre" and no failure callback. It clears
        // the login and the stored user rows and toasts title_invalid_user.
        logIn(newEmail(), null);
        assertTrue(PreferenceManager.isLogin());
        assertEquals("pre", call("{status:'0',message:'bad',error:{auth_key:'Invalid auth key'}}", null));
        assertFalse(PreferenceManager.isLogin());
        assertTrue(DataBaseRepository.getUserModelDao().getAllUserModelsNoObserver().isEmpty());
        assertEquals(activity.getString(R.string.title_invalid_user), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorsTransportFailuresAndNoNetworkReachTheListener() {
        String connection = activity.getString(R.string.error_internet_connection);
        // A 500 and a transport failure (code 0) both report status "400" with the connection
        // message and null errors; with the first flag false, no toast follows.
        for (int code : new int[]{500, 0}) {
            heard.clear();
            ApiProcess.callWebApi(activity, answering(null, code), listener, null, false, 1, true);
            assertEquals("pre | failure 400 " + connection + " null", String.join(" | ", heard));
        }
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no active network, only "no internet" is heard, not even "pre", and the connection
        // message is toasted.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        heard.clear();
        ApiProcess.callWebApi(activity, answering("{}", 200), listener, null, true, 1, true);
        assertEquals("no internet", String.join(" | ", heard));
        assertEquals(connection, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortFormReadsErrorArraysIgnoresHttpErrorsAndReportsTransportFailures() {
        heard.clear();
        // The short form reads the first element of an error array ({email=taken}) and turns an
        // empty array into {}. For an HTTP 500 it reports only "pre". A transport failure gives
        // status 400 with an empty map rather than null.
        ApiProcess.callWebApi(answering("{status:'0',message:'bad',error:[{email:'taken'}]}", 200), listener, null, 1);
        ApiProcess.callWebApi(answering("{status:'0',message:'bad',error:[]}", 200), listener, null, 1);
        ApiProcess.callWebApi(answering(null, 500), listener, null, 1);
        ApiProcess.callWebApi(answering(null, 0), listener, null, 1);
        assertEquals("pre | failure 0 bad {email=taken} | pre | failure 0 bad {} | pre | pre | failure 400 "
                + activity.getString(R.string.error_internet_connection) + " {}", String.join(" | ", heard));

        logIn(newEmail(), null);
        // An auth_key inside an error array also logs out in the short form.
        ApiProcess.callWebApi(answering("{status:'0',message:'bad',error:[{auth_key:'x'}]}", 200), listener, null, 1);
        assertFalse(PreferenceManager.isLogin());
    }
}
