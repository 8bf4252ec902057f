/*
 * Information panel whose button starts a gamble. A click shows the action progress bar, posts an
 * EventGambleActivity carrying the result given to setResult (null if none was set), and schedules
 * this view as a Runnable that hides the bar 400 ms later. No presenter is created for this view.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.LotteryResult;
import com.torrifen.app.eventbus.EventGambleActivity;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import de.greenrobot.event.EventBus;

public class InformationGambleView extends BaseView<BasePresenter> implements Runnable {

    private LotteryResult result;

    public InformationGambleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int contentId() {
        return R.layout.view_gamble_information;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide so that run does not fire after detach; the bar is hidden here at
        // once instead.
        removeCallbacks(this);
        hideActionProgressBar();
    }

    @OnClick(R.id.bottom_panel_button)
    public void onGambleButtonClick() {
        showActionProgressBar();
        EventBus.getDefault().post(new EventGambleActivity(result));
        postDelayed(this, 400);
    }

    @Override
    public void run() {
        hideActionProgressBar();
    }

    public InformationGambleView setResult(LotteryResult result) {
        this.result = result;
        return this;
    }
}
