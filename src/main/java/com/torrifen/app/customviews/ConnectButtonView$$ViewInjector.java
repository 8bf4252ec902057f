/*
 * Binds the card, image and the two text views of ConnectButtonView by id, and clears them again.
 * inject finds each required view in the source and casts it to the field's type. reset sets all
 * four fields to null.
 */
package com.torrifen.app.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class ConnectButtonView$$ViewInjector<T extends ConnectButtonView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if an id is missing, with an error naming the field in this
        // description, so all four ids must exist in the connect_button layout.
        view = finder.findRequiredView(source, R.id.card, "field 'card'");
        target.card = finder.castView(view, R.id.card, "field 'card'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.connectText, "field 'connect'");
        target.connect = finder.castView(view, R.id.connectText, "field 'connect'");
        view = finder.findRequiredView(source, R.id.companyText, "field 'company'");
        target.company = finder.castView(view, R.id.companyText, "field 'company'");
    }

    @Override public void reset(T target) {
        target.card = null;
        target.image = null;
        target.connect = null;
        target.company = null;
    }
}
