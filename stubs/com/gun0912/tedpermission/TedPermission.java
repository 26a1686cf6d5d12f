/*
 * Stand-in for TedPermission (not served): check() grants what the app already holds and reports
 * the rest as denied; it asks the user nothing.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {
    private final Activity activity;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    private TedPermission(Activity activity) {
        this.activity = activity;
    }

    public static TedPermission with(Activity activity) {
        return new TedPermission(activity);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String message) {
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
