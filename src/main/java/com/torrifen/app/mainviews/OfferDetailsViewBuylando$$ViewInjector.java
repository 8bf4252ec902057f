/*
 * Binds the offer-details view's widgets and click handlers to their fields and methods. inject
 * looks up every view by resource id under source, casts it to the field's type, stores it on the
 * target, and attaches debounced click listeners that call back into the target. Four click
 * handlers are bound, and two of those buttons are wired for clicks only, with no field. reset
 * clears only the eighteen view fields and leaves the listeners in place, so it belongs after the
 * target stops using its views.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.customviews.ButtonCardView;

public class OfferDetailsViewBuylando$$ViewInjector<T extends OfferDetailsViewBuylando> implements ButterKnife.Injector<T> {

    /**
     * Runs once per target before any of its view fields are read; the description string in each
     * lookup is what ButterKnife puts in its error when a required view is missing, so a layout
     * lacking any of these ids fails here rather than with a later null dereference.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, so each listener must be attached right after its own lookup
        // and before the variable is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");

        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");

        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");

        view = finder.findRequiredView(source, R.id.property_offer_for_amount, "field 'offerForAmount'");
        target.offerForAmount = finder.castView(view, R.id.property_offer_for_amount, "field 'offerForAmount'");

        view = finder.findRequiredView(source, R.id.property_item_offer_for_amount_value, "field 'getOfferForAmountValue'");
        target.getOfferForAmountValue = finder.castView(view, R.id.property_item_offer_for_amount_value, "field 'getOfferForAmountValue'");

        view = finder.findRequiredView(source, R.id.property_offer_tax, "field 'tax'");
        target.tax = finder.castView(view, R.id.property_offer_tax, "field 'tax'");

        view = finder.findRequiredView(source, R.id.property_offer_market_value, "field 'basicValueLabel'");
        target.basicValueLabel = finder.castView(view, R.id.property_offer_market_value, "field 'basicValueLabel'");

        view = finder.findRequiredView(source, R.id.property_item_offer_for_market_value, "field 'basicValue'");
        target.basicValue = finder.castView(view, R.id.property_item_offer_for_market_value, "field 'basicValue'");

        view = finder.findRequiredView(source, R.id.counter_offer_view, "field 'counterOfferLayout'");
        target.counterOfferLayout = finder.castView(view, R.id.counter_offer_view, "field 'counterOfferLayout'");

        view = finder.findRequiredView(source, R.id.counter_value_layout, "field 'counterValueLayout'");
        target.counterValueLayout = finder.castView(view, R.id.counter_value_layout, "field 'counterValueLayout'");

        view = finder.findRequiredView(source, R.id.counter_label, "field 'counterLabel'");
        target.counterLabel = finder.castView(view, R.id.counter_label, "field 'counterLabel'");

        view = finder.findRequiredView(source, R.id.offer_edit_text, "field 'offerEditText'");
        target.offerEditText = finder.castView(view, R.id.offer_edit_text, "field 'offerEditText'");

        view = finder.findRequiredView(source, R.id.counter_once, "field 'counterOnce'");
        target.counterOnce = finder.castView(view, R.id.counter_once, "field 'counterOnce'");

        // This id is both stored as rejectButton and wired to counterOffer, so one lookup serves
        // the field and the click handler.
        view = finder.findRequiredView(source, R.id.reject_offer_counter, "field 'rejectButton' and method 'counterOffer'");
        target.rejectButton = finder.castView(view, R.id.reject_offer_counter, "field 'rejectButton'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap sends at most
        // one counter request from this button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.counterOffer();
            }
        });

        view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
        target.cashBalance = finder.castView(view, R.id.cash_balance, "field 'cashBalance'");

        view = finder.findRequiredView(source, R.id.coin_balance_label, "field 'coinsBalanceLabel'");
        target.coinsBalanceLabel = finder.castView(view, R.id.coin_balance_label, "field 'coinsBalanceLabel'");

        view = finder.findRequiredView(source, R.id.coin_balance, "field 'coinBalance'");
        target.coinBalance = finder.castView(view, R.id.coin_balance, "field 'coinBalance'");

        view = finder.findRequiredView(source, R.id.accept_offer_button, "field 'offer_btn' and method 'onAcceptOfferClick'");
        target.offer_btn = finder.castView(view, R.id.accept_offer_button, "field 'offer_btn'");
        // The same debounce applies to accepting, which guards against firing the accept request
        // twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAcceptOfferClick();
            }
        });

        // Only a click binding is needed here, so the view is looked up but never stored on the
        // target and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.users_portfolio_button, "method 'onViewUserPortfolio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewUserPortfolio();
            }
        });

        // Like the portfolio button, the reject button is bound only for its click and is not kept
        // as a field.
        view = finder.findRequiredView(source, R.id.reject_offer_button, "method 'onRejectOfferClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRejectOfferClick();
            }
        });

    }

    /**
     * Nulls the same eighteen fields inject assigned, in the same order; a view field added to
     * inject needs a matching line here or it will outlive the reset.
     */
    @Override
    public void reset(T target) {
        target.bannerView = null;
        target.userIcon = null;
        target.userName = null;
        target.offerForAmount = null;
        target.getOfferForAmountValue = null;
        target.tax = null;
        target.basicValueLabel = null;
        target.basicValue = null;
        target.counterOfferLayout = null;
        target.counterValueLayout = null;
        target.counterLabel = null;
        target.offerEditText = null;
        target.counterOnce = null;
        target.rejectButton = null;
        target.cashBalance = null;
        target.coinsBalanceLabel = null;
        target.coinBalance = null;
        target.offer_btn = null;
    }
}
