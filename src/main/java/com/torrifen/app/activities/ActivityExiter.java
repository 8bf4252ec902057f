/*
 * Shows a yes/no dialog, with both buttons tinted primary blue, asking whether to leave the
 * application, and returns the shown dialog so the caller can keep or dismiss it.
 */
package com.torrifen.app.activities;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.R;

public class ActivityExiter {

    public Dialog show(@NonNull final FragmentActivity activity) {
        return new MaterialDialog.Builder(activity)
                .content(R.string.alert_message_application_exit)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.no)
                .positiveColorRes(R.color.primary_blue)
                .negativeColorRes(R.color.primary_blue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.cancel();
                        // Yes cancels the dialog and then finishes the activity passed to show; no
                        // has no handler here, so the activity keeps running.
                        activity.finish();
                    }
                })
                .show();
    }
}
