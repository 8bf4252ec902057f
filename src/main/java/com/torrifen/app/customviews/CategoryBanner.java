/*
 * Wraps a BannerView in the asset banner layout and uses no presenter, so onPresenterCreate
 * returns null and afterViews does nothing. setupBanner and setTrend each pass the item's venue to
 * the banner. Both need a non-null item with a venue.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class CategoryBanner extends BaseView<BasePresenter> {

    @InjectView(R.id.banner)
    BannerView bannerView;

    public CategoryBanner(Context context) {
        this(context, null);
    }

    public CategoryBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return null;
    }

    @Override
    public void afterViews() {

    }

    public void setupBanner(AssetItem item) {
        bannerView.init(item.getVenue());
    }

    @Override
    public int contentId() {
        return R.layout.view_asset_banner;
    }

    public void setTrend(AssetItem item) {
        bannerView.setTrend(item.getVenue());
    }
}
