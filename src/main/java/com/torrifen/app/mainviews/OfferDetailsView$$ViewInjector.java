/*
 * Binds the child views of an OfferDetailsView to its fields and attaches its click handlers,
 * using ButterKnife's Finder to find each view by resource id inside the source object. inject
 * handles each id in turn: it looks the view up, casts it to the field's type and stores it on the
 * target. Four clickable views get debounced listeners that call methods on the target. reset
 * nulls the fields that inject filled, but the listeners stay on the views. The quoted description
 * passed with each lookup names the field or method that needs the view, so an error message can
 * point to it.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Generic over T so the same binding code works for OfferDetailsView and any subclass of it, since
 * every field is reached through T.
 */
public class OfferDetailsView$$ViewInjector<T extends com.torrifen.app.mainviews.OfferDetailsView>
        implements ButterKnife.Injector<T> {

    /**
     * Every lookup here is required, so ButterKnife throws as soon as any listed id is missing
     * from source; a layout without one of these ids can't be bound at all. The targets are
     * written directly, so the bound fields and methods can't be private.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup; each castView or setOnClickListener uses it
        // before the next findRequiredView overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.property_offer_for_amount, "field 'offerForAmount'");
        target.offerForAmount = finder.castView(view, R.id.property_offer_for_amount, "field 'offerForAmount'");
        view = finder.findRequiredView(source, R.id.property_item_offer_for_amount_value,
                "field 'getOfferForAmountValue'");
        target.getOfferForAmountValue =
                finder.castView(view, R.id.property_item_offer_for_amount_value, "field 'getOfferForAmountValue'");
        view = finder.findRequiredView(source, R.id.property_offer_tax, "field 'tax'");
        target.tax = finder.castView(view, R.id.property_offer_tax, "field 'tax'");
        view = finder.findRequiredView(source, R.id.property_offer_market_value, "field 'basicValueLabel'");
        target.basicValueLabel = finder.castView(view, R.id.property_offer_market_value, "field 'basicValueLabel'");
        view = finder.findRequiredView(source, R.id.property_item_offer_for_market_value, "field 'basicValueField'");
        target.basicValueField =
                finder.castView(view, R.id.property_item_offer_for_market_value, "field 'basicValueField'");
        view = finder.findRequiredView(source, R.id.counter_value_layout, "field 'counterValueLayout'");
        target.counterValueLayout = finder.castView(view, R.id.counter_value_layout, "field 'counterValueLayout'");
        view = finder.findRequiredView(source, R.id.counter_label, "field 'counterLabel'");
        target.counterLabel = finder.castView(view, R.id.counter_label, "field 'counterLabel'");
        view = finder.findRequiredView(source, R.id.offer_edit_text, "field 'offerEditText'");
        target.offerEditText = finder.castView(view, R.id.offer_edit_text, "field 'offerEditText'");
        view = finder.findRequiredView(source, R.id.counter_offer_view, "field 'counterOfferLayout'");
        target.counterOfferLayout = finder.castView(view, R.id.counter_offer_view, "field 'counterOfferLayout'");
        // This one view is both stored in a field and given a listener, so its description names
        // both for the error message.
        view = finder.findRequiredView(source, R.id.reject_offer_counter, "field 'rejectButton' and method 'counterOffer'");
        target.rejectButton = finder.castView(view, R.id.reject_offer_counter, "field 'rejectButton'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click
        // has been released, which stops a double tap from running counterOffer twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                            ) {
                        target.counterOffer();
                    }
                }
                                                              );
        view = finder.findRequiredView(source, R.id.accept_text, "field 'acceptText'");
        target.acceptText = finder.castView(view, R.id.accept_text, "field 'acceptText'");
        view = finder.findRequiredView(source, R.id.reject_text, "field 'rejectText'");
        target.rejectText = finder.castView(view, R.id.reject_text, "field 'rejectText'");
        // The portfolio button gets only a listener and no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.users_portfolio_button, "method 'onViewUserPortfolio'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                            ) {
                        target.onViewUserPortfolio();
                    }
                }
                                                              );
        // Opens the accept confirmation rather than accepting directly; the offer is only acted on
        // from the dialog's positive button.
        view = finder.findRequiredView(source, R.id.accept_offer_button, "method 'showAcceptConfirmDialog'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                            ) {
                        target.showAcceptConfirmDialog();
                    }
                }
                                                              );
        // Same as the accept button, but the dialog leads to a rejection.
        view = finder.findRequiredView(source, R.id.reject_offer_button, "method 'showRejectConfirmDialog'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                            ) {
                        target.showRejectConfirmDialog();
                    }
                }
                                                              );
    }

    /**
     * Clears exactly the fields inject assigned, in the same order. The click listeners set in
     * inject are not removed, so clicks on still-attached views keep calling the target's methods.
     */
    @Override public void reset(T target) {
        target.bannerView = null;
        target.userIcon = null;
        target.userName = null;
        target.offerForAmount = null;
        target.getOfferForAmountValue = null;
        target.tax = null;
        target.basicValueLabel = null;
        target.basicValueField = null;
        target.counterValueLayout = null;
        target.counterLabel = null;
        target.offerEditText = null;
        target.counterOfferLayout = null;
        target.rejectButton = null;
        target.acceptText = null;
        target.rejectText = null;
    }
}
