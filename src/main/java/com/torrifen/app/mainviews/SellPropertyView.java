/*
 * Lets the user sell part of a property. Each seek bar move converts the bar's progress into a
 * share count with the custom seek bar and refreshes the percentage and pre-tax sale labels. The
 * sell and marketplace buttons send the venue id and that count to the SellPropertyPresenter.
 * setData must run before any move or click, since both read the stored item. The two tax labels
 * come from the presenter's TaxConfig, or are fixed at 20 and 10 percent when it returns none.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.TaxConfig;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.customviews.CustomSeekBar;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.SellPropertyPresenter;

public class SellPropertyView extends BaseView implements SeekBar.OnSeekBarChangeListener {
    @InjectView(R.id.sell_venue_to_bank)
    TextView sellVenueToBank;

    @InjectView(R.id.sell_bank_tax)
    TextView sellBankTax;

    @InjectView(R.id.sell_marketplace_tax)
    TextView sellMarketplaceTax;

    @InjectView(R.id.banner)
    BannerView banner;

    @InjectView(R.id.seekb)
    CustomSeekBar seekBar;

    @InjectView(R.id.percentage_to_sell_value)
    TextView percentageToSell;

    @InjectView(R.id.sales_pre_tax_value)
    TextView salesPreTax;

    @InjectView(R.id.button_marketplace_ask)
    View listToMarketplace;

    @InjectView(R.id.button_sell_asset)
    View sellAsset;

    /**
     * The property being sold; null until setData is called.
     */
    private PropertyItem item;

    /**
     * Share count last derived from the seek bar (or set by fillViews), sent by both buttons.
     */
    private long numshares;

    public SellPropertyView(Context context) {
        this(context, null);
    }

    public SellPropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellPropertyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void afterViews() {
        // Drops the first parenthesised part of the label, so "Sell to bank (instant)" becomes
        // "Sell to bank". With no '(' the start is -1, substring throws, and the catch leaves the
        // text as it was.
        String text = getString(R.string.sell_venue_to_bank);
        int start = text.indexOf('(');
        int end = text.indexOf(')') + 1;
        try {
            String templateTxt = text.substring(start, end);
            if (templateTxt != null && templateTxt.length() > 1) {
                text = text.replace(templateTxt, "").trim();
            }
        } catch (Exception e) {

        }
        sellVenueToBank.setText(text);
        TaxConfig config = ((SellPropertyPresenter) presenter).getTaxConfig();

        // Defaults used when the presenter returns no TaxConfig.
        float instantSellPercentage = 20f;
        float marketPlacePercentage = 10f;
        if (config != null) {
            instantSellPercentage = config.getInstantSellPercentage().floatValue();
            marketPlacePercentage = config.getMarketplaceSellPercentage().floatValue();
        }

        sellBankTax.setText(Utilities.getString(R.string.global_tax, Utilities.getPercentNumber(instantSellPercentage)));
        sellMarketplaceTax.setText(Utilities.getString(R.string.global_tax, Utilities.getPercentNumber(marketPlacePercentage)));
    }

    protected SellPropertyPresenter createSellPropertyPresenter() {
        return new SellPropertyPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_sell_property;
    }

    @OnClick(R.id.button_marketplace_ask)
    void onAskMarketplaceClicked() {
        ((SellPropertyPresenter) presenter).askMarketplace(item.getVenue().getId(), numshares);
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createSellPropertyPresenter();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bar through the field, not the parameter, and turns progress into shares out
        // of the amount from percentToSell. The labels and price then follow from that share
        // count.
        float available = computation.percentToSell(item);
        numshares = this.seekBar.calculateShares(available, progress);
        updatePercentageLabels(numshares);
        calculateNewPrice(numshares);
    }

    @OnClick(R.id.button_sell_asset)
    void onSellAssetClicked() {
        ((SellPropertyPresenter) presenter).sellAsset(item.getVenue().getId(), numshares);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setData(PropertyItem item) {
        this.item = item;
        setupBanner();
        fillViews();
    }

    /**
     * The buttons are enabled only for a positive share count, so a count of 0 disables both
     * selling and listing.
     */
    private void calculateNewPrice(long l) {
        salesPreTax.setText(Utilities.getCurrencyString(computation.salesPreTax(item, l)));
        boolean enabled = l > 0;
        sellAsset.setEnabled(enabled);
        listToMarketplace.setEnabled(enabled);
    }

    /**
     * Starts at the full holding: numshares takes sharesNumber, the bar's max is percentToSell and
     * its progress is put at that max. The labels show the full percentage and the valuation. The
     * listener is attached last, after these starting values are set.
     */
    private void fillViews() {
        numshares = computation.sharesNumber(item);
        seekBar.setMax(computation.percentToSell(item));
        seekBar.setProgress(seekBar.getMax());
        String percentage = getString(R.string.global_percentage, Utilities.getPercentNumber(computation.percentToSell(item)));
        percentageToSell.setText(percentage);
        salesPreTax.setText(Utilities.getCurrencyString(computation.valuation(item)));

        seekBar.setSeekBarListener(this);
    }

    // sets up the banner with the venue
    private void setupBanner() {
        banner.init(item.getVenue());
    }

    private void updatePercentageLabels(long numshares) {
        String percentage = getString(R.string.global_percentage, Utilities.getPercentNumber(computation.percentage(numshares)));
        percentageToSell.setText(percentage);
    }
}
