/*
 * getSmsManager maps a SIM slot index to the active subscription in that slot and returns that
 * subscription's SmsManager, and both send methods hand the message to it. Any failure, including
 * no active SIM in the slot, ends as false rather than an exception.
 */
package com.cyrafen.user.model;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;

/**
 * Sends an SMS from the SIM in a given slot through that subscription's SmsManager. Each method
 * answers whether the message went out; false leaves the caller to try another way.
 */
public class SimPeer {

    @SuppressLint("MissingPermission")
    private static SmsManager getSmsManager(Context context, int simId) {
        // Null when no active subscription sits in the slot, for example slot 1 on a phone with
        // one SIM.
        SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(simId);
        return info == null ? null : SmsManager.getSmsManagerForSubscriptionId(info.getSubscriptionId());
    }

    public static boolean sendTextMessage(Context context, int simId, String destinationAddress, String text,
                                          PendingIntent sentIntent, PendingIntent deliveryIntent) {
        try {
            // Called inside the try, so a SecurityException from a missing phone-state permission
            // also yields false.
            SmsManager smsManager = getSmsManager(context, simId);
            if (smsManager == null)
                return false;
            // A null service center address makes the platform use its default one.
            smsManager.sendTextMessage(destinationAddress, null, text, sentIntent, deliveryIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean sendMultipartTextMessage(Context context, int simId, String destinationAddress, ArrayList<String> parts,
                                                   ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        try {
            SmsManager smsManager = getSmsManager(context, simId);
            if (smsManager == null)
                return false;
            smsManager.sendMultipartTextMessage(destinationAddress, null, parts, sentIntents, deliveryIntents);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
