/*
 * Runs a view's show or hide animation. On start it sets the alpha to 0 or 1, makes the view
 * visible if it is appearing, and blocks clicks. On end it restores clickability, or removes the
 * view from layout.
 */
package com.torrifen.app.mainviews;

import android.animation.Animator;
import android.view.View;

import com.torrifen.app.R;

class FabAnimatorListener implements Animator.AnimatorListener {
    private final boolean appear;
    private final View view;

    public FabAnimatorListener(boolean appear, View view) {
        this.appear = appear;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if(appear) {
            ViewHelper.setViewAlpha(view, 0);
            view.setVisibility(View.VISIBLE);
        } else {
            ViewHelper.setViewAlpha(view, 1);
        }
        view.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(appear) {
            view.setClickable(true);
        } else {
            view.setVisibility(View.GONE);
        }
        // Clearing the animator tag marks the view as no longer animating. A cancelled animation
        // skips this step.
        view.setTag(R.string.animator_tag, null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public static class ViewHelper {
        static void setViewAlpha(View v, float a) {
            v.setAlpha(a);
        }
    }

}
