// Stand-in for the permission library's checker: permissions already granted go straight to
// onPermissionGranted; otherwise a headless support Fragment added to the calling activity requests
// the missing ones and, once the user has answered, reports onPermissionGranted when every one was
// granted, else onPermissionDenied with the refused ones.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
        PermissionRequest request = new PermissionRequest();
        request.listener = listener;
        request.asked = missing;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(request, null).commitNowAllowingStateLoss();
        request.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /**
     * Asks for the permissions and reports the answer; kept across configuration changes. Public,
     * as the support library requires of every Fragment.
     */
    public static class PermissionRequest extends Fragment {
        private PermissionListener listener;
        private List<String> asked;

        public PermissionRequest() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // A cancelled request answers with empty arrays: all that was asked counts as refused.
            List<String> denied = new ArrayList<>(asked);
            for (int i = 0; i < permissions.length; i++)
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    denied.remove(permissions[i]);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty())
                listener.onPermissionGranted();
            else
                listener.onPermissionDenied(denied);
        }
    }
}
