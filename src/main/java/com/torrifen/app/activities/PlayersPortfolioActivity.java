/*
 * Shows another player's portfolio, keyed by the "PLAYER_ID" and "playerName" intent extras.
 * onCreate hands both to PlayersPortfolioView and asks it to show the player's stats. The options
 * menu then offers add friend, remove friend and map: the first two delegate to the portfolio
 * view, the last starts the map activity as OTHER_PORTFOLIO carrying the same two extras. Which
 * items are visible depends on the optional "FRIEND" extra.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views_impls.PlayersPortfolioView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

public class PlayersPortfolioActivity extends BaseActivity {
    private static final String TAG = "PlayersPortfolioActivity";

    @InjectView(R.id.players_portfolio_view)
    PlayersPortfolioView portfolioView;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Every helper reads the intent extras afresh; nothing about the player is cached in fields.
     */
    private String getPlayerId() {
        return getIntent().getStringExtra("PLAYER_ID");
    }

    private void addFriend() {
        String playerId = getPlayerId();
        String playerName = getIntent().getStringExtra("playerName");

        portfolioView.addFriend(playerId, playerName);
    }

    private void removeFriend() {
        String playerId = getPlayerId();
        String playerName = getIntent().getStringExtra("playerName");

        portfolioView.removeFriend(playerId, playerName);
    }

    private void displayMap() {
        String playerId = getPlayerId();
        String playerName = getIntent().getStringExtra("playerName");

        // No payload is passed; the player's identity travels as extras added to the returned
        // intent.
        Intent intent = Routing.startMapActivity(this, "",
                MapType.OTHER_PORTFOLIO, null);
        intent.putExtra("PLAYER_ID", playerId);
        intent.putExtra("playerName", playerName);

        this.startActivity(intent);
    }

    private void extractBundleData() {
        String playerId = getPlayerId();
        String playerName = getIntent().getStringExtra("playerName");

        portfolioView.setPlayerId(playerId, playerName);
        portfolioView.showStats(playerId);
    }

    @Override
    protected String getFeedbackName() {
        return "PlayersPortfolio";
    }

    @Override
    public int layout() {
        return R.layout.activity_players_portfolio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from a string resource, not from the intent.
        setTitle(R.string.portfolio_player);

        extractBundleData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Read as a Boolean object so an absent extra is null. Cases: true hides add friend; false
        // hides remove friend; absent hides map and leaves both friend items visible.
        Boolean isAFriend = (Boolean) getIntent().getSerializableExtra("FRIEND");
        getMenuInflater().inflate(R.menu.menu_friend, menu);

        if (isAFriend != null) {
            MenuItem removeFriend = menu.findItem(R.id.remove_friend);
            MenuItem addFriend = menu.findItem(R.id.add_friend);

            if (isAFriend) {
                addFriend.setVisible(false);
            }
            else {
                removeFriend.setVisible(false);
            }
        }
        else {
            menu.findItem(R.id.map).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; anything else returns whatever the superclass decides.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.add_friend:
                addFriend();
                break;
            case R.id.remove_friend:
                removeFriend();
                break;
            case R.id.map:
                displayMap();
                break;
            default:
                // the user's action may belong to the superclass
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
