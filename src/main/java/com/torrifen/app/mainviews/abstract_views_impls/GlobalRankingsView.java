/*
 * Shows a leaderboard whose board type is chosen by the caller, using plain user rows without the
 * remove_friend tag. loadData stores the board and hands it to the rankings presenter, and
 * refreshApiData later reuses the stored board. Because loadRankings requests nothing and reports
 * false, updateData only runs the base update and then returns false.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrifen.app.AppController;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.customviews.UserItemView;
import com.torrifen.app.enums.PlayersBoard;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.abstract_views.RankingsAbstractView;
import com.torrifen.app.mainviews.presenters.RankingsPresenter;

public class GlobalRankingsView extends RankingsAbstractView {
    /**
     * Holds the board last passed to loadData. It is null until loadData runs, so refreshApiData
     * sends null to the presenter if it is called first.
     */
    private PlayersBoard type;

    public GlobalRankingsView(Context context) {
        this(context, null);
    }

    public GlobalRankingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalRankingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean loadRankings() {
        return false;
    }

    @Override
    public void setAdapter() {
        layoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        adapter = new BaseRecycleAdapter<RankingItem>() {

            @Override
            public BaseItemView createViewItem(int viewType) {
                return new UserItemView(getContext());
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * The board is stored before the presenter is called, so a refresh that follows always targets
     * the board that was loaded last.
     */
    public void loadData(PlayersBoard type) {
        this.type = type;
        ((RankingsPresenter) presenter).loadData(type);
    }

    @Override
    public void refreshApiData() {
        ((RankingsPresenter) presenter).refreshCompetitors(type);
    }

    @Override
    public boolean updateData() {
        super.updateData();
        return loadRankings();
    }
}
