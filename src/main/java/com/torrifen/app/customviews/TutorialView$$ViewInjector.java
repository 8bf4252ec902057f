package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the buttons, texts and progress bar of a TutorialView, and the skip button to skipTutorial.
 * Every lookup is required, so a layout missing any of these ids fails at inject time.
 */
public class TutorialView$$ViewInjector<T extends com.torrifen.app.customviews.TutorialView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler.
        view = finder.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'skipTutorial'");
        target.skipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTutorial();
            }
        });
        view = finder.findRequiredView(source, R.id.tutorialButton, "field 'startButton'");
        target.startButton = finder.castView(view, R.id.tutorialButton, "field 'startButton'");
        view = finder.findRequiredView(source, R.id.up_text, "field 'upTutorialText'");
        target.upTutorialText = finder.castView(view, R.id.up_text, "field 'upTutorialText'");
        view = finder.findRequiredView(source, R.id.text, "field 'tutorialText'");
        target.tutorialText = finder.castView(view, R.id.text, "field 'tutorialText'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = view;
    }

    @Override
    public void reset(T target) {
        target.skipButton = null;
        target.startButton = null;
        target.upTutorialText = null;
        target.tutorialText = null;
        target.progressBar = null;
    }
}
