/*
 * Wraps a BannerView in a presenter-less BaseView so asset and land cards can show a venue banner.
 * An asset item fills the banner from its venue and also sets the trend, while a land tile only
 * initialises it.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class AssetBanner extends BaseView<BasePresenter> {

    @InjectView(R.id.banner)
    BannerView bannerView;

    public AssetBanner(Context context) {
        this(context, null);
    }

    public AssetBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing to set up after binding, since the banner is filled only when a caller passes data
     * to setupBanner.
     */
    @Override
    protected void afterViews() {

    }

    public void setupBanner(AssetItem assetItem) {

        // init runs before setTrend, both with the same venue, so the trend is applied to an
        // already populated banner, and assetItem must be non-null.
        bannerView.init(assetItem.getVenue());
        bannerView.setTrend(assetItem.getVenue());
    }

    /**
     * Land-tile form, used by the buy-land card. A tile has no trend, so BannerView hides the icon.
     */
    public void setupBanner(Tile tile) {
        bannerView.init(tile);
    }

    @Override
    protected int contentId() {
        return R.layout.view_asset_banner;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        // No presenter is needed, since data arrives only through setupBanner.
        return null;
    }
}
