/*
 * Shows the friends leaderboard as a vertical list of user rows, and asks the rankings presenter
 * for the FRIENDS board whenever data is loaded or refreshed. The view subscribes to the default
 * EventBus with sticky delivery once its views are ready and again on each attach, and drops the
 * subscription on detach. While it is subscribed, any FriendEvent reloads the list through
 * updateData and loadRankings. Each row is built with the remove_friend tag set to true, while
 * GlobalRankingsView builds the same row view without that tag.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.customviews.UserItemView;
import com.torrifen.app.enums.PlayersBoard;
import com.torrifen.app.eventbus.FriendEvent;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.abstract_views.RankingsAbstractView;
import com.torrifen.app.mainviews.presenters.RankingsPresenter;

import de.greenrobot.event.EventBus;

/**
 * This is a view that is showing friend rankings.
 */
public class FriendsRankingsView extends RankingsAbstractView {
    public FriendsRankingsView(Context context) {
        this(context, null);
    }

    public FriendsRankingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendsRankingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Sticky registration at priority 1 also hands over the latest FriendEvent posted with
        // postSticky, if there is one, so a friend change made before this view existed still
        // triggers a reload.
        EventBus.getDefault().registerSticky(this, 1);
        Toast.makeText(getContext(), R.string.leaderboard_message_android, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean loadRankings() {
        return ((RankingsPresenter) presenter).getCompetitors(PlayersBoard.FRIENDS);
    }

    @Override
    public void setAdapter() {
        // The layout manager uses the application context rather than the view's context, while
        // the rows below are built with the view's own context.
        layoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        adapter = new BaseRecycleAdapter<RankingItem>() {
            @Override
            public BaseItemView createViewItem(int viewType) {
                UserItemView v = new UserItemView(getContext());
                // The tag is stored under the remove_friend key with the value true, so each row
                // created for this list carries it.
                v.setTag(R.id.remove_friend, true);
                return v;
            }
        };
        recycler.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if a subscriber registers twice, and afterViews may already have
        // registered this view before it is attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this, 1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering before super runs means no FriendEvent reaches a view that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The event's contents are ignored, so every friend change reloads the whole board.
     */
    public void onEvent(FriendEvent event) {
        updateData();
    }

    @Override
    public void refreshApiData() {
        ((RankingsPresenter) presenter).refreshCompetitors(PlayersBoard.FRIENDS);
    }

    @Override
    public boolean updateData() {
        super.updateData();
        return loadRankings();
    }
}
