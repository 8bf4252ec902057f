/*
 * Shows a King read from the launching intent under "OFFER_EXTRA" in a KingCandidateView, with a
 * fixed title and the toolbar action hidden. It subscribes to EventBus on resume and unsubscribes
 * on destroy, and it finishes when an EventFinishActivity is posted.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.mainviews.KingCandidateView;

import de.greenrobot.event.EventBus;

public class KingCandidatsActivity extends BaseActivity {

    @InjectView(R.id.content_view)
    KingCandidateView view;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_action)
    ImageView toolbarAction;

    private King item;


    @Override
    protected int layout() {
        return R.layout.activity_king_candidates;
    }

    @Override
    protected String getFeedbackName() {
        return "PortfolioDetails";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view field must already be bound here, since forwardBundleDataToView passes the
        // intent's King straight to it.
        forwardBundleDataToView();

        setTitle(R.string.land_details_title);

        toolbarAction.setVisibility(View.GONE);

        item = (King) getIntent().getSerializableExtra("OFFER_EXTRA");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration starts at the first resume and lasts until onDestroy, so the guard skips
        // later resumes that would otherwise register again, and events still arrive while the
        // activity is paused.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void forwardBundleDataToView() {
        item = (King) getIntent().getSerializableExtra("OFFER_EXTRA");
        view.setData(item);
    }

    public void onEvent(EventFinishActivity eventFinishActivity){
        item = (King) getIntent().getSerializableExtra("OFFER_EXTRA");
        finish();
    }
}
