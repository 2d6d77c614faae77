/*
 * Sends the invitation text from resources, followed by a blank line and the share link, as an SMS
 * to the number given as the first execute argument, with the work done in doInBackground. Text
 * shorter than 159 characters goes as one message; longer text is split by
 * SmsManager.divideMessage and sent in parts.
 */
package com.cyrafen.user.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsManager;

import com.cyrafen.user.R;
import com.cyrafen.user.constants.AppConstant;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.model.SimBase;
import com.cyrafen.user.utilities.AppUtils;

public class InvitationMessage extends AsyncTask<String, Void, Void> implements AppConstant, PermissionConstants {
    @SuppressLint("StaticFieldLeak")
    private Context mContext;

    public InvitationMessage(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only params[0] is used; further numbers passed to execute are ignored.
        sendSms(params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    public void sendSms(String number) {

        String message = mContext.getString(R.string.msg_invitation);
        sendSms(mContext.getApplicationContext(), number, message);
    }

    public void sendSms(Context context, String number, String message) {
        // The share link is built from the stored context, not from the context argument.
        String fullMsg = message + "\n\n" + AppUtils.getShareLink(mContext);
        if (fullMsg.length() < 159) {
            SimBase.sendTextMessage(context, 0, number, fullMsg, null, null);
        } else {
            SimBase.sendMultipartTextMessage(context, 0, number, SmsManager.getDefault().divideMessage(fullMsg), null, null);
        }

    }

}
