/*
 * Shows one property offer with the other party's name and photo, the offered share, the amount,
 * the tax line and the market value of that share, and lets the user accept, reject or counter it.
 * A type of null or "EstateOfferInfo" is treated as a plain offer and uses buyer data. Any other
 * type is treated as a counteroffer: it uses seller data, hides the counter button and relabels
 * accept and reject. setModel must run before any click handler, because they all read modelItem.
 * Confirm dialogs and the counter flow pass request bodies to the presenter, which BaseView gets
 * from onPresenterCreate and which is cast to PropertyOfferPresenter at each use.
 */
package com.torrifen.app.mainviews;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.requests.AcceptRejectCounterOffer;
import com.torrifen.app.backend.models.requests.AcceptRejectOffer;
import com.torrifen.app.backend.models.requests.PlaceCounterOfferBody;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PropertyOfferPresenter;
import com.torrifen.app.misc.CircleTransformation;
import com.torrifen.app.misc.Routing;

import java.math.BigInteger;

public class OfferDetailsView extends BaseView {


    /**
     * Set only by setModel and null before that; every click handler dereferences it without a
     * check.
     */
    private PropertyOfferItem modelItem;

    @InjectView(R.id.banner)
    BannerView bannerView;


    @InjectView(R.id.user_icon)
    ImageView userIcon;

    @InjectView(R.id.user_name)
    TextView userName;

    @InjectView(R.id.property_offer_for_amount)
    TextView offerForAmount;

    @InjectView(R.id.property_item_offer_for_amount_value)
    TextView getOfferForAmountValue;

    @InjectView(R.id.property_offer_tax)
    TextView tax;

    @InjectView(R.id.property_offer_market_value)
    TextView basicValueLabel;

    @InjectView(R.id.property_item_offer_for_market_value)
    TextView basicValueField;

    @InjectView(R.id.counter_value_layout)
    LinearLayout counterValueLayout;

    @InjectView(R.id.counter_label)
    TextView counterLabel;

    @InjectView(R.id.offer_edit_text)
    EditText offerEditText;

    @InjectView(R.id.counter_offer_view)
    LinearLayout counterOfferLayout;

    @InjectView(R.id.reject_offer_counter)
    CardView rejectButton;

    @InjectView(R.id.accept_text)
    TextView acceptText;

    @InjectView(R.id.reject_text)
    TextView rejectText;


    public OfferDetailsView(Context context) {
        this(context, null);
    }

