/*
 * Shows the portfolio of one chosen player and lets the caller add or remove a friend through the
 * portfolio presenter. setPlayerId is the entry point: it stores the id, fills the empty-state
 * text with the given friendly text and starts a load. The load, pull-to-refresh and the map
 * button all pass that stored id on, to the presenter or to the map screen.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.customviews.PortfolioItemView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.abstract_views.PortfolioAbstractView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.presenters.PortfolioPresenter;
import com.torrifen.app.misc.Routing;

public class PlayersPortfolioView extends PortfolioAbstractView {
    /**
     * Set only by setPlayerId. Until then it stays null, loadPortfolioData requests nothing, and a
     * refresh or map click passes null along.
     */
    private String playerId;

    public PlayersPortfolioView(Context context) {
        this(context, null);
    }

    public PlayersPortfolioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayersPortfolioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setEmptyText(String text) {
        emptyView.setText(text);
    }

    public void addFriend(String id, String name) {
        ((PortfolioPresenter) presenter).addFriend(id, name);
    }

    @Override
    public void setAdapter() {
        adapter = new BaseRecycleAdapter<PropertyItem>() {
            @Override
            public BaseItemView createViewItem(int viewType) {
                return new PortfolioItemView(getContext());
            }
        };
    }

    @Override
    public boolean loadPortfolioData() {
        // With no stored id the presenter is not asked, and false is returned.
        if (!Utilities.isEmpty(playerId)) {
            return ((PortfolioPresenter) presenter).getPlayersPortfolio(playerId);
        }
        return false;
    }

    @Override
    public void mapClick() {
        Context activity = getContext();
        // getContext can be a ContextWrapper instead of an Activity, and in that case the click
        // does nothing.
        if (activity instanceof Activity) {
            ((Activity) activity).startActivity(Routing.startMapActivity(getContext(),
                    getString(R.string.menu_portfolio), MapType.OTHER_PORTFOLIO, playerId));
        }
    }

    @Override
    public void onRefresh() {
        // A swipe goes straight to the API refresh, skipping the non-refresh portfolio request in
        // loadPortfolioData.
        refreshApiData();
    }

    @Override
    public void refreshApiData() {
        ((PortfolioPresenter) presenter).refreshPlayerPortfolio(playerId);
    }

    public void removeFriend(String id, String name) {
        ((PortfolioPresenter) presenter).removeFriend(id, name);
    }

    public void setPlayerId(String playerId, String friendlyText) {
        // The id must be stored first because loadPortfolioData reads this field.
        this.playerId = playerId;

        // The friendly text is passed as the format argument of the other-player empty message.
        setEmptyText(getString(R.string.message_portfolio_other_no_venues, friendlyText));

        loadPortfolioData();
    }
}
