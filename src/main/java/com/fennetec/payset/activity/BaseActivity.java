/*
 * Gives activities a progress dialog that can be requested from any thread, and stores one payload
 * string in the activity's own private preferences. It also offers a package lookup that returns
 * null on bad input. showProgress builds the dialog on the UI thread and keeps it in a field.
 * hideProgress dismisses whatever dialog that field holds.
 */
package com.fennetec.payset.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class BaseActivity extends Activity {
    private final static String TAG = BaseActivity.class.getSimpleName();

    public static final String KEY_PAYLOAD = "PAYLOAD";
    private ProgressDialog progressDialog;

    /**
     * Returns null for a null or empty package name and for any exception from the package
     * manager, which is logged under TAG, so callers must null-check the result.
     */
    private static PackageInfo getPackageInfo(Context context, String pkgName, int flags) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }

        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();

        try {
            packageInfo = pm.getPackageInfo(pkgName, flags);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return packageInfo;
    }

    public void hideProgress() {
        // Does nothing before the first showProgress; after dismissal the dialog stays in the
        // field, and a later showProgress replaces it because it is no longer showing.
        if (progressDialog == null)
            return;
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isValidPayload(String payload) {
        // A payload matches only if it equals the string last written by savePayloadString in this
        // activity's preferences; a null argument never matches, since equals(null) is false.
        return getPreferences(MODE_PRIVATE).getString(KEY_PAYLOAD, "").equals(payload);
    }


    public void savePayloadString(String payload) {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString(KEY_PAYLOAD, payload);
        // commit writes synchronously, so an isValidPayload call made right after saving sees the
        // new value.
        editor.commit();
    }

    public void showProgress() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Repeated calls while a dialog is visible reuse it instead of stacking a second
                // dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                progressDialog = new ProgressDialog(BaseActivity.this,
                        ProgressDialog.THEME_HOLO_LIGHT);
                progressDialog.setMessage("Server connection...");

                // The new dialog is still stored in the field even when showing is skipped because
                // the activity is finishing.
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }
}