    public OfferDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ButterKnife.inject needs every bound id to be found among this view's children at this
     * point, or the required-view lookup throws.
     */
    public OfferDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.inject(this);
    }

    /**
     * Protected factory so a subclass can return its own PropertyOfferPresenter; onPresenterCreate
     * delegates here.
     */
    protected PropertyOfferPresenter createPropertyOfferPresenter() {
        return new PropertyOfferPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_property_offer_details;
    }

    @Override
    protected void afterViews() {

    }

    /**
     * Picasso loads the image asynchronously, crops it to a circle and shows the placeholder
     * drawable if the load fails.
     */
    private void loadBuyerPhoto(String photoUrl) {
        AppController.getInstance().picasso()
            .load(photoUrl)
            .error(R.drawable.ic_placeholder_white)
            .transform(new CircleTransformation())
            .into(userIcon);
    }

    /**
     * Fills the text fields from the item and attaches the amount formatter to the edit box. It
     * runs each time setModel is called.
     */
    private void setData(PropertyOfferItem offerItem) {
        // A null type counts as a plain offer, so the buyer's name and photo are shown.
        if ((offerItem.getType() == null) || (offerItem.getType().contentEquals("EstateOfferInfo"))) {
            userName.setText(offerItem.getBuyerName());
            loadBuyerPhoto(offerItem.getBuyerPhoto());
        } else {
            // For a counteroffer the counter button is hidden, so counterOffer can't be reached
            // from this screen.
            rejectButton.setVisibility(View.GONE);
            userName.setText(offerItem.getSellerName());
            loadBuyerPhoto(offerItem.getSellerPhoto());
            acceptText.setText(getContext().getResources().getText(R.string.marketplace_counteroffer_accept));
            rejectText.setText(getContext().getResources().getText(R.string.marketplace_counteroffer_reject));
        }

        // A percent value, where 25 means 25%. Both the "offer for" label and the market value
        // below use it.
        final float sharesPercent = computation.sharesPercent(offerItem);

        offerForAmount.setText(offerItem.getPropertyItem().getVenue().getName());
        offerForAmount.setText(getString(R.string.global_offer_for_x, Utilities.getPercentNumber(sharesPercent)));

        getOfferForAmountValue.setText(Utilities.getCurrencyString(offerItem.getAmount()));

        tax.setText(Utilities.getString(R.string.global_tax, -10));

        basicValueLabel.setText(
                getString(R.string.marketplace_card_market_value_of_x, Utilities.getPercentNumber(sharesPercent))
        );

        // Market value of just the offered share. For example, a valuation of 200000 at 25% gives
        // 200000 * 0.25 = 50000; the cast to long drops any fraction.
        basicValueField.setText(Utilities.getCurrencyString(
                (long) (offerItem.getMarketValuation() * (sharesPercent / 100f)))
        );
        // Reformats the typed amount as it changes, keeping Arabic digits when the text uses them
        offerEditText.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry: each setText below fires this watcher again, and without
            // the flag the reformat would recurse.
            private boolean isUpdating = false;
            // Latched when the text before an edit already looks Arabic, and cleared after each
            // reformat, so it covers only the current keystroke.
            private boolean isArabic = false;
            // Text before the current edit, put back when the new text can't be parsed.
            private String oldgetCount;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String currentStr = s.toString();
                oldgetCount = currentStr;
                if (MarketplaceDetailsView.isProbablyArabic(currentStr)) {
                    isArabic = true;
                }
            }

            public void afterTextChanged(Editable s) {

            }

            // Latin path: "12,345a" is stripped to "12345", parsed as 12345 and shown via
            // getStringNumber. If stripping leaves "" (for example, only letters were typed),
            // parseLong throws. The old text is then restored unless the field is now empty, so
            // clearing the field is allowed. Arabic path: the whole text is parsed as an int, so
            // any separator or a value beyond int range throws into the same catch.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isUpdating) {
                    isUpdating = true;
                    long str;
                    try {
                        if (isArabic || MarketplaceDetailsView.isProbablyArabic(s.toString())) {
                            offerEditText.setText(AppPreferences.convertToArabic(Integer.parseInt(s.toString())));
                        } else {
                            String formattedString = s.toString().replaceAll("[^0-9]", "");
                            str = Long.parseLong(formattedString);
                            offerEditText.setText(Utilities.getStringNumber(str));
                        }
                    } catch (NumberFormatException nfe) {
                        if (s.length() != 0) {
                            offerEditText.setText(oldgetCount);
                        }
                    }
                    // setText moves the caret, so it is put back at the end to let typing continue
                    // there.
                    offerEditText.setSelection(offerEditText.length());
                    isUpdating = false;
                    // Resetting here means the next edit decides the Arabic mode afresh in
                    // beforeTextChanged.
                    isArabic = false;
                }
            }
        });
    }

    private void setupBanner(PropertyOfferItem offerItem) {
        // Items where isBuylando is false show the venue's category and name; the rest show only
        // the item's own name.
        if (!offerItem.isBuylando()) {

            bannerView.init(
                    offerItem.getPropertyItem().getVenue().getCategory(),
                    offerItem.getPropertyItem().getVenue().getName()
            );

        } else {
            bannerView.setText(offerItem.getName());
        }
    }

    public void setModel(PropertyOfferItem item) {
        // The model is stored before the banner and fields are filled, so click handlers see the
        // same item that is shown.
        this.modelItem = item;
        setupBanner(item);
        setData(item);
    }

    @OnClick(R.id.users_portfolio_button)
    void onViewUserPortfolio() {
        // Opens the portfolio of the party shown in userName: the buyer for plain offers and the
        // seller for counteroffers, using the same type test as setData.
        if ((modelItem.getType() == null) || (modelItem.getType().contentEquals("EstateOfferInfo"))) {
            Intent intent = Routing.startPlayersPortfolioActivity(getContext(),
                    modelItem.getBuyerId(), modelItem.getBuyerName(), null);
            getContext().startActivity(intent);
        } else {
            Intent intent = Routing.startPlayersPortfolioActivity(getContext(),
                    modelItem.getSellerId(), modelItem.getSellerName(), null);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.reject_offer_counter)
    void counterOffer() {
        // Two-step flow: the first click only reveals the counter input and hides
        // counterOfferLayout, and a later click submits. The layout's visibility is what records
        // which step is next.
        if (counterValueLayout.getVisibility() == View.GONE) {
            counterValueLayout.setVisibility(View.VISIBLE);
            counterLabel.setVisibility(View.VISIBLE);
            offerEditText.setVisibility(View.VISIBLE);
            counterOfferLayout.setVisibility(View.GONE);
        } else {
            try {

                // For example, with a base price of 1000, a bid of 1000 shows the "too low" toast
                // and 1001 is sent; only a strictly higher bid is accepted. A text that can't be
                // parsed lands in the catch and marks the field with an error.
                long offerBid = Utilities.getNumberFromCurrencyString(offerEditText.getText());
                if (offerBid > modelItem.getBase_price()) {
                    // The long is wrapped in BigInteger and read straight back with longValue(),
                    // so the value sent is the same offerBid.
                    BigInteger conterOfferValue = BigInteger.valueOf(offerBid);
                    PlaceCounterOfferBody body = new PlaceCounterOfferBody(modelItem.getBuyerId(),
                            modelItem.getVenueId(), conterOfferValue.longValue());
                    ((PropertyOfferPresenter) presenter).counterOffer(body, getContext());
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.counter_offer_price_too_low), Toast.LENGTH_SHORT).show();
                }

            } catch (NumberFormatException nfe) {
                showAlert();
            }
        }
    }

    /**
     * Puts the error on the edit field itself, so the message shows next to the input that failed
     * to parse.
     */
    public void showAlert() {
        offerEditText.setError(getString(R.string.alert_message_enter_bid));
    }

    @OnClick(R.id.accept_offer_button)
    void showAcceptConfirmDialog() {
        showConfirmDialog(getContext(), true);
    }

    @OnClick(R.id.reject_offer_button)
    void showRejectConfirmDialog() {
        showConfirmDialog(getContext(), false);
    }


    /**
     * Builds and shows a cancelable yes/no dialog and returns it. Only the positive button acts,
     * and isAccept chooses between accepting and rejecting; "no" or cancelling leaves the offer
     * untouched.
     */
    public Dialog showConfirmDialog(Context transitionContext, final boolean isAccept) {

        return new MaterialDialog.Builder(transitionContext)
                .cancelable(true)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.no)
                .positiveColorRes(R.color.primary_blue)
                .negativeColorRes(R.color.primary_blue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (isAccept) {
                            acceptCurrentOffer();
                        } else {
                            rejectCurrentOffer();
                        }
                    }


                })
                .content(transitionContext.getString(R.string.confirm_message))
                .show();
    }


    /**
     * Plain offers send an AcceptRejectOffer built from the whole model. Counteroffers send the
     * venue and seller ids, and that presenter call also gets a Context.
     */
    void acceptCurrentOffer() {
        if ((modelItem.getType() == null) || (modelItem.getType().contentEquals("EstateOfferInfo"))) {
            AcceptRejectOffer emptyBus = new AcceptRejectOffer(modelItem);
            ((PropertyOfferPresenter) presenter).acceptOffer(emptyBus);
        } else {
            AcceptRejectCounterOffer counterOffer = new AcceptRejectCounterOffer(
                    modelItem.getVenueId(),
                    modelItem.getSellerId());

            ((PropertyOfferPresenter) presenter).acceptCounterOffer(counterOffer, getContext());
        }
    }

    /**
     * Mirrors acceptCurrentOffer with the same type test, calling the reject presenter methods
     * instead.
     */
    void rejectCurrentOffer() {
        if ((modelItem.getType() == null) || (modelItem.getType().contentEquals("EstateOfferInfo"))) {
            AcceptRejectOffer emptyBus = new AcceptRejectOffer(modelItem);
            ((PropertyOfferPresenter) presenter).rejectOffer(emptyBus);
        } else {
            AcceptRejectCounterOffer counterOffer = new AcceptRejectCounterOffer(
                    modelItem.getVenueId(),
                    modelItem.getSellerId());
            ((PropertyOfferPresenter) presenter).rejectCounterOffer(counterOffer, getContext());
        }
    }

    /**
     * The BaseView hook for supplying the presenter; each call returns a new instance from
     * createPropertyOfferPresenter.
     */
    @Override
    protected BasePresenter onPresenterCreate() {
        return createPropertyOfferPresenter();
    }
}
