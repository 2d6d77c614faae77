/*
 * Sends the safe-now text from resources, followed by a blank line and the share link, as an SMS
 * to each stored SOS contact, walking the list from last to first inside doInBackground. The
 * contact list is read once in the constructor. Unlike CallSosTask, numbers are passed as stored,
 * with no character filtering.
 */
package com.cyrafen.user.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsManager;

import com.cyrafen.user.R;
import com.cyrafen.user.constants.AppConstant;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.model.SimBase;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;

import java.util.List;

public class SafeNowMessage extends AsyncTask<Void, Void, Void> implements AppConstant, PermissionConstants {
    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    private List<SosContact> mSosContacts;

    public SafeNowMessage(Context mContext) {
        this.mContext = mContext;
        this.mSosContacts = PreferenceManager.getSosContactList();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {

        int size = mSosContacts.size() - 1;
        for (int x = size; x >= 0; x--) {
            sendSms(mSosContacts.get(x).getPhoneNumber());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    public void sendSms(String number) {

        String message = mContext.getString(R.string.msg_safe_now);
        sendSms(mContext.getApplicationContext(), number, message);
    }

    public void sendSms(Context context, String number, String message) {
        String fullMsg = message + "\n\n" + AppUtils.getShareLink(mContext);
        // Text shorter than 159 characters is one SMS; longer text is split by
        // SmsManager.divideMessage, e.g. a 300-character text goes as several parts.
        if (fullMsg.length() < 159) {
            SimBase.sendTextMessage(context, 0, number, fullMsg, null, null);
        } else {
            SimBase.sendMultipartTextMessage(context, 0, number, SmsManager.getDefault().divideMessage(fullMsg), null, null);
        }

    }

}
