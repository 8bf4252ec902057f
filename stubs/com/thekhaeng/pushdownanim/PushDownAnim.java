// Stand-in for the PushDownAnim library's com.thekhaeng.pushdownanim.PushDownAnim (pushdown-anim-click is not served).
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes views react to a press: a view is scaled while it is held down and scaled back when it is
 * let go. The touch listener never consumes the touch, so the views still get their clicks.
 */
public class PushDownAnim {

    /**
     * The scale is a factor of the view's size: below 1 shrinks it, above 1 grows it.
     */
    public static final int MODE_SCALE = 0;

    private static final float DEFAULT_SCALE = 0.9f;
    private static final long PRESS_DURATION = 50;
    private static final long RELEASE_DURATION = 125;

    private final View[] views;
    private float scale = DEFAULT_SCALE;

    private PushDownAnim(View[] views) {
        this.views = views;
    }

    /**
     * Adds the press effect to the views and returns the object that sets it up further.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View... views) {
        final PushDownAnim anim = new PushDownAnim(views);
        for (View view : views) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            anim.animateTo(v, anim.scale, PRESS_DURATION);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            anim.animateTo(v, 1f, RELEASE_DURATION);
                            break;
                    }
                    return false;
                }
            });
        }
        return anim;
    }

    /**
     * Sets how far a pressed view is scaled. MODE_SCALE is the only mode, in which the value is
     * the factor itself.
     */
    public PushDownAnim setScale(int mode, float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * Sets the click listener on every view.
     */
    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    private void animateTo(View view, float factor, long duration) {
        view.animate().scaleX(factor).scaleY(factor).setDuration(duration).start();
    }
}
