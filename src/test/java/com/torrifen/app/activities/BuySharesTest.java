/*
 * Tests buying shares of nearby venues for a player with 50 coins and 100,000 cash, against the
 * game server the test helpers provide. The first test buys a free venue and checks that the price
 * and coins shown match what the server took, that the countdown matches the server's paperwork
 * time, and that the certificate and its share intent follow. The second opens a rival-held
 * venue's shareholders. The third lowers the player's coins on the server, so the purchase is
 * refused with the game's message.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.BuyingTestSupport.buy;
import static com.torrifen.app.testing.BuyingTestSupport.freeVenue;
import static com.torrifen.app.testing.BuyingTestSupport.mainScreenAsPlayer;
import static com.torrifen.app.testing.BuyingTestSupport.nearbyVenues;
import static com.torrifen.app.testing.BuyingTestSupport.openValuation;
import static com.torrifen.app.testing.BuyingTestSupport.playerId;
import static com.torrifen.app.testing.BuyingTestSupport.shows;
import static com.torrifen.app.testing.BuyingTestSupport.venues;
import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.mainviews.BuyPropertiesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Valuing a venue, buying shares of it from the bank, and the certificate that follows. */
@RunWith(RobolectricTestRunner.class)
public class BuySharesTest {

    @Test
    public void buyingSharesTakesTheCoinsAndCashShownAndStartsThePaperwork() {
        MainActivity main = mainScreenAsPlayer(50, 100_000);
        BuyPropertiesView nearby = nearbyVenues(main);
        AssetItem venue = freeVenue(nearby);
        AssetsValuationActivity valuation = openValuation(main, nearby, venue);
        // Price and coins are read as shown before buying, to compare with the server's balances
        // afterwards.
        String price = ((TextView) valuation.findViewById(R.id.price_properties)).getText().toString();
        String coins = ((TextView) valuation.findViewById(R.id.coins_properties)).getText().toString();

        AssetsBuyTimerActivity timer = buy(valuation);
        // What the server took is 100,000 minus the cash it now holds: if 72,500 remains, the
        // shown price must equal 27,500 formatted the way the screen formats it.
        assertEquals(price, Utilities.getCurrencyString(100_000 - gameServer().cash(playerId())));
        assertEquals(coins, Utilities.getStringNumber(50 - gameServer().coins(playerId())));
        long left = gameServer().paperworkSeconds(playerId(), venue.getVenue().getId());
        assertTrue("paperwork runs: " + left + " s", left > 240);
        // The timer reads minutes:seconds; "4:58" becomes 4 * 60 + 58 = 298 seconds.
        String[] countdown = ((TextView) timer.findViewById(R.id.timer_text_view)).getText().toString().split(":");
        long shown = Long.parseLong(countdown[0]) * 60 + Long.parseLong(countdown[1]);
        // Up to five seconds of difference is allowed between the countdown shown and the server's
        // time left.
        assertTrue("the timer shows " + shown + " s of " + left + " s", Math.abs(shown - left) <= 5);

        // The certificate opens on top: the venue, and the new owner's name from the server.
        Intent certificate = nextStarted(timer, AssetsBuyCertificateActivity.class);
        assertNotNull("the certificate opens", certificate);
        AssetsBuyCertificateActivity paper = Robolectric.buildActivity(AssetsBuyCertificateActivity.class, certificate).setup().visible().get();
        TextView owner = paper.findViewById(R.id.purchase_info);
        // The name must be "Guest " followed by the player id without its first two characters; an
        // id "ab1234" gives "Guest 1234".
        waitUntil("the owner's name", () -> owner.getText().toString().equals("Guest " + playerId().substring(2)));
        assertTrue(shows(paper.getWindow().getDecorView(), venue.getVenue().getName()));

        // Shared as a picture through the app's file provider.
        paper.findViewById(R.id.share_screen_button).performClick();
        Intent chooser;
        // Other activities may start first, so started intents are taken until one is a chooser or
        // none remain.
        do {
            chooser = shadowOf(paper).getNextStartedActivity();
        } while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        assertNotNull("a share chooser opens", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The shared picture must be a JPEG whose URI is served under the app's file provider
        // authority.
        assertEquals("com.torrifen.tycoon.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void aHeldVenuesShareholdersOpenOverItsValuation() {
        MainActivity main = mainScreenAsPlayer(50, 100_000);
        BuyPropertiesView nearby = nearbyVenues(main);
        AssetItem held = null;
        for (AssetItem venue : venues(nearby)) {
            // Keeps the last venue whose others' holding lies between 1 and 999.
            held = venue.getOwned().getOthers() > 0 && venue.getOwned().getOthers() < 1000 ? venue : held;
        }
        assertNotNull("a rival holds part of a venue nearby", held);
        AssetsValuationActivity valuation = openValuation(main, nearby, held);

        // A tap before the screen has its valuation loads it again; the player taps once more.
        waitUntil("the shareholders", () -> {
            // Each poll taps the shareholders item again, because a tap before the valuation loads
            // only loads it; the wait ends once a ShareholdersActivity start is found.
            shadowOf(valuation).clickMenuItem(R.id.action_view_shareholders);
            return nextStarted(valuation, ShareholdersActivity.class) != null;
        });
        assertFalse("the valuation stays under them", valuation.isFinishing());
    }

    @Test
    public void buyingWithoutEnoughCoinsShowsTheGamesMessage() {
        MainActivity main = mainScreenAsPlayer(50, 100_000);
        BuyPropertiesView nearby = nearbyVenues(main);
        AssetsValuationActivity valuation = openValuation(main, nearby, freeVenue(nearby));
        // The coins went elsewhere since the game last heard: the server refuses the purchase.
        gameServer().setPlayer(playerId(), 3, 0, 100_000);
        // The dialog before the click is kept so the wait can tell a new dialog from one already
        // shown.
        Dialog before = ShadowDialog.getLatestDialog();

        valuation.findViewById(R.id.button_buy).performClick();
        waitUntil("the server's answer", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = latestMaterialDialog();
        assertTrue(dialog.getContentView().getText().toString().startsWith("This needs "));
        // A refused purchase starts no timer and leaves the cash at 100,000.
        assertNull("no paperwork starts", nextStarted(valuation, AssetsBuyTimerActivity.class));
        assertEquals(100_000, gameServer().cash(playerId()));

        // Its yes leads to the bank, to buy coins.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(nextStarted(valuation, BankActivity.class));
    }
}
