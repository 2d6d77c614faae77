/*
 * Runs as a foreground service with a low-importance notification, registering a
 * ReceiverScreenOnOffEvent for screen on and off broadcasts in onCreate and unregistering it in
 * onDestroy, so the receiver lives exactly as long as the service.
 */
package com.cyrafen.user.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cyrafen.user.R;

/**
 * Foreground service that listens for screen on/off while it runs, so that quick power-button
 * presses can send the SOS from the background.
 */
public class UpdateServiceScreenOnOff extends Service {
    private static final String CHANNEL_ID = "sos_power_button";
    private static final int NOTIFICATION_ID = 1001;

    private ReceiverScreenOnOffEvent mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O a notification must belong to a channel, so the channel is created before
        // startForeground uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.title_power_button_sos),
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.img_drawable_circle_white)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.title_power_button_sos))
                .build());
        mReceiver = new ReceiverScreenOnOffEvent();
        // Screen on and off broadcasts reach only receivers registered at run time, which is why
        // this one is registered in code.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent may
        // then be null, which does no harm since it is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
