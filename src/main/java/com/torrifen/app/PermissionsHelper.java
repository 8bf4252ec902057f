/*
 * Checks a runtime permission and, if it is denied, requests it with a request code matched to
 * that permission.
 */
package com.torrifen.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsHelper {
    public static final int PERMISSION_REQUEST_GET_ACCOUNTS = 10001;
    public static final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 10002;


    public static boolean checkAndAskForPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
            // Permissions other than the two listed keep request code 0, so the result callback
            // can't tell them apart by code.
            int code = 0;
            switch (permission) {
                case Manifest.permission.GET_ACCOUNTS: code = PERMISSION_REQUEST_GET_ACCOUNTS; break;
                case Manifest.permission.ACCESS_FINE_LOCATION: code = PERMISSION_REQUEST_ACCESS_FINE_LOCATION; break;
            }

            // The request is asynchronous; the outcome arrives later in the activity's
            // onRequestPermissionsResult with this code.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);

            return false; // permission not granted yet; it has been requested
        }
        return true; // case when permission is already granted
    }
}
