/*
 * On any broadcast it receives, starts the UpdateServiceScreenOnOff service with the action string
 * "ACTION_START_FOREGROUND_SERVICE" via startService.
 */
package com.cyrafen.user.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBotCompleted extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent intentServer = new Intent(context, UpdateServiceScreenOnOff.class);

        intentServer.setAction("ACTION_START_FOREGROUND_SERVICE");
        context.startService(intentServer);
    }
}
