/*
 * Shows a land tile's owner, base price and the player's cash and coin balances, and lets the
 * player type an offer and submit it through OfferPresenterBuylando. setModel must be called
 * first: it stores the tile and player position, sets up the banner and runs setData to fill the
 * widgets. onAcceptOfferClick later reads that stored tile. A TextWatcher reformats the offer
 * field on each edit, and the field's text is parsed back into a number when the offer is checked
 * against the tile price and the stored cash balance.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.requests.PlaceOfferBody;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.OfferPresenterBuylando;
import com.torrifen.app.misc.CircleTransformation;

public class BuyLandOfferView extends BaseView {
    /**
     * Scrolled fully down by afterViews whenever the keyboard is shown.
     */
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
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
    @InjectView(R.id.amount_label)
    TextView amountLabel;
    @InjectView(R.id.offer_edit_text)
    EditText offerEditText;

    @InjectView(R.id.owner_label)
    TextView ownerLabel;

    @InjectView(R.id.cash_balance)
    TextView cashBalance;

    @InjectView(R.id.coin_balance_label)
    TextView coinsBalanceLabel;

    @InjectView(R.id.coin_balance)
    TextView coinBalance;
    /**
     * Its clicks reach onAcceptOfferClick through the generated injector. It is disabled for
     * players below level 28.
     */
    @InjectView(R.id.make_offer_btn)
    CardView makeOfferBtn;
    /**
     * Tile being bid on. It is null until setModel runs, and onAcceptOfferClick dereferences it.
     */
    private Tile modelItem;
    /**
     * Player position taken from setModel and sent unchanged in the PlaceOfferBody.
     */
    private double player_lat, player_lon;

    public BuyLandOfferView(Context context) {
        this(context, null);
    }

    public BuyLandOfferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLandOfferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Binds the annotated fields through the generated injector, which also attaches the
        // make-offer click listener.
        ButterKnife.inject(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_offer_details_buylando;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createOfferPresenter();
    }

    protected OfferPresenterBuylando createOfferPresenter() {
        return new OfferPresenterBuylando(this);
    }

    /**
     * Balances come from AppPreferences, and the owner, price and avatar come from the tile.
     */
    private void setData(Tile modelItem) {

        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        coinBalance.setText(String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE)));
        coinsBalanceLabel.setText(R.string.coins);

        userName.setText(modelItem.getAvatar().getName());
        // The icon is requested twice: first with null, then with the owner's avatar URL further
        // down.
        loadBuyerPhoto(null);
        offerForAmount.setText(R.string.basic_value);
        getOfferForAmountValue.setText(Utilities.getCurrencyString(modelItem.getPrice().longValue()));

        // Level gate. For example, CURRENT_LEVEL 27 locks the field and greys the button, while 28
        // or higher enables the button.
        if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 28) {
            amountLabel.setText(R.string.title_required_level);
            offerEditText.setFocusable(false);
            makeOfferBtn.setEnabled(false);
            makeOfferBtn.setBackgroundColor(getResources().getColor(R.color.app_gray));
        } else {
            amountLabel.setText(R.string.offer_for_land);
            makeOfferBtn.setEnabled(true);
        }

        ownerLabel.setText(R.string.owner);
        loadBuyerPhoto(modelItem.getAvatar().getUrl());

        // Reformats the typed offer with grouping, or as Arabic-Indic digits when the input was Arabic
        offerEditText.addTextChangedListener(new TextWatcher() {
            // Text from before the edit, put back when the new text cannot be parsed.
            String previousText;
            // setText inside onTextChanged fires this watcher again. This flag makes that nested
            // call do nothing.
            boolean isUpdating = false;
            // Covers one edit only: it is set when either the old or new text looks Arabic, and
            // cleared after each reformat.
            boolean isArabicInput = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                if (MarketplaceDetailsView.isProbablyArabic(previousText)) {
                    isArabicInput = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!isUpdating) {
                    isUpdating = true;
                    if (MarketplaceDetailsView.isProbablyArabic(s.toString())) {
                        isArabicInput = true;
                    }
                    try {
                        if (!isArabicInput) {
                            // Strips separators and any other non-digits before parsing. For
                            // example, "1,2345" parses as 12345 and is redisplayed via
                            // Utilities.getStringNumber.
                            long parseLong = Long.parseLong(s.toString().replaceAll("[^0-9]", ""));
                            offerEditText.setText(Utilities.getStringNumber(parseLong));
                        } else {
                            // Integer.parseInt accepts Arabic-Indic digits, because it uses
                            // Character.digit. Text with separators, or a value past
                            // Integer.MAX_VALUE, throws and falls into the catch.
                            offerEditText.setText(convertToArabic(Integer.parseInt(s.toString())));
                        }
                    } catch (NumberFormatException e) {
                        if (s.length() != 0)
                            offerEditText.setText(previousText);
                    }
                    // Moves the cursor back to the end after the text was rewritten.
                    offerEditText.setSelection(offerEditText.length());

                    isUpdating = false;
                    isArabicInput = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Turns the displayed offer text back into a number via Utilities, so a grouped value such as
     * the one shown in the field can be compared with prices.
     */
    private Long invalidateString(String input) {
        return Utilities.getNumberFromCurrencyString(input);
    }

    /**
     * Replaces each ASCII digit with its Arabic-Indic counterpart. For example, 250 becomes ٢٥٠,
     * and a negative value keeps its minus sign.
     */
    public String convertToArabic(int value) {
        String newValue = (value + "").replaceAll("1", "١").replaceAll("2", "٢")
                .replaceAll("3", "٣").replaceAll("4", "٤")
                .replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧")
                .replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
        return newValue;
    }

    /**
     * Draws the image into userIcon cropped to a circle. If loading fails, the small person
     * placeholder is shown instead.
     */
    private void loadBuyerPhoto(String avatar) {
        AppController.getInstance().picasso().load(avatar).
                error(R.drawable.ic_placeholder_person_small)
                .transform(new CircleTransformation())
                .into(userIcon);
    }

    @OnClick(R.id.make_offer_btn)
    void onAcceptOfferClick() {
        // The offer must be at least the tile price. For example, with a price of 5000, an offer
        // of 4999 shows the too-low toast and nothing is sent.
        if (invalidateString(offerEditText.getText().toString()) < modelItem.getPrice()) {
            Toast.makeText(getContext(), "Your offer is too low", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored cash balance must cover the offered amount.
        if (Long.valueOf(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)) < invalidateString(offerEditText.getText().toString())) {
            Toast.makeText(getContext(), "You dont have enough cash", Toast.LENGTH_SHORT).show();
            return;
        }
        // Row and column identify the tile. "place" is passed as a fixed string, along with the
        // stored player id, the parsed offer and the coordinates from setModel.
        PlaceOfferBody placeOfferBody = new PlaceOfferBody(modelItem.getRow(), modelItem.getCol(), AppPreferences.getString(PrefsKeys.PLAYER_ID),"place",invalidateString(offerEditText.getText().toString()), player_lat,player_lon);
        ((OfferPresenterBuylando) presenter).placeOffer( placeOfferBody);
    }

    /**
     * Scrolls the page fully down each time the keyboard is shown. Hiding the keyboard does
     * nothing.
     */
    protected
    @Override
    void afterViews() {
        Utilities.onKeyboardStatChange(this, new Utilities.OnKeyboardShowListener() {
            @Override
            public void onShow() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

            @Override
            public void onHide() {
            }
        });
    }

    /**
     * Stores the tile and coordinates before setupBanner and setData run, since later clicks
     * depend on them.
     */
    public void setModel(Tile model, double lat, double lon) {
        this.modelItem = model;
        player_lat = lat;
        player_lon = lon;
        setupBanner(model);

        setData(model);
    }

    private void setupBanner(Tile model) {
        bannerView.init(model);
    }
}
