/*
 * Declares the Retrofit endpoints of the backend along with the path pieces and field names they
 * use. Each path is a section prefix joined to an action name and is resolved against the Retrofit
 * base URL. All calls but getAppVersion are POSTs with form fields or multipart parts. Each
 * returns the raw JsonObject reply that ApiProcess.callWebApi parses. Most calls carry auth_key,
 * and ApiProcess looks for the same name in a failed reply's "error" map to end the session.
 */
package com.cyrafen.user.network;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RequestApiInterface {

    //Encoded Type
    String URL_ENCODED_TYPE_AUTH = "Auth/";
    /**
     * Prefixes end in "/" so an action name can be appended directly; their letter case differs
     * between sections and is sent as written.
     */
    String URL_ENCODED_TYPE_USER = "Users/";
    String URL_ENCODED_TYPE_SUBSCRIPTION = "subscription/";
    String URL_ENCODED_TYPE_PAYTM = "Payment/";
    String URL_ENCODED_TYPE_ARTICALES = "articles/";

    //Auth
    String URL_AUTH_GET_API_VERSION = URL_ENCODED_TYPE_AUTH + "getAPIVersion";

    //Users
    String URL_LOGIN = URL_ENCODED_TYPE_USER + "login";
    String URL_SIGN_UP = URL_ENCODED_TYPE_USER + "signUp";
    String URL_GET_USER_DETAILS = URL_ENCODED_TYPE_USER + "getProfile";
    String URL_FORGOT_PASSWORD = URL_ENCODED_TYPE_USER + "forgotPassword";
    String URL_GET_EDIT_USER = URL_ENCODED_TYPE_USER + "editProfile";
    String URL_GET_STORE_CONTACTS = URL_ENCODED_TYPE_USER + "storeSOSContact";
    String URL_STORE_MESSAGES = URL_ENCODED_TYPE_USER + "SOS";
    String URL_GET_SOS_MESSAGES = URL_ENCODED_TYPE_USER + "getSOSHistory";
    String URL_GET_SOS_CONTACTS = URL_ENCODED_TYPE_USER + "getSOSContacts";
    String URL_UPDATE_STORE_CONTACTS = URL_ENCODED_TYPE_USER + "updateSOSContact";
    String URL_DELETE_STORE_CONTACTS = URL_ENCODED_TYPE_USER + "deleteSOSContact";
    String URL_GET_CHANGE_PASSWORD = URL_ENCODED_TYPE_USER + "changePassword";

    //Subscription
    String URL_SUBSCRIPTION = URL_ENCODED_TYPE_SUBSCRIPTION + "getPlans";
    String URL_PLAN_PURCHASED = URL_ENCODED_TYPE_SUBSCRIPTION + "planPurchased";

    //Articales
    String URL_GET_ARTICALES = URL_ENCODED_TYPE_ARTICALES + "getArticles";

    //Paytm
    String URL_AUTH_GET_CHECK_SUM = URL_ENCODED_TYPE_PAYTM+ "getChecksum";
    /**
     * The getChecksum path text also appears inline in getCheckSum's annotation, so both spellings
     * must change together.
     */
    String URL_AUTH_VERIFY_CHECK_SUM = URL_ENCODED_TYPE_PAYTM+ "verifyChecksum";

    //Argument
    String ARGUMENT_AUTH_KEY = "auth_key";
    String ARGUMENT_EMAIL = "email";
    String ARGUMENT_MOBILE = "mobile";
    String ARGUMENT_PASSWORD = "password";
    String ARGUMENT_FIRST_NAME = "first_name";
    String ARGUMENT_LAST_NAME = "last_name";
    String ARGUMENT_MESSAGES = "message";
    String ARGUMENT_IMAGE = "image";
    String ARGUMENT_DEVICE_ID = "device_id";
    String ARGUMENT_PHONE_NUMBER = "phone_no";
    String ARGUMENT_CONTACT_NAME = "contact_name";
    String ARGUMENT_IS_CALL = "is_call";
    String ARGUMENT_CONTACT_ID = "contact_id";
    String ARGUMENT_VERSION_CODE = "version_code";
    String ARGUMENT_PLAN_ID = "plan_id";
    String ARGUMENT_USER_ID = "user_id";
    /**
     * The upper-case MOBILE_NO and EMAIL are fields distinct from mobile and email; only
     * verifyCheckSum sends them.
     */
    String ARGUMENT_MOBILE_NO = "MOBILE_NO";
    String ARGUMENT_EMAIL_CAPS = "EMAIL";
    /**
     * The profile update sends the number as mobile_no, while sign-up uses mobile.
     */
    String ARGUMENT_MOBILE_NUMBER = "mobile_no";
    String ARGUMENT_NEW_PASSWORD = "new_password";
    String ARGUMENT_USER_CODE = "user_code";
    String ARGUMENT_OLD_PASSWORD = "old_password";

    /**
     * checksum and CHECKSUMHASH are separate fields, and verifyCheckSum sends both.
     */
    String ARGUMENT_CHECKSUM = "checksum";
    String ARGUMENT_MID = "MID";
    String ARGUMENT_ORDER_ID = "ORDER_ID";
    String ARGUMENT_CUST_ID = "CUST_ID";
    String ARGUMENT_CHANNEL_ID = "CHANNEL_ID";
    String ARGUMENT_TXN_AMOUNT = "TXN_AMOUNT";
    String ARGUMENT_WEBSITE = "WEBSITE";
    String ARGUMENT_INDUSTRY_TYPE_ID = "INDUSTRY_TYPE_ID";
    String ARGUMENT_CALL_BACK_URL = "CALLBACK_URL";
    String ARGUMENT_CHECKSUM_CAPS = "CHECKSUMHASH";
    String ARGUMENT_TRANSACTION_ID = "transaction_id";
    String ARGUMENT_AMOUNT = "amount";
    String ARGUMENT_ADMIN_USER_CODE = "admin_users_code";

    @FormUrlEncoded
    @POST(URL_LOGIN)
    Call<JsonObject> callUserLogin(@Field(ARGUMENT_USER_ID) String user_id,
                                   @Field(ARGUMENT_PASSWORD) String password,
                                   @Field(ARGUMENT_DEVICE_ID) String deviceId);

    /**
     * Sign-up sends no auth_key; it posts names, mobile, email, password and device_id.
     */
    @FormUrlEncoded
    @POST(URL_SIGN_UP)
    Call<JsonObject> callSignUp(@Field(ARGUMENT_FIRST_NAME) String first_name,
                                @Field(ARGUMENT_LAST_NAME) String last_name,
                                @Field(ARGUMENT_MOBILE) String mobile,
                                @Field(ARGUMENT_EMAIL) String email,
                                @Field(ARGUMENT_PASSWORD) String password,
                                @Field(ARGUMENT_DEVICE_ID) String deviceId);

    @FormUrlEncoded
    @POST(URL_SUBSCRIPTION)
    Call<JsonObject> callPlanList(@Field(ARGUMENT_AUTH_KEY) String auth_key);

    /**
     * Two overloads share one path. This one adds an unnamed part, which must be a
     * MultipartBody.Part that carries its own field name and body. The other sends text parts
     * only.
     */
    @Multipart
    @POST(URL_GET_EDIT_USER)
    Call<JsonObject> callUpdateUser(@Part(ARGUMENT_AUTH_KEY) RequestBody auth_key,
                                    @Part(ARGUMENT_FIRST_NAME) RequestBody first_name,
                                    @Part(ARGUMENT_LAST_NAME) RequestBody last_name,
                                    @Part(ARGUMENT_MOBILE_NUMBER) RequestBody mobile,
                                    @Part MultipartBody.Part image);

    @Multipart
    @POST(URL_GET_EDIT_USER)
    Call<JsonObject> callUpdateUser(@Part(ARGUMENT_AUTH_KEY) RequestBody auth_key,
                                    @Part(ARGUMENT_FIRST_NAME) RequestBody first_name,
                                    @Part(ARGUMENT_LAST_NAME) RequestBody last_name,
                                    @Part(ARGUMENT_MOBILE_NUMBER) RequestBody mobile);

    /**
     * Every field is a String, so the amount travels exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST(URL_PLAN_PURCHASED)
    Call<JsonObject> callAddPurchased(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                      @Field(ARGUMENT_PLAN_ID) String plan_id,
                                      @Field(ARGUMENT_TRANSACTION_ID) String transaction_id,
                                      @Field(ARGUMENT_AMOUNT) String amount,
                                      @Field(ARGUMENT_ADMIN_USER_CODE) String admin_user_code);

    /**
     * is_call is sent as text, not as a boolean.
     */
    @FormUrlEncoded
    @POST(URL_GET_STORE_CONTACTS)
    Call<JsonObject> callAddSOSContacts(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                        @Field(ARGUMENT_PHONE_NUMBER) String phone_number,
                                        @Field(ARGUMENT_IS_CALL) String is_call,
                                        @Field(ARGUMENT_CONTACT_NAME) String contact_name);

    @FormUrlEncoded
    @POST(URL_STORE_MESSAGES)
    Call<JsonObject> callSOSMessages(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                     @Field(ARGUMENT_MESSAGES) String messages);

    /**
     * Sends version_code alongside the plan id and user code.
     */
    @FormUrlEncoded
    @POST(URL_ENCODED_TYPE_PAYTM+ "getChecksum")
    Call<JsonObject> getCheckSum(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                 @Field(ARGUMENT_PLAN_ID) String plan_id,
                                 @Field(ARGUMENT_USER_CODE) String user_code,
                                 @Field(ARGUMENT_VERSION_CODE) String version_code);

    /**
     * Needs only email; no auth_key is sent.
     */
    @FormUrlEncoded
    @POST(URL_FORGOT_PASSWORD)
    Call<JsonObject> callUserForgotPassword(@Field(ARGUMENT_EMAIL) String email);

    @FormUrlEncoded
    @POST(URL_GET_ARTICALES)
    Call<JsonObject> callGetArticales(@Field(ARGUMENT_AUTH_KEY) String auth_key);

    /**
     * contact_id is an int and goes into the form as decimal text, so 42 becomes contact_id=42.
     */
    @FormUrlEncoded
    @POST(URL_UPDATE_STORE_CONTACTS)
    Call<JsonObject> callUpdateSOSContacts(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                           @Field(ARGUMENT_PHONE_NUMBER) String phone_number,
                                           @Field(ARGUMENT_IS_CALL) String is_call,
                                           @Field(ARGUMENT_CONTACT_NAME) String contact_name,
                                           @Field(ARGUMENT_CONTACT_ID) int contact_id);

    /**
     * Deletes by contact_id alone, plus auth_key.
     */
    @FormUrlEncoded
    @POST(URL_DELETE_STORE_CONTACTS)
    Call<JsonObject> callDeleteSOSContacts(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                           @Field(ARGUMENT_CONTACT_ID) int contact_id);

    @FormUrlEncoded
    @POST(URL_GET_SOS_CONTACTS)
    Call<JsonObject> callGetSOSContacts(@Field(ARGUMENT_AUTH_KEY) String auth_key);

    @FormUrlEncoded
    @POST(URL_GET_SOS_MESSAGES)
    Call<JsonObject> callEmergencyMessageHistory(@Field(ARGUMENT_AUTH_KEY) String auth_key);

    /**
     * Sends old and new passwords together in one form.
     */
    @FormUrlEncoded
    @POST(URL_GET_CHANGE_PASSWORD)
    Call<JsonObject> changePassword(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                    @Field(ARGUMENT_OLD_PASSWORD) String old_password,
                                    @Field(ARGUMENT_NEW_PASSWORD) String new_password);

    @FormUrlEncoded
    @POST(URL_GET_USER_DETAILS)
    Call<JsonObject> callProfileDetails(@Field(ARGUMENT_AUTH_KEY) String auth_key);

    /**
     * Forwards fourteen String fields; the upper-case names are sent exactly as declared.
     */
    @FormUrlEncoded
    @POST(URL_AUTH_VERIFY_CHECK_SUM)
    Call<JsonObject> verifyCheckSum(@Field(ARGUMENT_AUTH_KEY) String auth_key,
                                    @Field(ARGUMENT_CHECKSUM) String checksum,
                                    @Field(ARGUMENT_MID) String mid,
                                    @Field(ARGUMENT_ORDER_ID) String order_id,
                                    @Field(ARGUMENT_CUST_ID) String cust_id,
                                    @Field(ARGUMENT_MOBILE_NO) String mobile_no,
                                    @Field(ARGUMENT_EMAIL_CAPS) String email,
                                    @Field(ARGUMENT_CHANNEL_ID) String channel_id,
                                    @Field(ARGUMENT_TXN_AMOUNT) String txn_amount,
                                    @Field(ARGUMENT_WEBSITE) String website,
                                    @Field(ARGUMENT_INDUSTRY_TYPE_ID) String industry_type_id,
                                    @Field(ARGUMENT_CALL_BACK_URL) String call_back_url,
                                    @Field(ARGUMENT_CHECKSUM_CAPS) String checksum_caps,
                                    @Field(ARGUMENT_TRANSACTION_ID) String transaction_id);

    /**
     * The only GET, and the only call with no fields.
     */
    @GET(URL_AUTH_GET_API_VERSION)
    Call<JsonObject> getAppVersion();

}
