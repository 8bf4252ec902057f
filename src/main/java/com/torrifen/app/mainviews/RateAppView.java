/*
 * Shows the rate layout and nothing more: afterViews does no work, and no presenter is created
 * because createPresenter returns null.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.UpgradesPresenter;

public class RateAppView extends BaseView {
    public RateAppView(Context context) {
        this(context, null);
    }

    public RateAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterViews() {

    }

    /**
     * Declared to return UpgradesPresenter but returns null, so onPresenterCreate hands the base
     * class no presenter.
     */
    protected UpgradesPresenter createPresenter() {
        return null;
    }

    @Override
    protected int contentId() {
        return R.layout.view_rate;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }
}
