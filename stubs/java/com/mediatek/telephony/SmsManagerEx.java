// Stand-in for a device vendor's dual-SIM SMS API (MediaTek): hands the message to the framework
// SmsManager.
package com.mediatek.telephony;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class SmsManagerEx {
    private static final SmsManagerEx DEFAULT = new SmsManagerEx();

    public static SmsManagerEx getDefault() {
        return DEFAULT;
    }

    public void sendTextMessage(String destinationAddress, String scAddress, String text, PendingIntent sentIntent,
                                PendingIntent deliveryIntent, int simId) {
        // simId is ignored; the vendor API sends through the SIM it names.
        SmsManager.getDefault().sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
    }

    public void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
                                         ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int simId) {
        SmsManager.getDefault().sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
    }
}
