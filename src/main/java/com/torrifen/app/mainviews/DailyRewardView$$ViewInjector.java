/*
 * Binds seven views of a DailyRewardView and wires two click handlers, looking each id up in the
 * source when inject runs. Later, reset nulls the fields so the target no longer holds the views.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the reward texts and images of a DailyRewardView and its two click targets. Every lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
public class DailyRewardView$$ViewInjector<T extends com.torrifen.app.mainviews.DailyRewardView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is cast to the type of the target
        // field; the quoted name appears in the error if either step fails.
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'nextText'");
        target.nextText = finder.castView(view, R.id.text, "field 'nextText'");
        view = finder.findRequiredView(source, R.id.day, "field 'dayText'");
        target.dayText = finder.castView(view, R.id.day, "field 'dayText'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.coin, "field 'coin'");
        target.coin = finder.castView(view, R.id.coin, "field 'coin'");
        view = finder.findRequiredView(source, R.id.reward, "field 'rewardText'");
        target.rewardText = finder.castView(view, R.id.reward, "field 'rewardText'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.daily_background_image, "field 'dailyBackgroundImage'");
        target.dailyBackgroundImage = finder.castView(view, R.id.daily_background_image, "field 'dailyBackgroundImage'");
        // This id is bound to a method, not a field, so nothing is stored on the target; the
        // listener calls click instead.
        view = finder.findRequiredView(source, R.id.button, "method 'click'");
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        view = finder.findRequiredView(source, R.id.daily_image_container, "method 'clickedImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedImage();
            }
        });
    }

    /**
     * Clears only the fields; the two click listeners set in inject stay on their views.
     */
    @Override
    public void reset(T target) {
        target.nextText = null;
        target.dayText = null;
        target.image = null;
        target.coin = null;
        target.rewardText = null;
        target.container = null;
        target.dailyBackgroundImage = null;
    }
}
