/*
 * Binds PlayersPortfolioActivity's toolbar, toolbar title text and portfolio view: after the base
 * binding, inject finds each id as a required view, casts it to the field's type and assigns it to
 * the target. reset nulls the same three fields after the base reset, so the activity holds no
 * view references after it.
 */
package com.torrifen.app.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views_impls.PlayersPortfolioView;

public class PlayersPortfolioActivity$$ViewInjector<T extends PlayersPortfolioActivity> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The quoted label is what the error names when this id is missing from the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.players_portfolio_view, "field 'portfolioView'");
        target.portfolioView = finder.castView(view, R.id.players_portfolio_view, "field 'portfolioView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.toolbar = null;
        target.toolbarTitle = null;
        target.portfolioView = null;
    }

}
