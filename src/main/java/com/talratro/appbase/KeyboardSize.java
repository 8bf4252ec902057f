package com.talratro.appbase;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.unity3d.player.UnityPlayer;

/**
 * Reports the soft keyboard height to Unity.
 */
public final class KeyboardSize {
    private static final String TAG = "KeyboardSize";
    private static String gameObjectListenerName;
    private static final String UNITY_SIZE_CHANGED_METHOD_NAME = "onKeyboardSizeChanged";
    private static boolean isInitialized;

    /**
     * Must run before listening starts, since every layout callback sends to this name.
     */
    public static void init(Activity activity, String gameObjectListenerName)
    {
        KeyboardSize.gameObjectListenerName = gameObjectListenerName;
    }

    /**
     * Starts listening for window size changes and reports them to Unity.
     * If already listening, the call is ignored.
     */
    public static void listenForWindowSizeChange(Activity activity)
    {
        // The flag is set even if no root view was found, so later calls do nothing until
        // stopListeningForWindowSizeChange resets it.
        if (isInitialized) return;

        listenForChanges();
        isInitialized = true;
    }

    /**
     * Stops listening for window size changes.
     */
    public static void stopListeningForWindowSizeChange()
    {
        View rootView = getRootView();

        if (rootView != null)
        {
            // Removal matches because the same static listener instance was added.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        else
        {
            Log.e(TAG, "Trying to stopListeningForWindowSizeChange but the root view is null!");
        }

        // Reset even when removal was skipped, so the next listen call tries to attach again.
        isInitialized = false;
    }

    public static String getKeyboardHeight()
    {
        View rootView = getRootView();

        if (rootView == null)
        {
            Log.e(TAG, "Trying to getKeyboardHeight but the root view is null!");
            // With no root view, the reported height is zero.
            return String.valueOf(0);
        }

        Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // If keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        return String.valueOf(keypadHeight);
    }

    private static void listenForChanges()
    {
        View rootView = getRootView();

        if (rootView != null)
        {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        else
        {
            Log.e(TAG, "Trying to listenForChanges but the root view is null!");
        }
    }

    private static View getRootView()
    {
        Activity currentActivity = UnityPlayer.currentActivity;

        // Only a live CustomUnityPlayerActivity supplies a view; otherwise null.
        if (currentActivity instanceof CustomUnityPlayerActivity && !currentActivity.isDestroyed())
        {
            View result = ((CustomUnityPlayerActivity)UnityPlayer.currentActivity).mUnityPlayer.getView();
            return result;
        }

        return null;
    }

    private static final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Reused across layout passes to avoid allocating on each callback.
        private final Rect r = new Rect();

        @Override
        public void onGlobalLayout() {
            View rootView = getRootView();

            if (rootView == null)
            {
                // no view to measure
                return;
            }

            rootView.getWindowVisibleDisplayFrame(r);

            int screenHeight = rootView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // If keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - (r.bottom - r.top);

            // Sent on every global layout pass, even when the height has not changed.
            UnityPlayer.UnitySendMessage(gameObjectListenerName, UNITY_SIZE_CHANGED_METHOD_NAME, String.valueOf(keypadHeight));
        }
    };
}
