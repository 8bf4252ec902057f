/*
 * A purchase screen for a double offer built from one BankPrice. setData picks the store sku and
 * fills in the description and price. OK asks the bank presenter to buy that sku, and close
 * finishes the hosting activity. Purchase results return through onActivityResult to the
 * presenter. The presenter is attached and detached along with the view's window.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.mainviews.abstract_views.BankViewI;
import com.torrifen.app.mainviews.presenters.BankPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import java.util.List;

public class DoubleOfferView extends BaseView implements BankViewI {
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.price)
    TextView price;
    private String sku;

    public DoubleOfferView(Context context) {
        this(context, null);
    }

    public DoubleOfferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected BankPresenter createPresenter() {
        return new BankPresenter(this);
    }

    @Override
    public void updateAdapter(List<BankPrice> bankPrices, List<BankPrice> otherPrices) {

    }

    @Override
    public List<BankPrice> getItems() {
        return null;
    }

    @Override
    public void updateAdapter(List<BankPrice> items) {

    }

    @Override
    protected int contentId() {
        return R.layout.view_double_offer;
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void hideRecyclerView() {

    }

    @Override
    public void showRecyclerView() {

    }

    @Override
    public void toggleProgressBar(boolean visible) {

    }

    @Override
    public void hideRefreshView() {

    }

    @OnClick(R.id.close)
    public void finish() {
        ((Activity) getContext()).finish();
    }

    /**
     * sku stays null until setData has run.
     */
    @OnClick(R.id.ok)
    public void ok() {
        ((BankPresenter) presenter).makePurchase(sku,getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((BankPresenter)presenter).handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached(this) links the presenter again each time the view joins a window.
        if (presenter != null) {
            ((BankPresenter)presenter).attached(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            ((BankPresenter)presenter).detached();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    public void setData(BankPrice item) {
        // On Samsung builds the sku is the follow-up's name. Otherwise the bundle format string is
        // filled with the double-offer bundle name plus the last character of the item's sku; for
        // example, an sku ending in 3 appends 3. The item's sku must not be empty, or charAt
        // throws.
        if(AppPreferences.isSamsungBuild) {
            sku = item.getFollowUp().getName();
        } else {
            sku = item.getSku();
            sku = String.format(Utilities.getString(R.string.inapp_purchase_bundle_name),
                    Utilities.getString(R.string.inapp_purchase_double_offer_bundle_name)+sku.charAt(sku.length()-1));
        }
        // Needs a follow-up with at least one reward; the coins of the first reward go into the
        // text.
        description.setText(Utilities.getString(R.string.double_offer_description,
                item.getFollowUp().getRewards().get(0).getCoins()));
        price.setText(Utilities.getString(R.string.double_offer_price,item.getGooglePrice()));
    }
}
