/*
 * Butter Knife injector for CashRefillItemView: inject binds the refill text and the price button,
 * and reset clears both.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the text and price button of a CashRefillItemView. Both ids are required.
 */
public class CashRefillItemView$$ViewInjector<T extends com.torrifen.app.customviews.CashRefillItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife binds R.id.text inside ButtonTitleNumberIcon as well, so this lookup takes
        // whichever matching view is found first in the source.
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.button_title_number, "field 'buttonTitleNumberIcon'");
        target.buttonTitleNumberIcon = finder.castView(view, R.id.button_title_number, "field 'buttonTitleNumberIcon'");
    }

    @Override
    public void reset(T target) {
        target.text = null;
        target.buttonTitleNumberIcon = null;
    }
}
