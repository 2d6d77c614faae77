// Stand-in for the permission library's checker: permissions already granted go straight to
// onPermissionGranted; otherwise the missing ones are requested from the activity and reported to
// onPermissionDenied, so the user taps again once they are granted.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        if (context instanceof Activity)
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 0);
        listener.onPermissionDenied(missing);
    }
}
