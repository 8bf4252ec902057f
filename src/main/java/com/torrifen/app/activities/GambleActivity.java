/*
 * Runs a lottery result screen. It decodes the result from the intent and shows an information
 * page. On EventGambleActivity it swaps in a win or loss page and plays a sound.
 * EventFinishActivityGamble then returns the stored outcome to the caller under "isWin" with
 * RESULT_OK. The activity only listens for events between onResume and onPause.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.LotteryResult;
import com.torrifen.app.eventbus.EventFinishActivityGamble;
import com.torrifen.app.eventbus.EventGambleActivity;
import com.torrifen.app.flavour_specific.FlavourManager;
import com.torrifen.app.mainviews.FailCoinGambleView;
import com.torrifen.app.mainviews.GainedCoinsGambleView;
import com.torrifen.app.mainviews.InformationGambleView;

import de.greenrobot.event.EventBus;

public class GambleActivity extends AbstractLandlordActivity {

    @InjectView(R.id.mainContainer)
    MainContainer mainContainer;

    /**
     * Set only when EventGambleActivity arrives, and it is what the finishing event reports back.
     */
    private Boolean isWin;

    protected final int layout() {
        return R.layout.gamble_activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is consumed with no action. The empty onBackPressed below ignores
        // back presses, so neither the menu nor the back key closes the screen.
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected String getFeedbackName() {
        return "Gamble";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layout());
        ButterKnife.inject(this);

        Bundle extras = getIntent().getExtras();
        // With no extras or no "lotteryId" string there is nothing to show, so the activity closes
        // at once.
        if (extras == null) {
            finish();
        } else {
            String lotteryId = extras.getString("lotteryId");
            if (lotteryId == null) {
                finish();
            } else {
                // Routing sends the whole LotteryResult as JSON under "lotteryId". The information
                // page shows first; its button posts the result back here as EventGambleActivity.
                LotteryResult result = new Gson().fromJson(lotteryId, LotteryResult.class);
                mainContainer.showView(new InformationGambleView(this, null).setResult(result));
            }
        }
    }

    public void onEvent(EventFinishActivityGamble event) {
        Intent intent = new Intent();
        intent.putExtra("isWin", isWin);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onEvent(EventGambleActivity event) {
    	LotteryResult result = event.getResult();
        isWin = result.isWin();
        // The variable's type is FailCoinGambleView, so GainedCoinsGambleView must be a subclass
        // of it, and both pages get the message and are shown the same way.
        FailCoinGambleView gainedCoinsGambleView = result.isWin()?new GainedCoinsGambleView(this):new FailCoinGambleView(this);
        
        if(result.isWin()){
        	FlavourManager.getInstance(this).playSound(4);
        } else {
        	FlavourManager.getInstance(this).playSound(3);
        }
        
        gainedCoinsGambleView.setMessage(result.getMessage());
        mainContainer.showView(gainedCoinsGambleView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps a second register call from reaching EventBus, which rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}
