/*
 * Keeps login, walk-through and power-button SOS state in the app's private SharedPreferences
 * file, and keeps the user and SOS-contact tables in step with it. Every getter and setter goes
 * through getPreferences, reads with fixed defaults and writes with apply. Login state is the
 * stored auth key. When the key is missing it is restored from a stored user row, and logOut wipes
 * four tables and all preferences except the walk-through flag. The power-button helpers store a
 * click counter and two millisecond timestamps as strings: setNextCallStartTimer opens a 60-second
 * window, and setContactClick counts presses that come within 2 seconds of each other.
 */
package com.cyrafen.user.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseApplication;
import com.cyrafen.user.constants.PrefernceConstants;
import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.dao.UserModelDao;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.UserModel;
import com.cyrafen.user.model.web.UserResponse;

import java.util.Calendar;
import java.util.List;

public class PreferenceManager {

    public static final String KEY_WALK_THROUGH_SHOW = "walk_through_watch";
    public static final String KEY_AUTH_KEY = "auth_key";
    /**
     * Holds the deadline, in epoch milliseconds as a string, before which the next press still
     * counts toward the current run of clicks.
     */
    public static final String KEY_CALLING_SOS_FUNCTION="calling_sos_functions";
    /**
     * Click counter stored as a decimal string, not an int, so it is read and written with
     * getString and setString.
     */
    public static final String KEY_POWER_BUTTON_CLICKS="power_button_click";
    /**
     * End of the 60-second window set by setNextCallStartTimer, in epoch milliseconds as a string.
     */
    public static final String KEY_POWER_BUTTON_TIME_STAMP="power_button_time_stamp";

