/*
 * Gesture listener that logs long presses and posts a ScrollMotionEvent on the default EventBus
 * for large scroll steps.
 */
package com.torrifen.app;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torrifen.app.eventbus.ScrollMotionEvent;

import de.greenrobot.event.EventBus;

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static final String LOG_TAG = "LISTENER";

    @Override
    public void onLongPress(MotionEvent ev) {
        super.onLongPress(ev);
        Log.v(LOG_TAG, "Long press detected");
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distance as the previous position minus the current one, so only
        // moves left or up count. For example, x going from 300 to 240 gives 60 and posts, while
        // 240 to 300 gives -60 and does not.
        if (distanceX > 50 || distanceY > 50) {
            EventBus.getDefault().post(new ScrollMotionEvent());
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
