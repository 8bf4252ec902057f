package com.torrifen.app.misc;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;

/**
 * The rate-us dialog, opened from the about screen (AboutView).
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Asks the player to rate the game. Rate opens this app's store page, later only closes.
     * Returns null when the context's window is already gone and nothing was shown.
     */
    public static Dialog showRateUsDialog(final Context context) {
        try {
            return new MaterialDialog.Builder(context)
                    .cancelable(true)
                    .title(R.string.rate_us_title)
                    .content(R.string.rate_us_message)
                    .positiveText(R.string.rate_us_action_rate)
                    .negativeText(R.string.rate_us_action_later)
                    .positiveColorRes(R.color.primary_blue)
                    .negativeColorRes(R.color.primary_blue)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.cancel();
                            Utilities.startPlayStore(context, context.getPackageName());
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }
}
