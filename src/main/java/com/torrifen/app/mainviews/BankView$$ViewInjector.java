/*
 * Binds the BankView layout: inject looks up thirteen required views by id, casts each to its
 * field type and stores it on the target. It also wires three of them to target methods through
 * click listeners. reset sets every bound field back to null but leaves the click listeners on the
 * views.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.customviews.BankItemCategoryView;
import com.torrifen.app.misc.MainButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class BankView$$ViewInjector<T extends com.torrifen.app.mainviews.BankView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // fails when the view is not the field's type, so a layout mismatch shows up at injection
        // time rather than at first use.
        target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.progressBar = (CircularProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.oneTimeOfferBaner = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.one_time_offer_baner, "field 'oneTimeOfferBaner'"), R.id.one_time_offer_baner, "field 'oneTimeOfferBaner'");
        target.baner = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.baner, "field 'baner'"), R.id.baner, "field 'baner'");
        target.promoBaner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.promotion_baner, "field 'promoBaner'"), R.id.promotion_baner, "field 'promoBaner'");
        // For an id bound to both a field and a method, the view is looked up once and reused for
        // the cast and the listener; the description names both bindings so an error points at
        // either.
        View view = (View) finder.findRequiredView(source, R.id.bank_btn, "field 'bankBtn' and method 'purchaseSpecialOffer'");
        target.bankBtn = (Button) finder.castView(view, R.id.bank_btn, "field 'bankBtn'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls purchaseSpecialOffer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purchaseSpecialOffer();
            }
        });
        target.offerCoinsReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coins_label, "field 'offerCoinsReward'"), R.id.coins_label, "field 'offerCoinsReward'");
        target.offerCashReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cash_label, "field 'offerCashReward'"), R.id.cash_label, "field 'offerCashReward'");
        target.counter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.counter, "field 'counter'"), R.id.counter, "field 'counter'");
        target.headerCoinView = (BankItemCategoryView) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'headerCoinView'"), R.id.header, "field 'headerCoinView'");
        target.headstartOfferLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.headstart_offer, "field 'headstartOfferLayout'"), R.id.headstart_offer, "field 'headstartOfferLayout'");
        // The local view is reassigned for each method-bound id; each listener captures target,
        // not view, so reusing the variable does not change listeners already set.
        view = (View) finder.findRequiredView(source, R.id.headstart_mainButton, "field 'mainButton' and method 'buy'");
        target.mainButton = (MainButton) finder.castView(view, R.id.headstart_mainButton, "field 'mainButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.buy();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.headstart_image, "field 'headstartImageView' and method 'headstartFrameClicked'");
        target.headstartImageView = (ImageView) finder.castView(view, R.id.headstart_image, "field 'headstartImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.headstartFrameClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // After these assignments the target no longer holds its views, so any target method that
        // reads these fields after reset would find null.
        target.recycler = null;
        target.progressBar = null;
        target.oneTimeOfferBaner = null;
        target.baner = null;
        target.promoBaner = null;
        target.bankBtn = null;
        target.offerCoinsReward = null;
        target.offerCashReward = null;
        target.counter = null;
        target.headerCoinView = null;
        target.headstartOfferLayout = null;
        target.mainButton = null;
        target.headstartImageView = null;
    }
}
