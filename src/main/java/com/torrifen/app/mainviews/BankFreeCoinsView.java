/*
 * Placeholder bank screen that inflates view_bank through BaseView and supplies no presenter.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.presenters.BankFreeCoinsPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class BankFreeCoinsView extends BaseView {

    public BankFreeCoinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankFreeCoinsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int contentId() {
        return R.layout.view_bank;
    }

    /**
     * Returns null, so onPresenterCreate gives BaseView no presenter for this view.
     */
    protected BankFreeCoinsPresenter createBankFreeCoinsPresenter() {
        return null;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createBankFreeCoinsPresenter();
    }

}
