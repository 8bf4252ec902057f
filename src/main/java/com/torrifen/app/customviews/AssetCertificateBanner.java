/*
 * Shows an asset's ownership certificate banner by wrapping a BannerCertificateView in a
 * presenter-less BaseView. Callers pass the asset along with the previous owner and the holding
 * period. setupBanner hands the venue and those two values on to the banner.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class AssetCertificateBanner extends BaseView<BasePresenter> {

    @InjectView(R.id.banner)
    BannerCertificateView bannerView;

    public AssetCertificateBanner(Context context) {
        this(context, null);
    }

    public AssetCertificateBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetCertificateBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterViews() {

    }

    /**
     * assetItem must be non-null because its venue is read directly, while prevOwner and
     * holdingDays reach init unchanged.
     */
    public void setupBanner(AssetItem assetItem, String prevOwner, int holdingDays) {
        bannerView.init(assetItem.getVenue(), prevOwner, holdingDays);
    }

    @Override
    protected int contentId() {
        return R.layout.view_asset_certificate_banner;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        // Returns null because the banner takes all its data from setupBanner.
        return null;
    }
}
