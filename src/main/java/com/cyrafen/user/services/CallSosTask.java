/*
 * Raises an SOS alert to the stored SOS contacts. Phone calls are started on the main thread in
 * onPreExecute. doInBackground then sends the alert text to the server and by SMS to each contact,
 * and onPostExecute resets the next-call timer and the power-button click count. The isBackground
 * flag picks which set of UserAccessUtils switches governs calling and each message part, and in
 * background mode doInBackground also needs getIsRunInBackground. The contact list is read once in
 * the constructor and shared by all three steps.
 */
package com.cyrafen.user.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.util.Log;

import com.cyrafen.user.constants.AppConstant;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.model.SimBase;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;
import com.cyrafen.user.utilities.UserAccessUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import java.util.HashMap;
import java.util.List;

public class CallSosTask extends AsyncTask<Location, Void, Void> implements AppConstant, PermissionConstants {
    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    private List<SosContact> mSosContacts;
    /**
     * ReceiverScreenOnOffEvent passes true; the one-argument constructor leaves it false.
     */
    private boolean isBackground;

    public CallSosTask(Context mContext) {
        this.mContext = mContext;
        UserAccessUtils.setUserAccess(null);
        this.mSosContacts = PreferenceManager.getSosContactList();
        this.isBackground = false;
    }

    public CallSosTask(Context mContext, boolean isBackground) {
        this.mContext = mContext;
        UserAccessUtils.setUserAccess(null);
        this.mSosContacts = PreferenceManager.getSosContactList();
        this.isBackground = isBackground;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Walks the list from its last entry to its first, so calls start in reverse list order;
        // only contacts with isCallUser set are dialled, and callNumber may still skip them
        // because of the access flags.
        int size = mSosContacts.size() - 1;
        for (int x = size; x >= 0; x--) {
            SosContact sosContact = mSosContacts.get(x);

            if (sosContact.isCallUser()) {
                callNumber(sosContact.getPhoneNumber());
            }
        }

    }

    @Override
    protected Void doInBackground(Location... params) {
        // In foreground mode the alert is always attempted; in background mode only when
        // getIsRunInBackground is true. params[0] may be null, as ReceiverScreenOnOffEvent passes
        // when no location is available.
        if (!isBackground || UserAccessUtils.getIsRunInBackground())
            callAndSms(params[0]);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground, even if nothing was sent.
        PreferenceManager.setNextCallStartTimer();
        PreferenceManager.setString(PreferenceManager.KEY_POWER_BUTTON_CLICKS, "0");
    }

    private void callAndSms(Location params) {
        if (mSosContacts != null && mSosContacts.size() > 0) {

            String smsMessage = "", callMessage = "";

            // && binds tighter than ||, so background mode reads only the background flag and the
            // open app only the active-app flag; a part left empty is not sent.
            if (isBackground && UserAccessUtils.getBackgroundUserDetailsMessageSend() ||
                    !isBackground && UserAccessUtils.getActiveAppUserDetailsMessageSend()) {
                smsMessage = SimUtil.getMessage(mContext.getApplicationContext(), params);
            }

            if (isBackground && UserAccessUtils.getBackgroundCallMessageDetailsMessageSend() ||
                    !isBackground && UserAccessUtils.getActiveAppCallMessageDetailsMessageSend()) {
                callMessage = SimUtil.getMessage2(mContext.getApplicationContext());
            }
            // All five callbacks are empty, so the server request's outcome, including no
            // internet, does not affect the SMS sending below.
            ApiHelper helper = new ApiHelper(new ApiResponse() {
                @Override
                public void successResponse(int requestCode, Object data, String status, String message) {

                }

                @Override
                public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {

                }

                @Override
                public void logout(int requestCode) {

                }

                @Override
                public void preRequest(int requestCode) {

                }

                @Override
                public void noInternet(int requestCode) {

                }
            }, false, mContext.getApplicationContext());
            if (ValidationUtils.validTrimString(smsMessage) || ValidationUtils.validTrimString(callMessage)) {
                // Both parts go to the server as one text joined by a newline; with only one part
                // set the other side is empty, e.g. sms text "A" and no call text give "A\n".
                helper.callSOSMessages(String.format("%s\n%s", smsMessage, callMessage));

                for (SosContact sosContact : mSosContacts) {
                    String number = sosContact.getPhoneNumber();
                    // Keeps only digits and '+', e.g. "(012) 345-6789" becomes "0123456789".
                    number = number.replaceAll("[^0-9+]", "");
                    // A number that is empty after filtering is skipped; the contacts after it still
                    // get the SMS.
                    if (ValidationUtils.validTrimString(number)) {
                        if (ValidationUtils.validTrimString(smsMessage))
                            sendSms(mContext.getApplicationContext(), number, smsMessage);
                        if (ValidationUtils.validTrimString(callMessage))
                            sendSms(mContext.getApplicationContext(), number, callMessage);
                    } else continue;
                }
            }
        }
    }

    private void sendSms(Context context, String number, String message) {

        String fullMsg = message + "\n\n" + AppUtils.getShareLink(mContext);
        // Text shorter than 159 characters goes as one SMS; longer text, e.g. 200 characters once
        // the share link is appended, is split by SmsManager.divideMessage and sent as parts.
        if (fullMsg.length() < 159) {
            SimBase.sendTextMessage(context, 0, number, fullMsg, null, null);
        } else {
            SimBase.sendMultipartTextMessage(context, 0, number, SmsManager.getDefault().divideMessage(fullMsg), null, null);
        }

    }

    private void callNumber(String number) {

        // Returns without dialling when the call switch for the current mode is off.
        if (isBackground && !UserAccessUtils.getBackgroundCall() || !isBackground && !UserAccessUtils.getActiveAppCall())
            return;
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        // The activity is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.getApplicationContext().startActivity(callIntent);

        Log.e("CallDriver", "Calling on " + number);
    }

}
