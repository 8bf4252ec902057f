package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.mainviews.RegisterOfferView;

/**
 * Presenter of the guest account's sign-up offer. The view does all the work itself; the
 * presenter only follows its attach state.
 */
public class RegisterOfferPresenter extends BasePresenter<RegisterOfferView> {

    public RegisterOfferPresenter(RegisterOfferView view) {
        super(view);
    }
}
