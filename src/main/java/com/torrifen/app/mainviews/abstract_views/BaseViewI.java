/*
 * Contract a screen view fulfils, covering progress, empty-state, dialog, toast and lifecycle
 * callbacks, plus TOAST, which pairs each duration choice with the matching Toast constant.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface BaseViewI {
    boolean updateData();

    void showProgressBar();

    void hideProgressBar();

    void showEmptyView();

    void showEmptyView(String emptyText);

    void setEmptyText(int resource);

    void hideEmptyView();

    void showInformDialog(String title, String message);

    void showInformDialog(String title, String message, DialogInterface.OnDismissListener listener);

    void showOpenBankDialog(String message);

    Context getContext();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Each constant carries the Toast duration it wraps, so callers pick a duration from two fixed
     * choices instead of passing a raw int.
     */
    enum TOAST {
        LENGTH_SHORT(Toast.LENGTH_SHORT),
        LENGTH_LONG(Toast.LENGTH_LONG);

        private final int length;

        TOAST(int length) {
            this.length = length;
        }

        public int getLength() {
            return length;
        }

        /**
         * Builds and shows a toast for a string resource with this constant's duration; context
         * must be non-null.
         */
        public void show(@NonNull Context context, @StringRes int message) {
            Toast.makeText(context, message, length).show();
        }
    }

    void showToast(@StringRes int message, @NonNull TOAST toast);

    void onPause();

    void onResume();

    void showActionProgressBar();

    void hideActionProgressBar();
}