    /************************
     *    Core Functions    *
     ************************/
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        SharedPreferences prefs = getPreferences();
        return prefs.getBoolean(key, false);
    }

    /**
     * A missing key yields -1, so a stored 0 can be told apart from an unset value.
     */
    public static int getInteger(String key) {
        return getPreferences().getInt(key, -1);
    }

    public static void setString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        prefs.edit().putString(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setInteger(String key, int amount) {
        SharedPreferences prefs = getPreferences();
        prefs.edit().putInt(key, amount).apply();
    }

    public static void clearPrefrences() {
        SharedPreferences prefs = getPreferences();
        prefs.edit().clear().apply();
    }

    /**
     * Returns the app's private shared preferences.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.getApplication().getSharedPreferences(PrefernceConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /************************
     *   Manage Functions   *
     ************************/
    public static String getKeyAuthKey() {
        return getString(KEY_AUTH_KEY);
    }

    public static boolean isWalkThroughWatch() {
        return getBoolean(KEY_WALK_THROUGH_SHOW);
    }

    public static void setWalkThroughWatch(Boolean value) {
        setBoolean(KEY_WALK_THROUGH_SHOW, value);
    }

    public static void setAuthKey(String authKey) {
        setString(KEY_AUTH_KEY, authKey);
    }

    /**
     * A non-blank auth key counts as logged in. Otherwise the loop returns on the first stored
     * user row, copying that row's key into preferences so that later calls skip the database.
     */
    public static boolean isLogin() {
        if (ValidationUtils.validTrimString(getKeyAuthKey()))
            return true;

        for (UserModel userModel : DataBaseRepository.getUserModelDao().getAllUserModelsNoObserver()) {
            setAuthKey(userModel.getAuthKey());
            return true;
        }

        return false;
    }

    public static void logOut() {
        DataBaseRepository.getUserModelDao().clearData();
        DataBaseRepository.getSosContactDao().clearData();
        DataBaseRepository.getWomanSafetyDao().clearData();
        DataBaseRepository.getSosMessageHistory().clearData();

        // The flag is read before clearPrefrences and written back after it, so a user who logs
        // out does not see the walk-through again; swapping these steps would lose it.
        boolean isWalkThroughWatch = isWalkThroughWatch();
        PreferenceManager.clearPrefrences();
        setWalkThroughWatch(isWalkThroughWatch);
    }

    /**
     * The user row is written before the auth key, so once isLogin sees a key, the row it may fall
     * back on is already stored.
     */
    public static void saveUserDetails(UserResponse response) {
        saveUserToDatabase(response);
        setAuthKey(response.getAuthKey());
    }

    /**
     * Clearing before inserting leaves the table holding only this response's user.
     */
    public static void saveUserToDatabase(UserResponse userResponse) {
        UserModelDao userModelDao = DataBaseRepository.getUserModelDao();
        userModelDao.clearData();
        userModelDao.insert(userResponse.getUserModel());
    }

    /**
     * Replaces every stored SOS contact with the list from the response rather than merging.
     */
    public static void saveSosContactToDatabase(UserResponse userResponse) {
        SosContactDao sosContactDao = DataBaseRepository.getSosContactDao();
        sosContactDao.clearData();
        sosContactDao.insert(userResponse.getSosContactsItems());
    }

    public static List<SosContact> getSosContactList() {
        return DataBaseRepository.getSosContactDao().getAllSosContactsNoObserver();
    }

    /**
     * A missing or blank timestamp becomes "0", so the result is false until setNextCallStartTimer
     * has run. Example: stored now+60000 stays true for the next 60 seconds.
     */
    public static boolean isCallingSosFunction(){
        String previousTime =getString(KEY_POWER_BUTTON_TIME_STAMP);
        if (!ValidationUtils.validString(previousTime)){
            previousTime="0";
        }
        long now = Calendar.getInstance().getTimeInMillis();
        return now <= Long.valueOf(previousTime);
    }

    /**
     * Sets the window end to 60 seconds from now. isCallingSosFunction stays true until then, and
     * setContactClick keeps the counter at 0 during that time.
     */
    public static void setNextCallStartTimer() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND,60);
        Log.e("CallAndMessage","Time: "+calendar.getTimeInMillis());
        Log.e("CallAndMessage","PoweButtonClick: "+getString(KEY_POWER_BUTTON_CLICKS));
        setString(KEY_POWER_BUTTON_TIME_STAMP,""+calendar.getTimeInMillis());
    }

    /**
     * Counts a press and returns the new count as a string. Trace: the first press at t=0 finds no
     * deadline (parsed as 0), resets the count to 0, raises it to 1 and sets the deadline to t+2s.
     * A press at t=1.5s is before the deadline, so the count becomes 2. A press at t=5s is after
     * the t+3.5s deadline, so the count resets and becomes 1.
     */
    public static String setContactClick() {
        long powerButtonClickTime = 0;
        try {
            // A stored value that is not a number leaves the deadline at 0, which counts as
            // expired.
            powerButtonClickTime = Long.parseLong(getString(KEY_CALLING_SOS_FUNCTION,"0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (powerButtonClickTime < Calendar.getInstance().getTimeInMillis()) {
            AppUtils.showErrorLog("Pref Receiver ","reset ----->");
            setString(KEY_POWER_BUTTON_CLICKS, "0");
        }
        // Inside the 60-second window, a press resets the count to 0 instead of adding one, so no
        // new run of clicks can build up then.
        if (isCallingSosFunction()) {
            AppUtils.showErrorLog("Pref Receiver ","reset ----->");
            setString(KEY_POWER_BUTTON_CLICKS, "0");
        } else {
            String noOfClickStr= getString(KEY_POWER_BUTTON_CLICKS);
            if (!ValidationUtils.validTrimString(noOfClickStr)){
                noOfClickStr="0";
            }
            int clicks = Integer.valueOf(noOfClickStr);
            setString(KEY_POWER_BUTTON_CLICKS, String.valueOf(clicks + 1));
            AppUtils.showErrorLog("Pref Receiver ","clicks ----->"+(clicks + 1));
            System.out.println();
        }
        // Every press, counted or not, moves the deadline 2 seconds past now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 2);
        setString(KEY_CALLING_SOS_FUNCTION, "" + calendar.getTimeInMillis());
        AppUtils.showErrorLog("Pref Receiver ","clicks ----->"+getString(KEY_POWER_BUTTON_CLICKS));
        return getString(KEY_POWER_BUTTON_CLICKS);
    }

}
