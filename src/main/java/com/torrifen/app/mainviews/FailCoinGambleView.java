/*
 * A gamble result screen that shows a message and posts EventFinishActivityGamble when OK is
 * pressed. It creates no presenter.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.R;
import com.torrifen.app.eventbus.EventFinishActivityGamble;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import de.greenrobot.event.EventBus;

public class FailCoinGambleView extends BaseView {

    @InjectView(R.id.chance_details)
    TextView content;

    public FailCoinGambleView(Context context) {
        super(context);
    }

    @OnClick(R.id.ok)
    public void onOk() {
        EventBus.getDefault().post(new EventFinishActivityGamble());
    }

    public void setMessage(String message) {
        content.setText(message);
    }

    @Override
    protected int contentId() {
        return R.layout.view_gamble_fail_gained_coins;
    }

    @Override
    protected void afterViews() {
        initProgressBar();
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        // No presenter: this view only displays text and posts a bus event.
        return null;
    }
}
