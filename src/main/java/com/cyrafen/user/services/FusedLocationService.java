/*
 * Gets location fixes from the framework LocationManager's GPS and network providers and passes
 * each to updateLocation, which subclasses override. As a lifecycle observer it starts listening
 * on resume and stops on pause; startLocationUpdates can also be called directly to check the
 * providers and deliver the last known fix first. The isListening flag keeps the object registered
 * at most once between a start and a stop.
 */
package com.cyrafen.user.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Location fixes from the framework's GPS and network providers, handed to updateLocation. Bound
 * to a lifecycle it listens while resumed.
 */
public class FusedLocationService implements LifecycleObserver, LocationListener {
    /**
     * Passed as minimum time and distance to requestLocationUpdates, so fixes come no more often
     * than about every 10 seconds and after about 10 metres of movement.
     */
    private static final long UPDATE_INTERVAL_MS = 10000;
    private static final float UPDATE_DISTANCE_M = 10;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /**
     * Whether a provider was on when updates were last started, that is whether a fix can come.
     */
    public boolean isGPSEnabled;

    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * True from the first registration until stopLocationUpdate; it stays false if no provider was
     * enabled, so the next resume tries again.
     */
    private boolean isListening;

    public FusedLocationService(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts listening; with deliverLastKnown the newest known fix is handed on at once.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates(boolean deliverLastKnown) {
        // Reset first so it reflects the providers now; it is set even when permission is missing
        // and the method returns early.
        isGPSEnabled = false;
        for (String provider : PROVIDERS)
            isGPSEnabled |= mLocationManager.isProviderEnabled(provider);
        if (!isGPSEnabled || !hasPermission())
            return;
        if (deliverLastKnown) {
            Location last = null;
            for (String provider : PROVIDERS) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by time across both providers, so a network fix from a
                // minute ago beats a GPS fix from an hour ago.
                if (location != null && (last == null || location.getTime() > last.getTime()))
                    last = location;
            }
            if (last != null)
                updateLocation(last);
        }
        startLocationUpdatesOnly();
    }

    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startLocationUpdatesOnly() {
        if (isListening || !hasPermission())
            return;
        // Registers this listener with each enabled provider, so with both on it gets GPS and
        // network fixes alike; the main looper delivers them on the main thread.
        for (String provider : PROVIDERS)
            if (mLocationManager.isProviderEnabled(provider)) {
                mLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, this, Looper.getMainLooper());
                isListening = true;
            }
    }

    public void stopLocationUpdate() {
        // Removes this listener from every provider at once.
        mLocationManager.removeUpdates(this);
        isListening = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopLocationUpdate();
    }

    /**
     * Called with each fix; subclasses act on it.
     */
    public void updateLocation(Location location) {
    }

    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
