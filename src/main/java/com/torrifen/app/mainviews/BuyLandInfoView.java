/*
 * Supplies the view_buy_land_info layout id to BaseView and gets its presenter from
 * createBankPresenter. That method returns null unless a subclass overrides it.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.presenters.BankPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class BuyLandInfoView extends BaseView {
    public BuyLandInfoView(Context context) {
        this(context, null);
    }

    public BuyLandInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLandInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int contentId() {
        return R.layout.view_buy_land_info;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createBankPresenter();
    }

    /**
     * Hook for subclasses. As written it yields no presenter, so onPresenterCreate hands BaseView
     * null.
     */
    protected BankPresenter createBankPresenter() {
        return null;
    }
}
