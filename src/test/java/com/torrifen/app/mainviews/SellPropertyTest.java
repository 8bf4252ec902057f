/*
 * Drives the sell flow end to end through Robolectric. A player is signed up owning a venue, the
 * main screen's portfolio row opens the venue's details, and the details' sell button opens the
 * sell screen. One test sells to the bank and checks the sell screen's result, its toast, the cash
 * change read back from the server and the venue leaving the portfolio. The other lists the venue
 * and looks for its name on the marketplace screen. The main activity and the details are kept in
 * fields because the checks after the sale go back to them.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.mainviews.PortfolioTest.layOut;
import static com.torrifen.app.mainviews.PortfolioTest.portfolioList;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.answer;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.PortfolioDetailsActivity;
import com.torrifen.app.activities.SellPropertyActivity;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Selling a venue from its details: to the bank at once, or listed on the marketplace. */
@RunWith(RobolectricTestRunner.class)
public class SellPropertyTest {

    /**
     * Set by openSellScreen and used afterwards: main for its portfolio list and screen switching,
     * details to receive the sell screen's result.
     */
    private MainActivity main;
    private RecyclerView portfolio;
    private PortfolioDetailsActivity details;

    /** The sell screen of the player's venue, reached from the portfolio and the venue's details. */
    private SellPropertyActivity openSellScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        portfolio = portfolioList(main);
        // The first row is taken as the venue just signed up for, so the portfolio must list it
        // first.
        portfolio.getChildAt(0).performClick();
        // Each screen is built from the intent its opener last started, so the clicks must come in
        // this order: portfolio row, then sell button.
        details = Robolectric.buildActivity(PortfolioDetailsActivity.class,
                nextStarted(main, PortfolioDetailsActivity.class)).setup().visible().get();
        details.findViewById(R.id.sell_property_button).performClick();
        return Robolectric.buildActivity(SellPropertyActivity.class,
                nextStarted(details, SellPropertyActivity.class)).setup().visible().get();
    }

    /**
     * Reads cash from the server's current player statement rather than from the screen, so the
     * sale's payout can be measured as a difference.
     */
    private static long cash() {
        PlayerInfoModel player = answer("the player", c -> new PlayersApi().getCurrentPlayer(c));
        return player.getStatement().getCash();
    }

    @Test
    public void sellingNowPaysThePlayerAndRemovesTheVenue() {
        signUpOwningVenue(false);
        long before = cash();
        SellPropertyActivity sell = openSellScreen();
        String value = ((TextView) sell.findViewById(R.id.sales_pre_tax_value)).getText().toString();
        // Keeps only the digits of the shown value, e.g. "$12,500" gives 12500, so the payout
        // checked below must be 12500 * 80 / 100 = 10000, within 5 either way.
        long preTax = Long.parseLong(value.replaceAll("[^0-9]", ""));

        sell.findViewById(R.id.button_sell_asset).performClick();
        // The sale is complete once the sell screen finishes, and only then are its result code
        // and the latest toast read.
        waitUntil("the sale", sell::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sell).getResultCode());
        assertEquals(sell.getString(R.string.alert_message_sale_successful), ShadowToast.getTextOfLatestToast());
        // The bank pays the value less the 20% instant-sale tax (give or take the rent of the
        // seconds the test takes).
        assertEquals(preTax * 80 / 100, cash() - before, 5);

        // The details close, and the portfolio no longer lists the venue.
        details.onActivityResult(PortfolioDetailsActivity.SELL_ASSET_ACTIVITY_REQ, Activity.RESULT_OK, null);
        // Robolectric does not pass the sell screen's result back to the details by itself, so the
        // call above hands over RESULT_OK with the details' own request code, after which the
        // details must be finishing.
        assertTrue(details.isFinishing());
        // Switches the main screen back before polling the portfolio list kept from
        // openSellScreen.
        showScreen(0);
        waitUntil("the venue to leave the portfolio", () -> layOut(portfolio) == 0);
    }

    @Test
    public void aMarketplaceListingAppearsOnTheMarketplace() {
        // The venue returned by sign-up supplies the name looked for on the marketplace.
        AssetItem venue = signUpOwningVenue(false);
        SellPropertyActivity sell = openSellScreen();

        sell.findViewById(R.id.button_marketplace_ask).performClick();
        waitUntil("the listing", sell::isFinishing);
        assertEquals(sell.getString(R.string.alert_message_listed_on_marketplace_1h), ShadowToast.getTextOfLatestToast());

        // Screen 7 is expected to put a MarketplaceView first in the main container, which the
        // wait below checks before its list is looked up.
        showScreen(7);
        MainContainer container = main.findViewById(R.id.mainContainer);
        waitUntil("the marketplace", () -> container.getChildAt(0) instanceof MarketplaceView);
        RecyclerView market = container.getChildAt(0).findViewById(R.id.recycler);
        // Each poll first runs the list through layOut and then scans its rows for a name view
        // matching the venue; rows without that view are skipped.
        waitUntil("the venue on the marketplace", () -> {
            layOut(market);
            for (int i = 0; i < market.getChildCount(); i++) {
                View name = market.getChildAt(i).findViewById(R.id.property_item_name);
                if (name != null && venue.getVenue().getName().equals(((TextView) name).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }
}
