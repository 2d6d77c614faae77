/*
 * Builds and starts the user app's server requests through Retrofit, keeping every started Call in
 * a shared list so a screen can cancel them later. Each request method gets a Call from the web
 * service held by BaseApplication, appends it to mRunningApiRequest, and hands that newest entry
 * to ApiProcess.callWebApi together with a result class and an API_CODE_ constant. It then returns
 * the same Call. Results reach the ApiResponse given to the constructor, where the code identifies
 * which request finished. Nothing here removes a finished call; entries leave the list only
 * through cancelOneApi or cancelAllApi.
 */
package com.cyrafen.user.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.base.BaseApplication;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.SosMessageHistory;
import com.cyrafen.user.database.entitiy.SubscriptionPlan;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.model.PaytmGeneratesdChackSumModel;
import com.cyrafen.user.model.web.AppVersionModel;
import com.cyrafen.user.model.web.SosContactsItem;
import com.cyrafen.user.model.web.UserResponse;
import com.cyrafen.user.utilities.ImageUtils;
import com.cyrafen.user.utilities.PreferenceManager;

import gun0912.tedbottompicker.util.RealPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ApiHelper {

    // Common
    public static final String MEDIA_TYPE_TEXT_PLAIN = "text/plain";
    public static final String MEDIA_TYPE_IMAGE_ANY = "image/*";

    // User
    public static final int API_CODE_LOGIN = 10001;
    public static final int API_CODE_FORGOT_PASSWORD = 10002;
    public static final int API_CODE_GET_ARTICLES = 10003;
    public static final int API_CODE_GET_USER_DETAILS = 10004;
    public static final int API_CODE_CHANGE_PASSWORD = 10005;
    public static final int API_CODE_GET_SOS_CONTACTS = 10006;
    public static final int API_CODE_ADD_SOS_CONTACTS = 10007;
    public static final int API_CODE_UPDATE_SOS_CONTACTS = 10008;
    public static final int API_CODE_DELETE_SOS_CONTACTS = 10009;
    public static final int API_CODE_SOS_MESSAGE = 10010;
    public static final int API_CODE_GET_PROFILE = 10011;
    public static final int API_CODE_UPDATE_PROFILE = 10012;
    public static final int API_CODE_EMERGENCY_SOS_MESSAGE = 10013;
    public static final int API_CODE_SIGN_UP = 10014;
    public static final int API_CODE_SUBSCRIPTION_PLAN_LIST = 10015;
    public static final int API_CODE_SUBSCRIPTION_PLAN_PURCHASED = 10016;
    public static final int API_CODE_GET_APP_VERSION = 10017;
    public static final int API_CODE_GET_CHECK_SUM = 10018;
    public static final int API_CODE_VERIFY_CHECK_SUM = 10019;

    /**
     * Read at the moment a request starts, so setError only affects requests made afterwards.
     * getAppVersion always passes false instead, and callSOSMessages, getCheckSum and
     * verifyCheckSum use an ApiProcess overload that takes no flag.
     */
    public boolean isShowError = false;

    private ApiResponse mApiResponse;
    /**
     * Kept in the order requests were issued, so the last element is always the call a method has
     * just added; every request method relies on this when it reads index size() - 1 right after
     * add.
     */
    public List<Call<JsonObject>> mRunningApiRequest;

    private Context context;

    /**
     * With this constructor only context is stored and activity stays null, while the request
     * methods pass activity to ApiProcess and ImageUtils.
     */
    public ApiHelper(ApiResponse mApiResponse, boolean isShowError, Context context) {
        this.mApiResponse = mApiResponse;
        this.isShowError = isShowError;
        this.context = context;
        mRunningApiRequest = new ArrayList<>();
    }



    /**
     * The activity stored here is what every request method forwards to ApiProcess, and what
     * callUpdateUser uses to resolve the picked image's path.
     */
    public ApiHelper(ApiResponse mApiResponse, boolean isShowError, BaseActivity activity) {
        this.mApiResponse = mApiResponse;
        this.isShowError = isShowError;
        this.activity = activity;
        mRunningApiRequest = new ArrayList<>();
    }

    private BaseActivity activity;

    public void setError(boolean isShowError) {
        this.isShowError = isShowError;
    }

    /**
     * Removing by index shifts every later entry down by one, so indices taken before this call no
     * longer point at the same calls. A started call is cancelled too, so its callback reports
     * nothing.
     */
    public void cancelOneApi(int index) {
        // An index outside the list throws IndexOutOfBoundsException from ArrayList before
        // anything is cancelled or removed.
        Call<JsonObject> call = mRunningApiRequest.get(index);
        // A call that is already cancelled is only dropped from the list, not cancelled again.
        if (!call.isCanceled()) {
            call.cancel();
        }
        mRunningApiRequest.remove(index);
    }


    public void cancelAllApi() {
        //Cancel All APIs
        for (int i = mRunningApiRequest.size() - 1; i >= 0; i--) {
            cancelOneApi(i);
        }
        // The loop has already emptied the list, but a new instance is assigned anyway, so code
        // still holding the old list object through this public field no longer sees later
        // additions.
        mRunningApiRequest = new ArrayList<>();
    }

    /**
     * Wraps a plain string as a text/plain part; in this class only callUpdateUser uses it, to
     * build multipart form fields.
     */
    public RequestBody getRequestBody(String value) {
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_TEXT_PLAIN), value);
    }

    /*Get Retrofit Web Service*/
    private RequestApiInterface getWebService() {
        return BaseApplication.getWebService();
    }

    public Call<JsonObject> callUpdateUser(String name, String email,
                                           String mobile, Uri imageFile) {

        // Without an image the four text parts go to the fields-only endpoint overload; otherwise
        // the same fields are sent with an extra file part. Name and email are trimmed, but mobile
        // is sent as given.
        if (imageFile == null) {
            mRunningApiRequest.add(getWebService().callUpdateUser(
                    getRequestBody(PreferenceManager.getKeyAuthKey()),
                    getRequestBody(name.trim()),
                    getRequestBody(email.trim()),
                    getRequestBody(mobile)));
        } else {
            // The content Uri is first turned into a filesystem path by RealPathUtil, and the file
            // is attached as a multipart part named "image".
            MultipartBody.Part updateImage = ImageUtils.getRequestBodyImage(activity,
                    "image", new File(RealPathUtil.getRealPath(activity, imageFile)));
            mRunningApiRequest.add(getWebService().callUpdateUser(
                    getRequestBody(PreferenceManager.getKeyAuthKey()),
                    getRequestBody(name.trim()),
                    getRequestBody(email.trim()),
                    getRequestBody(mobile),
                    updateImage));
        }

        // The result class is null, so no model type is given for parsing the update response.
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, isShowError, API_CODE_UPDATE_PROFILE, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }


    public Call<JsonObject> callUserLoginApi(String username, String password) {
        // ANDROID_ID is read from Settings.Secure and sent with the credentials; the SuppressLint
        // annotation only silences the lint warning about hardware identifiers.
        @SuppressLint("HardwareIds")
        String deviceId = Settings.Secure.getString(BaseApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Username and password are trimmed before sending. Sign-up trims the password the same
        // way, so a password typed with surrounding spaces still matches at login.
        mRunningApiRequest.add(getWebService().callUserLogin(username.trim(), password.trim(),deviceId));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, UserResponse.class, isShowError, API_CODE_LOGIN, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> getAppVersion() {
        mRunningApiRequest.add(getWebService().getAppVersion());
        // Unlike the other requests, it passes false instead of isShowError, so the error flag
        // chosen for this helper is ignored for the version check.
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, AppVersionModel.class, false, API_CODE_GET_APP_VERSION, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callSignUpApi(String first_name, String last_name, String mobile, String email, String password) {
        @SuppressLint("HardwareIds")
        String deviceId = Settings.Secure.getString(BaseApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // All five sign-up fields are trimmed; the device id is sent along the same way as in
        // login.
        mRunningApiRequest.add(getWebService().callSignUp(first_name.trim(), last_name.trim(), mobile.trim(), email.trim(), password.trim(),deviceId));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, UserResponse.class, isShowError, API_CODE_SIGN_UP, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callGetEmergencyMessageHistoryApi() {
        mRunningApiRequest.add(getWebService().callEmergencyMessageHistory(
                PreferenceManager.getKeyAuthKey()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, SosMessageHistory.class, isShowError, API_CODE_EMERGENCY_SOS_MESSAGE, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callPlanList() {
        mRunningApiRequest.add(getWebService().callPlanList(
                PreferenceManager.getKeyAuthKey()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, SubscriptionPlan.class, isShowError, API_CODE_SUBSCRIPTION_PLAN_LIST, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callAddPurchased(String planId, String transection_id,
                                             String amount , String status) {
        // Plan id, transaction id, amount and status are forwarded untouched, and the result class
        // is null, so no model is named for the response.
        mRunningApiRequest.add(getWebService().callAddPurchased(
                PreferenceManager.getKeyAuthKey(),planId,transection_id,
                amount,status));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, isShowError, API_CODE_SUBSCRIPTION_PLAN_PURCHASED, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callUserForgotPassword(String email) {
        mRunningApiRequest.add(getWebService().callUserForgotPassword(email.trim()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, UserResponse.class, isShowError, API_CODE_FORGOT_PASSWORD, true);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callGetArticles() {
        mRunningApiRequest.add(getWebService().callGetArticales(
                PreferenceManager.getKeyAuthKey()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, WomanSafetyModel.class, isShowError, API_CODE_GET_ARTICLES, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callProfileDetails() {
        mRunningApiRequest.add(getWebService().callProfileDetails(PreferenceManager.getKeyAuthKey()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, UserResponse.class, isShowError, API_CODE_GET_PROFILE, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callGetSOSContacts() {
        mRunningApiRequest.add(getWebService().callGetSOSContacts(PreferenceManager.getKeyAuthKey()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, SosContactsItem.class, isShowError, API_CODE_GET_SOS_CONTACTS, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> changePassword(String oldPassword, String newPassword) {
        mRunningApiRequest.add(getWebService().changePassword(PreferenceManager.getKeyAuthKey(), oldPassword, newPassword));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, isShowError, API_CODE_CHANGE_PASSWORD, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callAddSOSContacts(String phone, String call_user, String name) {
        mRunningApiRequest.add(getWebService().callAddSOSContacts(
                PreferenceManager.getKeyAuthKey(), phone, call_user, name));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, isShowError, API_CODE_ADD_SOS_CONTACTS, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callUpdateSOSContacts(SosContact sosContact) {
        mRunningApiRequest.add(getWebService().callUpdateSOSContacts(
                PreferenceManager.getKeyAuthKey(),
                sosContact.getPhoneNumber(),
                (sosContact.isCallUser()) ? "0" : "1",
                sosContact.getName(),
                sosContact.getId()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, isShowError, API_CODE_UPDATE_SOS_CONTACTS, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callDeleteSOSContacts(SosContact sosContact) {
        // Only the auth key and the contact's id are sent; the other fields of the SosContact are
        // not used.
        mRunningApiRequest.add(getWebService().callDeleteSOSContacts(
                PreferenceManager.getKeyAuthKey(), sosContact.getId()));
        ApiProcess.callWebApi(activity, mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, isShowError, API_CODE_DELETE_SOS_CONTACTS, false);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> callSOSMessages(String message) {
        mRunningApiRequest.add(getWebService().callSOSMessages(PreferenceManager.getKeyAuthKey(), message));
        // Uses the shorter ApiProcess overload, which receives neither the activity nor
        // isShowError.
        ApiProcess.callWebApi(mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, API_CODE_SOS_MESSAGE);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }

    public Call<JsonObject> getCheckSum(String out_trade_no, String amount) {
        mRunningApiRequest.add(getWebService().getCheckSum(
                PreferenceManager.getKeyAuthKey(),
                out_trade_no,amount,String.valueOf(103)));
        // The response is parsed into the checksum model, and verifyCheckSum reads its fields from
        // that same type.
        ApiProcess.callWebApi(mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, PaytmGeneratesdChackSumModel.class, API_CODE_GET_CHECK_SUM);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }
    public Call<JsonObject> verifyCheckSum(PaytmGeneratesdChackSumModel model, String status) {
        // The arguments are positional, so their order must match the parameter order of
        // verifyCheckSum in RequestApiInterface; reordering the getters here sends values under
        // the wrong fields. The status passed in goes last.
        mRunningApiRequest.add(getWebService().verifyCheckSum(
                PreferenceManager.getKeyAuthKey(),
                model.getCHECKSUM(),
                model.getMID(),
                model.getORDERID(),
                model.getCUSTID(),
                model.getMOBILENO(),
                model.getEMAIL(),
                model.getCHANNELID(),
                model.getTXNAMOUNT(),
                model.getWEBSITE(),
                model.getINDUSTRYTYPEID(),
                model.getCALLBACKURL(),
                model.getCHECKSUM(),
                status
        ));
        ApiProcess.callWebApi(mRunningApiRequest.get(mRunningApiRequest.size() - 1),
                mApiResponse, null, API_CODE_VERIFY_CHECK_SUM);
        return mRunningApiRequest.get(mRunningApiRequest.size() - 1);
    }


}
