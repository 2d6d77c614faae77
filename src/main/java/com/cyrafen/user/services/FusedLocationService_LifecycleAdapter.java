/*
 * Forwards lifecycle events of an owner to a FusedLocationService: resume starts its location
 * updates and pause calls its onPause, while other events and any onAny dispatch do nothing.
 */
package com.cyrafen.user.services;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class FusedLocationService_LifecycleAdapter implements GeneratedAdapter {

    final FusedLocationService mReceiver;

    FusedLocationService_LifecycleAdapter(FusedLocationService receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, approveCall decides whether the method runs, so it is not
            // called twice for the same event.
            if (!hasLogger || logger.approveCall("startLocationUpdatesOnly", 1)) {
                mReceiver.startLocationUpdatesOnly();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
    }
}
