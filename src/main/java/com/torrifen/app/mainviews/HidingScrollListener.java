/*
 * Hides or shows a view as a RecyclerView scrolls, with an animation. The RecyclerView callback
 * compares each vertical step dy with a threshold and with the remembered visible state. On a
 * change it calls the abstract onScrolled(boolean), which a subclass answers, usually by calling
 * animateVisibility on its view. animateVisibility records the new state, takes an Animator from
 * the AnimatorProvider and tags the view with it, so no second animation starts while that tag is
 * set.
 */
package com.torrifen.app.mainviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.R;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Last state passed to animateVisibility, and only that method changes it. A subclass that
     * never calls it keeps getting the same callback on every large enough scroll.
     */
    private boolean visible = true;
    private AnimatorProvider animatorProvider;
    private final int threshold;

    public HidingScrollListener() {
        // Defaults are: visible at start, a threshold of 10 pixels per scroll callback, and the
        // rotate-and-fade animation.
        this(true, 10, new AnimatorRotateFading());
    }

    public HidingScrollListener(boolean visible, int threshold, AnimatorProvider animatorProvider) {
        this.visible = visible;
        this.threshold = threshold;
        this.animatorProvider = animatorProvider;

    }

    protected abstract void onScrolled(boolean shown);

    protected void animateVisibility(View view, boolean shown) {

        // A non-null tag means an animator is still attached to the view, so the call is dropped
        // and visible stays unchanged.
        if (view.getTag(R.string.animator_tag) != null) {
            return;
        }
        this.visible = shown;


        Animator animator = animatorProvider.provideAnimator(view, shown);
        animator.addListener(new FabAnimatorListener(shown, view));
        view.setTag(R.string.animator_tag, animator);
        animator.start();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // With threshold 10, dy = 15 while visible asks to hide and dy = -15 while hidden asks to
        // show. Any dy from -10 to 10 changes nothing.
        if (dy > threshold && visible) {
            onScrolled(false);
        }

        if (dy < -threshold && !visible) {
            onScrolled(true);
        }
    }

    public static class AnimatorRotateFading implements AnimatorProvider {

        @NonNull
        @Override
        public Animator provideAnimator(View view, boolean shown) {
            AnimatorSet animSet = new AnimatorSet();

            int duration;
            float fromAlpha = 1.0f;
            float toAlpha = 0.0f;
            float fromRotationDegrees = 0f;
            float toRotationDegrees = 0f;
            // Showing grows and fades in from nothing while turning from 0 to 360 degrees in 500
            // ms. Hiding shrinks and fades out while turning from -360 to 0 in 1400 ms. Scale
            // reuses the alpha range.
            if (shown) {
                fromRotationDegrees = 0;
                toRotationDegrees = 360;
                fromAlpha = 0.0f;
                toAlpha = 1.0f;
                duration = 500;
            } else {
                fromRotationDegrees = -360;
                duration = 1400;
            }
            animSet.playTogether(
                    ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha),
                    ObjectAnimator.ofFloat(view, "rotation", fromRotationDegrees, toRotationDegrees),
                    ObjectAnimator.ofFloat(view, "scaleX", fromAlpha, toAlpha),
                    ObjectAnimator.ofFloat(view, "scaleY", fromAlpha, toAlpha)
            );
            animSet.setDuration(duration);
            return animSet;
        }
    }

    public interface AnimatorProvider {

        /**
         * Get animator which should be applied to views when shown / hidden
         *
         * @param view  View which is going to be animated
         * @param shown State of view. If {@code true}, then view is shown, false otherwise
         * @return Animator for animating shown state
         */
        @NonNull
        Animator provideAnimator(View view, boolean shown);
    }
}
