/*
 * For a logged-in user with SOS contacts, handles screen on and off broadcasts and reads the
 * stored click count. Once that count reaches three while the screen is on, it starts an SOS: it
 * checks permissions, tries for one location fix and hands it, or null, to CallSosTask in
 * background mode. The click counter and next-call timer in PreferenceManager are reset before the
 * SOS starts, and isCallingSosFunction blocks a start.
 */
package com.cyrafen.user.services;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cyrafen.user.base.BaseApplication;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;

import java.util.List;

public class ReceiverScreenOnOffEvent extends BroadcastReceiver implements PermissionConstants {

    /**
     * Set by screen off and cleared by screen on; any other action leaves the last value, which
     * lasts only as long as this receiver object.
     */
    private boolean screenOff;

    @Override
    public void onReceive(Context context, Intent intent)
    {

        if(!PreferenceManager.isLogin())
            return;

        List<SosContact> sosContactList = PreferenceManager.getSosContactList();
        if(sosContactList==null || sosContactList.size()==0)
        {
            AppUtils.showErrorLog("Please add Contacts to sos first.");
            return;
        }


        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            screenOff = true;
            Log.i("via Receiver", "Normal ScreenOFF");
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            screenOff = false;
            Log.i("via Receiver", "Normal ScreenOn");
        }


        else if (intent.getAction().equals( Intent.ACTION_ANSWER))
        {
            Log.i("via Receiver", "Action answer");

        }



        Log.i("via Receiver", intent.getAction());

        // setContactClick returns the count as a string, parsed here; a count of "3" after a
        // screen-on event starts the SOS, while the same count after screen-off does not.
        int count = Integer.valueOf(PreferenceManager.setContactClick());
        if (count >= 3 && !screenOff) {
            if (PreferenceManager.isCallingSosFunction()){
                return;
            }
            // Reset before the SOS starts; CallSosTask resets both again when it finishes.
            PreferenceManager.setString(PreferenceManager.KEY_POWER_BUTTON_CLICKS, "0");
            PreferenceManager.setNextCallStartTimer();
            callSOSFunction();
        }
    }

    private void callSOSFunction(){
        if (ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A one-element array lets the anonymous subclass below change the flag, since captured
        // locals must be final.
        final boolean[] isCall = {true};

        FusedLocationService mLocationService = new FusedLocationService(BaseApplication.getApplication()) {
            @Override
            public void updateLocation(Location lastLocation) {
                super.updateLocation(lastLocation);

                // only the first location update triggers the SOS
                if (isCall[0]) {
                    ReceiverScreenOnOffEvent.this.callAndSms(lastLocation);
                }
                isCall[0] = false;
                // Updates stop after the first fix, so at most one SOS follows from this listener.
                stopLocationUpdate();
            }
        };

        if (ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(BaseApplication.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission the SOS is sent at once with a null location.
            callAndSms(null);
        } else
        {
            mLocationService.startLocationUpdates(false);
            // With GPS off, the SOS is sent at once without a location. isCall is cleared, so a fix
            // that still arrives later does not send it again.
            if (!mLocationService.isGPSEnabled) {
                isCall[0] = false;
                callAndSms(null);
            }
        }
    }

    private void callAndSms(Location lastLocation){

        // The list is read again because time may pass before a location fix arrives; true selects
        // the background access flags in CallSosTask.
        List<SosContact> sosContactList = PreferenceManager.getSosContactList();

        if(sosContactList==null || sosContactList.size()==0)
        {
            AppUtils.showErrorLog("Please add Contacts to sos first.");
            return;
        }

        new CallSosTask(BaseApplication.getApplication(), true).execute(lastLocation);



    }
}
