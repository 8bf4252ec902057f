/*
 * Adapts the presenter to an RxJava Consumer: each emitted object is cast to Location and passed
 * to updateLocation(Location), so the 1000 m filter applies. A non-Location value throws
 * ClassCastException.
 */
package com.torrifen.app.mainviews.presenters;

import android.location.Location;

import io.reactivex.functions.Consumer;

final class LocationConsumer implements Consumer {

    private final BuylandPresenter presenter;

    private LocationConsumer(BuylandPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(BuylandPresenter presenter) {
        return new LocationConsumer(presenter);
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull Object object) throws Exception {
        presenter.updateLocation((Location) object);
    }

}
