/*
 * Opens a player's portfolio from the leaderboard.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;
import android.content.Intent;

import com.torrifen.app.mainviews.LeaderBoardView;
import com.torrifen.app.misc.Routing;

public class LeaderboardPresenter extends BasePresenter<LeaderBoardView> {

    public LeaderboardPresenter(LeaderBoardView leaderBoardView) {
        super(leaderBoardView);
    }

    /**
     * Builds the intent through Routing, starts it from the view's context and returns it; an
     * attached view is required.
     */
    public Intent seeFriendsPortfolio(String playerId ,String playerName,Boolean isAllianceAdmin){
        final Context context = view.getContext();
        Intent intent = Routing.startPlayersPortfolioActivity(context,playerId,playerName,isAllianceAdmin);
        context.startActivity(intent);
        return intent;
    }
}
