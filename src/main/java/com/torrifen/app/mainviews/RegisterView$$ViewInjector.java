/*
 * Connects a RegisterView to its layout: three views are stored on the target, and five ids get
 * click handlers that each call one sign-up method of the target. The guest frame is both stored
 * and clickable, so it is looked up once for both uses. reset clears only the three stored fields.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the background, title and guest frame of a RegisterView and its sign-up buttons. Every
 * lookup is required, so a layout missing any of these ids fails at inject time.
 */
public class RegisterView$$ViewInjector<T extends com.torrifen.app.mainviews.RegisterView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.background, "field 'backgroundImageView'");
        target.backgroundImageView = finder.castView(view, R.id.background, "field 'backgroundImageView'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        // One lookup serves both the field and the click handler.
        view = finder.findRequiredView(source, R.id.guest_frame, "field 'guestButton' and method 'signupGuestFrame'");
        // The guestButton field holds the guest_frame view. The separate guest_button id further
        // down is never stored and leads to signupGuest, not signupGuestFrame.
        target.guestButton = finder.castView(view, R.id.guest_frame, "field 'guestButton'");
        // Debounced, so a quick second tap before the first is reset on the main thread does not
        // call signupGuestFrame again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signupGuestFrame();
            }
        });
        // The three connect buttons are only looked up to attach their handlers, yet a layout
        // without any one of them still fails here, even though no field depends on it.
        view = finder.findRequiredView(source, R.id.signup_connect_facebook, "method 'connectFacebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.connectFacebook();
            }
        });
        view = finder.findRequiredView(source, R.id.signup_connect_foursquare, "method 'connectFoursquare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.connectFoursquare();
            }
        });
        view = finder.findRequiredView(source, R.id.signup_connect_google, "method 'connectGoogle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.connectGoogle();
            }
        });
        view = finder.findRequiredView(source, R.id.guest_button, "method 'signupGuest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signupGuest();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.backgroundImageView = null;
        target.titleView = null;
        target.guestButton = null;
    }
}
