package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.mainviews.BankMainView;

/**
 * Presenter of the bank's tab screen. Each tab is a BankView with its own BankPresenter, so this
 * one has nothing to load.
 */
public class BankMainPresenter extends BasePresenter<BankMainView> {

    public BankMainPresenter(BankMainView view) {
        super(view);
    }
}
