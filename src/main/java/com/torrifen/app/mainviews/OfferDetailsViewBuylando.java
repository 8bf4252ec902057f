/*
 * Shows one property offer as an Android view: who made it, the offered or countered amount, the
 * base price and the player's cash and coin balances, and lets the user accept, reject, counter
 * once or open the other player's lands on a map. setModel stores the offer, fills the banner and
 * then setData fills the labels and installs a watcher that reformats the counter amount while it
 * is typed. The click handlers build AcceptRejectOffer requests from the stored offer and hand
 * them to the presenter, so setModel has to run before any button can be used. A nonzero counter
 * price switches the screen between showing the original offer and showing a counter.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.requests.AcceptRejectOffer;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.customviews.ButtonCardView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PropertyOfferPresenterBuylando;
import com.torrifen.app.misc.CircleTransformation;
import com.torrifen.app.misc.Routing;

import java.math.BigInteger;

public class OfferDetailsViewBuylando extends BaseView {

    /**
     * Every field annotated here is assigned by the injector during the constructor and cleared
     * again by its reset.
     */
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
    TextView basicValue;

    @InjectView(R.id.counter_offer_view)
    LinearLayout counterOfferLayout;

    @InjectView(R.id.counter_value_layout)
    LinearLayout counterValueLayout;

    @InjectView(R.id.counter_label)
    TextView counterLabel;

    @InjectView(R.id.offer_edit_text)
    EditText offerEditText;

    @InjectView(R.id.counter_once)
    TextView counterOnce;

    @InjectView(R.id.reject_offer_counter)
    CardView rejectButton;

    @InjectView(R.id.cash_balance)
    TextView cashBalance;

    @InjectView(R.id.coin_balance_label)
    TextView coinsBalanceLabel;

    @InjectView(R.id.coin_balance)
    TextView coinBalance;

    @InjectView(R.id.accept_offer_button)
    ButtonCardView offer_btn;

    /**
     * Null until setModel runs; setData and every click handler dereference it.
     */
    private PropertyOfferItem modelItem;

    public OfferDetailsViewBuylando(Context context) {
        this(context, null);
    }

    public OfferDetailsViewBuylando(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so injection happens for every way the view is
     * created.
     */
    public OfferDetailsViewBuylando(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection needs the annotated ids present once the superclass constructor returns; any
        // that is missing makes the lookup throw here.
        ButterKnife.inject(this);
    }


    /**
     * A failed load shows the white placeholder instead, and the circle transform crops either
     * result before it reaches userIcon.
     */
    private void loadBuyerPhoto(final String userPhoto) {
        AppController.getInstance().picasso().load(userPhoto).error(R.drawable.ic_placeholder_white).transform
                (new CircleTransformation()).into(userIcon);
    }

    /**
     * Once the offer already carries a counter price, the counter prompt and its button are
     * hidden, so an offer can be countered at most once from this view.
     */
    private void setCounterButton(PropertyOfferItem modelItem) {
        if (modelItem.getCounter_price() != 0) {
            counterOnce.setVisibility(GONE);
            rejectButton.setVisibility(GONE);
        }
    }

    /**
     * Reads modelItem as well as item; setModel assigns the field before calling this, so both
     * refer to the same offer.
     */
    private void setData(PropertyOfferItem item) {
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        coinsBalanceLabel.setText(R.string.global_coin_balance);
        coinBalance.setText(String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE)));

        computation.sharesPercent(item);
        if (modelItem.getCounter_price() == 0) {
            offerForAmount.setText(R.string.offer_for_amount);
        } else {
            offerForAmount.setText(R.string.counter_offer_for_amount);
        }


        basicValueLabel.setText(R.string.basic_value);
        // A zero counter price means the offer is still the original one, so the offered price and
        // the sending player are shown; otherwise the counter price and the receiving player are
        // shown.
        if (modelItem.getCounter_price() == 0) {
            getOfferForAmountValue.setText(Utilities.getCurrencyString(item.getOffer_price()));
            userName.setText(item.getFrom_player_id_name());
            loadBuyerPhoto(item.getFrom_player_id_url());
        } else {
            getOfferForAmountValue.setText(Utilities.getCurrencyString(item.getCounter_price()));
            userName.setText(item.getTo_player_id_name());
            loadBuyerPhoto(item.getTo_player_id_url());
        }
        basicValue.setText(Utilities.getCurrencyString(item.getBase_price()));
        counterOnce.setText(getString(R.string.counter_offer_just_once));

        setCounterButton(item);

        // Edit Text: reformat the entered number while typing
        offerEditText.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before the current edit so it can be restored when the new
            // text won't parse.
            private String s;
            // Guards against re-entry: setText below fires this watcher again, and without the
            // flag the reformatting would recurse.
            boolean updating = false;
            // Set in beforeTextChanged when the old text looks Arabic, so the Arabic branch is
            // taken even if the new text alone would not trigger it.
            boolean arabic = false;

            public void beforeTextChanged(
                    CharSequence s, int start, int count,
                    int after) {

                this.s = s.toString();
                if (MarketplaceDetailsView.isProbablyArabic(this.s)) {
                    arabic = true;
                }
            }

            public void onTextChanged(
                    CharSequence s, int start, int before, int count) {
                if (updating == false) {
                    updating = true;
                    try {
                        if (arabic || MarketplaceDetailsView.isProbablyArabic(s.toString())) {
                            offerEditText.setText(AppPreferences.convertToArabic(Integer.parseInt(s.toString())));
                        } else {
                            // Non-digits such as grouping separators are stripped before parsing,
                            // e.g. typing a 5 after "1,234" gives "12345" and then 12345, which is
                            // formatted again as a whole.
                            long num = Long.parseLong(s.toString().replaceAll("[^0-9]", ""));
                            offerEditText.setText(Utilities.getStringNumber(num));
                        }
                    } catch (NumberFormatException e) {
                        // An empty field is left empty so the user can clear it; any other
                        // unparseable text is replaced with the previous text.
                        if (s.length() != 0) {
                            offerEditText.setText(this.s);
                        }
                    }

                    // Rewriting the text moves the cursor, so it is put back at the end to keep
                    // typing append-only.
                    offerEditText.setSelection(offerEditText.length());
                    updating = false;
                    arabic = false;
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected int contentId() {
        return R.layout.view_property_offer_details_buylando;
    }

    @Override
    protected void afterViews() {

    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    /**
     * The only entry point that fills the view; it must be called with the offer before the
     * buttons are usable, since all their handlers read the stored model.
     */
    public void setModel(PropertyOfferItem modelItem) {
        this.modelItem = modelItem;
        setupBanner(modelItem);
        setData(modelItem);
    }

    private void setupBanner(PropertyOfferItem model) {
        // Non-Buylando offers build the banner from the venue's category and name, which requires
        // getPropertyItem and its venue to be present.
        if (!model.isBuylando()) {
            bannerView.init(model.getPropertyItem().getVenue().getCategory(), model.getPropertyItem().getVenue().getName());
        } else {
            bannerView.init(model);
        }

    }

    /**
     * The click handlers cast presenter to this type, so an override must still return a
     * PropertyOfferPresenterBuylando or each click will throw.
     */
    protected PropertyOfferPresenterBuylando createPresenter() {
        return new PropertyOfferPresenterBuylando(this);
    }

    /**
     * Acts in two steps on the same button: the first click only reveals the amount input and
     * hides the counter prompt, the second sends the entered amount as a counter.
     */
    @OnClick(R.id.reject_offer_counter)
    void counterOffer() {

        if (counterValueLayout.getVisibility() == GONE) {
            counterValueLayout.setVisibility(VISIBLE);
            counterLabel.setVisibility(VISIBLE);
            offerEditText.setVisibility(VISIBLE);
            counterOfferLayout.setVisibility(GONE);
        } else {
            try {

                // Input that can't be read as a currency number throws NumberFormatException,
                // which is turned into an error shown on the field instead of a request.
                BigInteger bid = BigInteger.valueOf(Utilities.getNumberFromCurrencyString((offerEditText.getText())));
                AcceptRejectOffer acceptRejectOffer = new AcceptRejectOffer(modelItem.getId(), "counter", "counter", bid.longValue());
                ((PropertyOfferPresenterBuylando) presenter).counterOffer(acceptRejectOffer, this.getContext());
            } catch (NumberFormatException exeception) {
                showAlert();
            }


        }
    }

    @OnClick(R.id.accept_offer_button)
    void onAcceptOfferClick() {
        AcceptRejectOffer acceptRejectOffer = null;
        // The two conditions are complementary, so exactly one request is always built: "offer"
        // when there is no counter price yet, "counter" when there is one.
        if (modelItem.getCounter_price() == 0) {
            acceptRejectOffer = new AcceptRejectOffer(modelItem.getId(), "accept", "offer");
        }
        if (modelItem.getCounter_price() != 0) {
            acceptRejectOffer = new AcceptRejectOffer(modelItem.getId(), "accept", "counter");
        }


        ((PropertyOfferPresenterBuylando) presenter).acceptOffer(acceptRejectOffer);
    }

    @OnClick(R.id.reject_offer_button)
    void onRejectOfferClick() {
        // Uses "offer" as its type even when a counter price exists, unlike the accept path.
        AcceptRejectOffer acceptRejectOffer = new AcceptRejectOffer(modelItem.getId(), "cancel", "offer");
        ((PropertyOfferPresenterBuylando) presenter).rejectOffer(acceptRejectOffer);
    }

    @OnClick(R.id.users_portfolio_button)
    void onViewUserPortfolio() {
        // The map is opened at the offer's coordinates with the sending player as owner, so it
        // shows that player's lands in buy mode.
        Result result = new Result();
        result.setLat(modelItem.getLat());
        result.setLon(modelItem.getLon());
        result.setOwner(modelItem.getFrom_player_id());
        Intent intent = Routing.startMapActivity(getContext(), Utilities.getString(R.string.land_details_title), MapType.BUY_LANDS, result);
        getContext().startActivity(intent);
    }

    /**
     * Puts the error on the amount field itself rather than opening a dialog.
     */
    public void showAlert() {
        offerEditText.setError(getString(R.string.alert_message_enter_bid));
    }
}
