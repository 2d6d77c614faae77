/*
 * Reads the active SIMs through SubscriptionManager and TelephonyManager. getInstance builds a new
 * object on each call from the application context, so holding one does not keep an activity
 * alive.
 */
package com.cyrafen.user.model.sms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's SIMs, read from the framework's SubscriptionManager and TelephonyManager. Without
 * the phone-state permission the device counts as single-SIM with no SIM details.
 */
public class Telephony {
    private final SubscriptionManager mSubscriptionManager;
    private final TelephonyManager mTelephonyManager;

    private Telephony(Context context) {
        mSubscriptionManager = SubscriptionManager.from(context);
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static Telephony getInstance(Context context) {
        return new Telephony(context.getApplicationContext());
    }

    @SuppressLint("MissingPermission")
    public boolean isDualSIM() {
        try {
            // More than one active subscription counts as dual SIM; one SIM or none gives false.
            return mSubscriptionManager.getActiveSubscriptionInfoCount() > 1;
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public List<Sim> getAllSim() {
        List<Sim> sims = new ArrayList<>();
        try {
            List<SubscriptionInfo> infos = mSubscriptionManager.getActiveSubscriptionInfoList();
            // A null list, as when no subscription is active, gives an empty result.
            if (infos != null)
                for (SubscriptionInfo info : infos)
                    sims.add(new Sim(mTelephonyManager.getImei(info.getSimSlotIndex()), info.getIccId()));
        } catch (SecurityException e) {
            // Clearing drops any SIMs already added, so a permission failure midway returns an
            // empty list, never a partial one.
            sims.clear();
        }
        return sims;
    }
}
