/*
 * Dialog click listener that calls the presenter's requestPermission() whichever button was
 * pressed. It is package-private and is built only through create.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.DialogInterface;

final class RequestPermissionListener implements DialogInterface.OnClickListener {

    private final BuylandPresenter presenter;

    private RequestPermissionListener(BuylandPresenter presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(BuylandPresenter presenter) {
        return new RequestPermissionListener(presenter);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        presenter.requestPermission();
    }

}
