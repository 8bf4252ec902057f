package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.mainviews.BankFreeCoinsView;

/**
 * Presenter type of BankFreeCoinsView. The view creates none, so it is never instantiated by the
 * game.
 */
public class BankFreeCoinsPresenter extends BasePresenter<BankFreeCoinsView> {

    public BankFreeCoinsPresenter(BankFreeCoinsView view) {
        super(view);
    }
}
