/*
 * A form for offering to buy part of a shareholder's stake in an asset. bind must run first: it
 * stores the holder's percentage, passes price, holder and asset to the AssetOfferPresenter, fills
 * the banner and user card, sets a minimum-offer hint and sizes the seek bar. Moving the seek bar
 * turns progress into a share count and percentage, updates the label and recomputes the minimum.
 * A text watcher reformats typed amounts. makeOffer sends the amount only when it is above the
 * minimum, and checkLevel locks the form below level 8.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.ButtonTitleNumberIcon;
import com.torrifen.app.customviews.CustomSeekBar;
import com.torrifen.app.customviews.UserOfferView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.AssetOfferPresenter;

public final class AssetOfferView extends BaseView<AssetOfferPresenter> {

    @InjectView(R.id.asset_banner)
    AssetBanner assetBanner;
    @InjectView(R.id.view_user_offer)
    UserOfferView userView;
    @InjectView(R.id.seek_b)
    CustomSeekBar customSeekBar;
    @InjectView(R.id.offer_edit_text)
    EditText offerEditText;
    @InjectView(R.id.offer_percent)
    TextView offerPercentTextView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.level_required_label)
    TextView leverRequired;
    @InjectView(R.id.make_offer)
    CardView makeOffer;
    @InjectView(R.id.make_offer_button)
    ButtonTitleNumberIcon makeOfferLabel;
    @InjectView(R.id.cash_balance)
    TextView cashBalance;

    /**
     * The minimum amount currently shown as the hint; set by bind and by each seek-bar change, and
     * makeOffer checks the typed amount against it.
     */
    private long minimalOffer;
    /**
     * The holder's percentage from bind; it is the seek bar's maximum and the base that
     * calculateShares works from.
     */
    private float percent;
    /**
     * The percentage picked on the seek bar, which makeOffer sends; it stays 0f until the progress
     * listener sets it.
     */
    private float sharesAsPercent;

    public AssetOfferView(final Context context) {
        this(context, null);
    }

    public AssetOfferView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetOfferView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The result goes into the hint, not the text, so an amount the user has already typed is
     * kept.
     */
    private void calculateNewPrice(final float shares) {

        final long fullPrice = presenter.getFullPrice();
        // Calculate how much money we'd need to purchase that %
        minimalOffer = computation.money(fullPrice, shares);
        final String calculatedValue = Utilities.getCurrencyString(minimalOffer);

        offerEditText.setHint(calculatedValue);
    }

    private void checkLevel() {
        // Below level 8 the card stops taking clicks, is greyed out and shows a lock icon, and the
        // amount field can no longer take focus.
        if(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 8L) {
            leverRequired.setVisibility(VISIBLE);
            leverRequired.setText(Utilities.getString(R.string.offer_level_lock, new Object[]{8L}));
            makeOffer.setClickable(false);
            makeOffer.setBackgroundColor(getResources().getColor(R.color.app_gray));
            makeOfferLabel.setEnabled(false);
            makeOfferLabel.setBackgroundColor(getResources().getColor(R.color.app_gray));
            makeOfferLabel.setIcon(R.drawable.ic_lock);
            offerEditText.setFocusable(false);
            customSeekBar.setClickable(false);
        }else {
            leverRequired.setVisibility(GONE);
        }
    }

    private void setupSeekBar(final float max) {
        customSeekBar.setMax(max);
        // Progress starts at the maximum, so the holder's whole stake is selected at first.
        customSeekBar.setProgress(customSeekBar.getMax());
        customSeekBar.setRightLabelText(max);
    }

    private void updatePercentageLabels(float shares, final long numberShares) {
        offerPercentTextView.setText(getString(R.string.marketplace_offer_amount_for_x, Utilities.getPercentNumber(shares)));
        // The card is enabled only when at least one share is selected.
        makeOffer.setEnabled(numberShares > 0);
    }

    @Override
    public void afterViews() {
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        initProgressBar();
        checkLevel();
        Utilities.onKeyboardStatChange(this, new Utilities.OnKeyboardShowListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        offerEditText.addTextChangedListener(new TextWatcher() {
            // Holds the text before each change so a value that fails to parse can be put back.
            String previousText;
            // Calling setText inside onTextChanged fires this watcher again; this flag makes that
            // nested call do nothing.
            boolean updating = false;
            boolean arabicInput = false;

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                previousText = s.toString();
                // The flag keeps the Arabic path when the text held Arabic digits before the edit,
                // even if the new text no longer looks Arabic.
                if(MarketplaceDetailsView.isProbablyArabic(previousText)) {
                    arabicInput = true;
                }
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if(!updating) {
                    updating = true;
                    try {
                        if(arabicInput || MarketplaceDetailsView.isProbablyArabic(s.toString())) {
                            // Integer.parseInt accepts Arabic-Indic digits, so the value is parsed
                            // and re-rendered in that script; a separator or a value above int
                            // range throws and falls through to the catch.
                            offerEditText.setText(convertToArabic(Integer.parseInt(s.toString())));
                        } else {
                            // Every non-digit is stripped first: "1,2a5" becomes 125 and is shown
                            // again in the format of getStringNumber.
                            long value = Long.parseLong(s.toString().replaceAll("[^0-9]", ""));
                            offerEditText.setText(Utilities.getStringNumber(value));
                        }
                    } catch(NumberFormatException ex) {
                        // An empty field is left empty; any other text that failed to parse is
                        // reverted to what it was before the edit.
                        if(s.length() != 0) {
                            offerEditText.setText(previousText);
                        }
                    }
                    // setText put the cursor at the start, so it is moved back to the end for
                    // further typing.
                    offerEditText.setSelection(offerEditText.length());
                    updating = false;
                    // The flag is cleared after each handled change, so the next beforeTextChanged
                    // decides again.
                    arabicInput = false;
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        customSeekBar.setSeekBarListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
                // Each move goes progress, then share count, then percentage, then label and card
                // state, then the new minimum and its hint.
                final long numberShares = customSeekBar.calculateShares(percent, progress);
                sharesAsPercent = computation.percentage(numberShares);
                updatePercentageLabels(sharesAsPercent, numberShares);
                calculateNewPrice(sharesAsPercent);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });
    }

    public void bind(final long fullPrice, final ShareHoldersOwners.ShareHolderUser shareHolder, final AssetItem assetItem) {
        // percent is set before setupSeekBar, which uses it as the bar's maximum.
        percent = computation.percent(shareHolder);
        presenter.bind(fullPrice, shareHolder, assetItem);
        assetBanner.setupBanner(assetItem);
        userView.setData(0, shareHolder);
        userView.setFullPrice(fullPrice);
        userView.setData(0, shareHolder);
        // The starting minimum comes from the holder and the full price, and it lasts until the
        // seek bar moves.
        minimalOffer = computation.amount(shareHolder, fullPrice);
        offerEditText.setHint(Utilities.getCurrencyString(minimalOffer));
        setupSeekBar(percent);
    }

    @Override
    public int contentId() {
        return R.layout.view_asset_offer;
    }

    /**
     * Replaces each Western digit with its Arabic-Indic form, U+0660 to U+0669. For example, 305
     * becomes three Arabic-Indic digits. A minus sign is left as it is, and the order of the
     * replacements does not matter.
     */
    public String convertToArabic(int value) {
        String valueInArabic = value + "";
        valueInArabic = valueInArabic.replaceAll("1", "\u0661");
        valueInArabic = valueInArabic.replaceAll("2", "\u0662");
        valueInArabic = valueInArabic.replaceAll("3", "\u0663");
        valueInArabic = valueInArabic.replaceAll("4", "\u0664");
        valueInArabic = valueInArabic.replaceAll("5", "\u0665");
        valueInArabic = valueInArabic.replaceAll("6", "\u0666");
        valueInArabic = valueInArabic.replaceAll("7", "\u0667");
        valueInArabic = valueInArabic.replaceAll("8", "\u0668");
        valueInArabic = valueInArabic.replaceAll("9", "\u0669");
        valueInArabic = valueInArabic.replaceAll("0", "\u0660");
        return valueInArabic;
    }

    @OnClick(R.id.make_offer)
    public void makeOffer() {
        // make an offer
        final float percentage = sharesAsPercent;
        // get offer amount from user

        long propertyValue = Utilities.getNumberFromCurrencyString(offerEditText.getText());
        // The amount must be strictly greater: with a minimum of 1000, typing 1000 opens the
        // dialog, which quotes the minimum.
        if(minimalOffer < propertyValue) {
            presenter.makeOffer(percentage, propertyValue);
        } else {
            showInformDialog(getString(R.string.alert_title_ooops), Utilities.getString(R.string.asset_offer_minimum, new Object[]{Utilities.getCurrencyString(minimalOffer)}), null);
        }
    }

    @Override
    public AssetOfferPresenter onPresenterCreate() {
        return new AssetOfferPresenter(this);
    }

    /**
     * Shows the message as an error on the amount field itself.
     */
    public void showEditTextError(CharSequence message) {
        this.offerEditText.setError(message);
    }
}
