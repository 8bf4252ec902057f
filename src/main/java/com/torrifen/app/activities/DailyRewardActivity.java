package com.torrifen.app.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.DailyReward;
import com.torrifen.app.mainviews.DailyRewardView;
import com.torrifen.app.misc.Routing;

/**
 * Shows the daily reward streak of the DailyReward passed as JSON under "dailyReward". The view's
 * button closes the screen.
 */
public class DailyRewardActivity extends AbstractLandlordActivity {

    @InjectView(R.id.content_view)
    DailyRewardView view;

    @Override
    protected String getFeedbackName() {
        return "DailyReward";
    }

    public int layout() {
        return R.layout.activity_daily_reward;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.inject(this);

        // Routing leaves the extra out when the model has no reward; the view then stays empty.
        DailyReward dailyReward = new Gson().fromJson(getIntent().getStringExtra(Routing.DAILY_REWARD), DailyReward.class);
        view.init(dailyReward);
    }
}
