/*
 * Tests buying upgrades along two routes. The first opens the venue's details and buys the first
 * upgrade offered for it. It compares the venue as the server reports it before and after, then
 * hands the upgrades screen's result back to the details and expects one bought upgrade there. The
 * second gives the player zero coins, opens the upgrades grid from the main screen and tries to
 * buy an upgrade for the one venue, expecting the game's refusal dialog with the venue still
 * offered. Purchases in both go through confirm, which answers the game's question dialog.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.mainviews.PortfolioTest.layOut;
import static com.torrifen.app.mainviews.PortfolioTest.portfolioList;
import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.CASH;
import static com.torrifen.app.testing.PortfolioTestSupport.LEVEL;
import static com.torrifen.app.testing.PortfolioTestSupport.answer;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.AssetsUpgradeActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.PortfolioDetailsActivity;
import com.torrifen.app.activities.UpgradeDetailsActivity;
import com.torrifen.app.backend.models.helpermodels.Properties;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.ShowScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Upgrades: bought for a venue from its details, and from the upgrades screen (ShowScreen(8)). */
@RunWith(RobolectricTestRunner.class)
public class UpgradesTest {

    /**
     * The player is signed up with one venue, so the first property of the server's portfolio is
     * taken as it; reading it twice gives the before and after figures.
     */
    private static PropertyItem ownVenue() {
        Properties portfolio = answer("the portfolio", c -> new PortfolioApi().getSelfPortfolio(c));
        return portfolio.getProperties().get(0);
    }

    /** Confirms the purchase the game asks about. */
    private static void confirm() {
        // Must be called right after a buy click: it waits for any MaterialDialog to become the
        // latest dialog and presses its positive button, without checking the dialog's text.
        waitUntil("the purchase question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void buyingAnUpgradeRaisesTheVenuesFigures() {
        signUpOwningVenue(false);
        // Taken before any screen opens, so the comparisons below measure only the purchase.
        PropertyItem before = ownVenue();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        portfolioList(main).getChildAt(0).performClick();
        PortfolioDetailsActivity details = Robolectric.buildActivity(PortfolioDetailsActivity.class,
                nextStarted(main, PortfolioDetailsActivity.class)).setup().visible().get();
        // The boost rent button leads to the venue's upgrades list.
        details.findViewById(R.id.boost_rent_button).performClick();
        AssetsUpgradeActivity upgrades = Robolectric.buildActivity(AssetsUpgradeActivity.class,
                nextStarted(details, AssetsUpgradeActivity.class)).setup().visible().get();

        RecyclerView list = upgrades.findViewById(R.id.recycler);
        waitUntil("the venue's upgrades", () -> layOut(list) > 0);
        // The adapter's count is kept rather than the laid-out rows, because the wait below counts
        // through the adapter too.
        int offered = list.getAdapter().getItemCount();
        // The coin balance shown to the player is held in preferences and is read before buying so
        // the drop can be checked.
        long coins = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
        list.getChildAt(0).findViewById(R.id.button_buy_upgrade).performClick();
        confirm();
        // A bought upgrade leaves the offer list, so success is the count falling by one, e.g.
        // from 4 to 3.
        waitUntil("the upgrade", () -> list.getAdapter().getItemCount() == offered - 1);
        assertEquals(upgrades.getString(R.string.alert_message_you_have_sucessfully_bought_upgrade), ShadowToast.getTextOfLatestToast());
        assertTrue("the price is taken off the coins shown", AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) < coins);

        // The venue is worth more and earns more rent.
        PropertyItem after = ownVenue();
        // Valuation and recent rent must both rise strictly, so an upgrade that raises only one of
        // them fails.
        assertTrue(after.getDetails().getValuation().getValuation() > before.getDetails().getValuation().getValuation());
        assertTrue(after.getDetails().getRecentRent() > before.getDetails().getRecentRent());

        // Back on the details, the bought upgrade is listed.
        upgrades.onBackPressed();
        // The back press above sets the upgrades screen's result; its intent and code are read
        // from the shadow because Robolectric does not deliver them to the details.
        Intent result = shadowOf(upgrades).getResultIntent();
        // Delivered with the refresh request code so that the details reload their list of bought
        // upgrades.
        details.onActivityResult(AssetsUpgradeActivity.REQUEST_CODE_REFRESH, shadowOf(upgrades).getResultCode(), result);
        RecyclerView bought = details.findViewById(R.id.upgrades_view).findViewById(R.id.recycler);
        // Exactly one row is expected: the upgrade just bought.
        waitUntil("the bought upgrade on the details", () -> layOut(bought) == 1);
        // The back press must have left RESULT_OK as the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(upgrades).getResultCode());
    }

    @Test
    public void anUpgradeThePlayerCannotAffordShowsTheGamesMessage() {
        signUpOwningVenue(false);
        // Puts the player on the server back at the support class's LEVEL and CASH but with zero
        // in the coins position, so the purchase below cannot be paid.
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), LEVEL, 0, CASH);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Screen 8 is expected to put an UpgradesView first in the main container, which the wait
        // below checks.
        showScreen(8);
        MainContainer container = main.findViewById(R.id.mainContainer);
        waitUntil("the upgrades screen", () -> container.getChildAt(0) instanceof UpgradesView);
        RecyclerView grid = container.getChildAt(0).findViewById(R.id.recycler);
        waitUntil("the upgrades", () -> layOut(grid) > 0);
        // Opens the first upgrade in the grid; its details activity is built from the intent the
        // main screen started.
        grid.getChildAt(0).performClick();
        UpgradeDetailsActivity upgrade = Robolectric.buildActivity(UpgradeDetailsActivity.class,
                nextStarted(main, UpgradeDetailsActivity.class)).setup().visible().get();

        // The player's venue can take the upgrade, but the player has no coins.
        RecyclerView venues = upgrade.findViewById(R.id.recycler);
        // The player owns one venue, so exactly one row is expected.
        waitUntil("the player's venues", () -> layOut(venues) == 1);
        venues.getChildAt(0).findViewById(R.id.buy_button).performClick();
        confirm();
        String refusal = upgrade.getString(R.string.alert_message_not_enough_coins_to_upgrade);
        // The refusal is a MaterialDialog with the not-enough-coins text, polled because it may
        // appear only after confirm returns.
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && refusal.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        // After the refusal the venue is still offered and its row still shows a name.
        assertEquals(1, venues.getAdapter().getItemCount());
        assertTrue(((TextView) venues.getChildAt(0).findViewById(R.id.upgrade_details_name)).getText().length() > 0);
    }
}
