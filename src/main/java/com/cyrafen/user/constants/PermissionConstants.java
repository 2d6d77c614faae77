/*
 * Names the Android permissions the app relies on and gathers them in one array, so they can be
 * requested or checked together rather than one by one.
 */
package com.cyrafen.user.constants;

import android.Manifest;

/**
 * Permission constant for android required permission
 */

public interface PermissionConstants {
    String PERMISSION_CALL= Manifest.permission.CALL_PHONE;
    String PERMISSION_SEND_SMS= Manifest.permission.SEND_SMS;
    String PERMISSION_READ_PHONE_STATE= Manifest.permission.READ_PHONE_STATE;
    String PERMISSION_READ_CALL_LOG= Manifest.permission.READ_CALL_LOG;
    String PERMISSION_COARSE_LOCATION= Manifest.permission.ACCESS_COARSE_LOCATION;
    String PERMISSION_FINE_LOCATION= Manifest.permission.ACCESS_FINE_LOCATION;
    String PERMISSION_READ_EXTERNAL_STORAGE= Manifest.permission.READ_EXTERNAL_STORAGE;
    String PERMISSION_WRITE_EXTERNAL_STORAGE= Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Despite the name, the value is only the read-contacts permission.
     */
    String PERMISSION_WRITE_READ_CONTACTS= Manifest.permission.READ_CONTACTS;

    /**
     * Holds all nine permissions above; a constant added above is left out of this array unless it
     * is also added here.
     */
    String[] ALL_PERMISSION_LIST = {PERMISSION_CALL, PERMISSION_SEND_SMS,
            PERMISSION_READ_PHONE_STATE, PERMISSION_READ_CALL_LOG, PERMISSION_COARSE_LOCATION,
            PERMISSION_FINE_LOCATION, PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_READ_CONTACTS
    };
}
