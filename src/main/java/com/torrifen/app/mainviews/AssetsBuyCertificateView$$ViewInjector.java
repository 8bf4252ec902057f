/*
 * Binds the views of an AssetsBuyCertificateView to its fields and click handlers, and clears
 * those fields again. inject looks up each required view by id in the source, casts it to the
 * field's type and stores it in the target. Views that also back a handler get a click listener
 * that calls the matching target method. The three views in clickableVies are looked up a second
 * time by the same ids, so the list holds the same instances as the single fields. reset reverses
 * inject by nulling every field that inject set.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * T is the view whose package-private fields are written directly, so those fields must stay
 * non-private in the target class.
 */
public class AssetsBuyCertificateView$$ViewInjector<T extends com.torrifen.app.mainviews.AssetsBuyCertificateView> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the error names the
        // given field description, so every view below must exist in the layout.
        view = finder.findRequiredView(source, R.id.asset_banner, "field 'assetCertificateBanner'");
        // castView checks the found view against the declared field type and reports a mismatch
        // with the same id and description.
        target.assetCertificateBanner = (com.torrifen.app.customviews.AssetCertificateBanner) finder.castView(view, R.id.asset_banner, "field 'assetCertificateBanner'");
        view = finder.findRequiredView(source, R.id.purchase_info, "field 'purchaseInfoTextView'");
        target.purchaseInfoTextView = (android.widget.TextView) finder.castView(view, R.id.purchase_info, "field 'purchaseInfoTextView'");
        view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
        target.timerTextView = (com.torrifen.app.customviews.BaseTextView) finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");
        view = finder.findRequiredView(source, R.id.player_image, "field 'playerImage'");
        target.playerImage = (android.widget.ImageView) finder.castView(view, R.id.player_image, "field 'playerImage'");
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = (android.widget.ImageView) finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.share_screen_button, "field 'shareScreenButton' and method 'shareScreenButton'");
        target.shareScreenButton = (com.torrifen.app.customviews.ButtonCardView) finder.castView(view, R.id.share_screen_button, "field 'shareScreenButton'");
        // The debouncing listener drops further clicks until the main thread has run a posted
        // re-enable, so a fast double tap triggers the share only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                        android.view.View clickedView
                    ) {
                        target.shareScreenButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.share_screen, "field 'shareScreen' and method 'shareScreen'");
        target.shareScreen = (com.torrifen.app.customviews.BaseTextView) finder.castView(view, R.id.share_screen, "field 'shareScreen'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                        android.view.View clickedView
                    ) {
                        target.shareScreen();
                    }
                });
        view = finder.findRequiredView(source, R.id.laterScreenButton, "field 'laterScreenButton' and method 'laterScreenButton'");
        target.laterScreenButton = (com.torrifen.app.customviews.ButtonCardView) finder.castView(view, R.id.laterScreenButton, "field 'laterScreenButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                        android.view.View clickedView
                    ) {
                        target.laterScreenButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.laterScreen, "field 'laterScreen' and method 'laterScreen'");
        target.laterScreen = (com.torrifen.app.customviews.BaseTextView) finder.castView(view, R.id.laterScreen, "field 'laterScreen'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                        android.view.View clickedView
                    ) {
                        target.laterScreen();
                    }
                });
        view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
        target.tutorialView = (com.torrifen.app.customviews.TutorialView) finder.castView(view, R.id.turorial, "field 'tutorialView'");
        // The tutorial button has no field; only its click handler is wired, and it calls
        // target.onClick.
        view = finder.findRequiredView(source, R.id.tutorialButton, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                        android.view.View clickedView
                    ) {
                        target.onClick();
                    }
                });
        // listOf collects the three views in the order given here; they are the same instances
        // already stored in the single fields above.
        target.clickableVies = ButterKnife.Finder.listOf(
            view = finder.findRequiredView(source, R.id.asset_banner, "field 'clickableVies'"), 
            view = finder.findRequiredView(source, R.id.share_screen_button, "field 'clickableVies'"), 
            view = finder.findRequiredView(source, R.id.laterScreenButton, "field 'clickableVies'"));
    }

    /**
     * Nulls each injected reference; the click listeners set in inject stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.assetCertificateBanner = null;
        target.purchaseInfoTextView = null;
        target.timerTextView = null;
        target.playerImage = null;
        target.topBar = null;
        target.shareScreenButton = null;
        target.shareScreen = null;
        target.laterScreenButton = null;
        target.laterScreen = null;
        target.tutorialView = null;
        target.clickableVies = null;
    }
}
