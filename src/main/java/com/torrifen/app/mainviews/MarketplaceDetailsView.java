/*
 * Shows one marketplace item and lets the user type and submit a bid on it. setData must run
 * before the labels or the bid button are used, because it stores the item, gets the percentage
 * from computation and fills the banner and text views. afterViews shows the stored cash balance,
 * scrolls to the bottom whenever the keyboard opens, and attaches a watcher that reformats the
 * offer field as the user types. The watcher caps the offer near 1.5 times the highest bid and
 * keeps Arabic-Indic digits when they were typed. onBidClicked parses the field and sends any
 * offer above the highest bid to the presenter.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.MarketplaceDetailsPresenter;

import java.math.BigInteger;

public class MarketplaceDetailsView extends BaseView {

    @InjectView(R.id.scroll_view)
    ScrollView            scrollView;
    @InjectView(R.id.banner)
    BannerView            banner;
    @InjectView(R.id.offer_edit_text)
    EditText              offerEditText;
    @InjectView(R.id.bid_amount_for_percent)
    TextView              bidAmountForPercent;
    @InjectView(R.id.cash_balance)
    TextView cashBalance;

    @InjectView(R.id.highest_bid_value)
    TextView              highestBidValue;
    @InjectView(R.id.percentage_to_bid_value)
    TextView              percentageToBid;

    /**
     * Set only by setData; read by fillViews, setupBanner, the text watcher and onBidClicked, so
     * those need setData to have run first.
     */
    private MarketplaceItem item;
    private float percentage;

    public MarketplaceDetailsView(final Context context) {
        this(context, null);
    }

    public MarketplaceDetailsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketplaceDetailsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.inject(this);
    }

    /**
     * The hint range runs from one above the highest bid to one below 1.5 times it, truncated: a
     * highest bid of 1000 gives 1001 and 1499.
     */
    private void fillViews() {
        percentageToBid.setText(getString(R.string.global_percentage, percentage));
        bidAmountForPercent
                .setText(getString(R.string.marketplace_offer_bid_amount_between_x_and_y, Utilities
                        .getStringNumber(item.getHighestBid() + 1), Utilities.getStringNumber((long) (item.getHighestBid() * 1.5) - 1)));

        final String currency = Utilities.getCurrencyString(item.getHighestBid());
        highestBidValue.setText(currency);
        offerEditText.setHint(currency);
    }

    /**
     * Walks the string by code point so surrogate pairs are stepped over whole, and returns true
     * on the first code point in U+0600..U+06E0, a block that contains the Arabic-Indic digits; an
     * empty string returns false.
     */
    public static boolean isProbablyArabic(String s) {
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0)
                return true;
            i += Character.charCount(c);
        }
        return false;
    }

    private void setupBanner() {
        banner.init(item.getVenue());
    }

    @Override
    protected void afterViews() {
        // The balance comes from preferences rather than from the item, so it can differ from
        // server state until the preference is rewritten.
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        Utilities.onKeyboardStatChange(MarketplaceDetailsView.this, new Utilities.OnKeyboardShowListener() {
            @Override
            public void onShow() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onHide() {
            }
        });
        // Every setText below fires this watcher again; updating makes those nested calls do
        // nothing, and str keeps the text from before the edit so it can be restored when parsing
        // fails.
        offerEditText.addTextChangedListener(new TextWatcher() {
            boolean updating  = false;
            boolean converted = false;
            String  str;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                str = charSequence.toString();
                // Records that the text was Arabic before this edit, so the Arabic branch is still
                // taken when the new text no longer contains Arabic digits.
                if (isProbablyArabic(str)) converted = true;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (updating == false) {
                    try {
                        updating = true;
                        if (converted || isProbablyArabic(charSequence.toString())) {
                            // Integer.parseInt accepts Unicode decimal digits, so "١٢٠٠" parses to
                            // 1200. With a highest bid of 1000 the cap is 1500, so 1600 becomes
                            // 1499, a toast shows, and the value is written back in Arabic-Indic
                            // digits.
                            int arabicValue = Integer.parseInt(charSequence.toString());
                            long arabicMax = (long) (item.getHighestBid() * 1.5);
                            if (arabicValue > arabicMax) {
                                arabicValue = (int) (arabicMax - 1);
                                Toast.makeText(getContext(), getString(R.string.marketplace_offer_maximum_offer, (item.getHighestBid() * 1.5 - 1)), Toast.LENGTH_SHORT).show();
                            }
                            offerEditText.setText(convertToArabic(arabicValue));
                        } else {
                            // Stripping non-digits removes grouping characters added by
                            // getStringNumber, so "1,200" becomes 1200 before it is reformatted. A
                            // value up to the cap is kept, and anything above it becomes cap minus
                            // one.
                            long value = Long.valueOf(charSequence.toString().replaceAll("[^0-9]", ""));
                            long max = (long) (item.getHighestBid() * 1.5);
                            if (value <= max) {
                                offerEditText.setText(Utilities.getStringNumber(value));
                            } else {
                                offerEditText.setText(String.valueOf(max - 1));
                                Toast.makeText(getContext(), getString(R.string.marketplace_offer_maximum_offer, (item.getHighestBid() * 1.5 - 1)), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Text that cannot be parsed, including text with every digit stripped,
                        // throws here; a non-empty field reverts to the previous text and an
                        // emptied field is left empty.
                        if (charSequence.length() != 0) {
                            offerEditText.setText(str);
                        }
                    }
                    // setText moves the cursor to the start, so it is put back at the end before
                    // the guard flags are cleared.
                    offerEditText.setSelection(offerEditText.length());
                    updating = false;
                    converted = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    protected MarketplaceDetailsPresenter createPresenter() {
        return new MarketplaceDetailsPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_marketplace_details;
    }

    /**
     * Each ASCII digit is swapped for its Arabic-Indic counterpart, so 1499 becomes "١٤٩٩"; a
     * minus sign is left unchanged.
     */
    public String convertToArabic(int value) {
        String newValue = (value + "").replaceAll("1", "١").replaceAll("2", "٢")
                .replaceAll("3", "٣").replaceAll("4", "٤")
                .replaceAll("5", "٥").replaceAll("6", "٦")
                .replaceAll("7", "٧").replaceAll("8", "٨")
                .replaceAll("9", "٩").replaceAll("0", "٠");
        return newValue;
    }

    /**
     * The highest bidder only gets a toast and nothing is sent. Otherwise the offer must be at
     * least one above the highest bid. No upper bound is checked here, because the text watcher
     * caps the field.
     */
    @OnClick(R.id.bid_button)
    void onBidClicked() {
        if (item.isHighestBidder()) {
            Toast.makeText(getContext(),
                    getString(R.string.marketplace_offer_highets_bidder),
                    Toast.LENGTH_SHORT).show();
        } else {
            try {
                final long newOffer = Utilities.getNumberFromCurrencyString(offerEditText.getText());
                final BigInteger numericValue = BigInteger.valueOf(newOffer);
                if (newOffer < (item.getHighestBid() + 1)) {
                    Toast.makeText(getContext(),
                            getString(R.string.marketplace_offer_minimum_offer,
                                    item.getHighestBid() + 1),
                            Toast.LENGTH_SHORT).show();
                } else {
                    ((MarketplaceDetailsPresenter) presenter).makeABid(item.getVenue().getId(), item.getAuction().getId(), numericValue);
                }
            } catch (NumberFormatException e) {
                // Text that Utilities cannot read as a number shows an error on the field instead
                // of sending a bid.
                showAlert();
            }
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }


    /**
     * The item is stored before setupBanner and fillViews run because both read it.
     */
    public void setData(MarketplaceItem itemData) {
        this.item = itemData;
        this.percentage = computation.percentageSharesForSale(itemData);
        setupBanner();
        fillViews();
    }

    public void showAlert() {
        offerEditText.setError(getString(R.string.alert_message_enter_bid));
    }

}
