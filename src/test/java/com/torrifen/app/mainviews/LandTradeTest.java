/*
 * Robolectric tests of buying, making offers on and selling land tiles, run against the fake game
 * server from the test support. Each test signs in as a land trader and opens a tile's card on the
 * land map. It then builds the activity that card starts from the captured intent, presses its
 * buttons and reads the server's record of owner, coins, cash or offer. Every server check comes
 * after a wait for the activity to finish or for the map to redraw.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.LandMapTestSupport.CASH;
import static com.torrifen.app.testing.LandMapTestSupport.COINS;
import static com.torrifen.app.testing.LandMapTestSupport.mainScreenAsLandTrader;
import static com.torrifen.app.testing.LandMapTestSupport.openTileCard;
import static com.torrifen.app.testing.LandMapTestSupport.pinOf;
import static com.torrifen.app.testing.LandMapTestSupport.placeOfPlayer;
import static com.torrifen.app.testing.LandMapTestSupport.playerId;
import static com.torrifen.app.testing.LandMapTestSupport.showLandMap;
import static com.torrifen.app.testing.LandMapTestSupport.tapInfoWindowCard;
import static com.torrifen.app.testing.LandMapTestSupport.tileAt;
import static com.torrifen.app.testing.LandMapTestSupport.tilesAway;
import static com.torrifen.app.testing.LandMapTestSupport.zoomIn;
import static com.torrifen.app.testing.LandMapTestSupport.zoomToBuyLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torrifen.app.R;
import com.torrifen.app.activities.BuyLandCardActivity;
import com.torrifen.app.activities.BuyLandMakeOfferActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.PortfolioBuylandoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Trading land from the world land map: buying from the bank, offers to owners, selling. */
@RunWith(RobolectricTestRunner.class)
public class LandTradeTest {

    @Test
    public void buyingAFreeTileTakesTheCoinsAndMarksItOwned() {
        MainActivity main = mainScreenAsLandTrader();
        LatLng home = placeOfPlayer();
        // openTileCard returns the map it used, and the map is kept here to watch the tile being
        // redrawn after the purchase.
        GoogleMap map = openTileCard(main, home, home);
        Intent intent = nextStarted(main, BuyLandCardActivity.class);
        assertNotNull("a free tile's card opens the buy card", intent);
        BuyLandCardActivity card = Robolectric.buildActivity(BuyLandCardActivity.class, intent).setup().visible().get();
        // The price is read as the card displays it, so the coin check below holds for whatever
        // price is shown. Non-numeric text would make parseLong throw.
        long price = Long.parseLong(((TextView) card.findViewById(R.id.coins_value)).getText().toString());

        card.findViewById(R.id.button_buy).performClick();
        waitUntil("the card to close", card::isFinishing);
        assertEquals(playerId(), gameServer().landOwner(home.latitude, home.longitude));
        // For example, if COINS were 1000 and the card showed 250, the server would have to hold
        // 750 for the player.
        assertEquals(COINS - price, gameServer().coins(playerId()));
        // The map draws the tile again as the player's own.
        waitUntil("the tile drawn as the player's", () -> pinOf(map, home) != null
                && pinOf(map, home).getIcon().getResourceId() == R.drawable.blue_pin03);
        // An owned tile's outline is expected at stroke width 10, compared exactly.
        assertEquals(10, tileAt(map, home).getStrokeWidth(), 0);
    }

    @Test
    public void landTooFarOrTooDearIsNotSold() {
        // This overload starts the player with other arguments than the default. Both buy buttons
        // are expected to be disabled with them.
        MainActivity main = mainScreenAsLandTrader(2, 0);
        LatLng home = placeOfPlayer();
        BuylandView screen = showLandMap(main, home);
        GoogleMap map = screen.polygonMap;
        // Zoomed in from the world level, the map shows land south of the player, beyond reach.
        zoomIn(screen);
        // Keeps the pin with the lowest latitude, the southernmost one. Because of the <=, a tie
        // goes to the later pin in the list. get(0) throws if the zoomed map has no markers.
        Marker far = map.getMarkers().get(0);
        for (Marker pin : map.getMarkers()) {
            far = pin.getPosition().latitude <= far.getPosition().latitude ? pin : far;
        }
        assertEquals(R.drawable.red_pin03, far.getIcon().getResourceId());
        map.clickMarker(far);
        View window = map.getShownInfoWindow();
        // The far tile's info window shows the too-far label and hides its view button, so it
        // offers no way on to a card.
        assertEquals(main.getString(R.string.land_too_far), ((TextView) window.findViewById(R.id.tax_label)).getText().toString());
        assertEquals(View.GONE, window.findViewById(R.id.button_view).getVisibility());

        // Near the player, a tile costs more coins than the player has, and the cash is gone.
        zoomToBuyLevel(screen, home);
        // Clicking the pin opens its info window, and tapInfoWindowCard taps that window so the
        // buy card starts.
        map.clickMarker(pinOf(map, home));
        tapInfoWindowCard(map);
        BuyLandCardActivity card = Robolectric.buildActivity(BuyLandCardActivity.class,
                nextStarted(main, BuyLandCardActivity.class)).setup().visible().get();
        assertFalse(card.findViewById(R.id.button_buy).isEnabled());
        assertFalse(card.findViewById(R.id.button_buy_for_cash).isEnabled());
    }

    @Test
    public void anOfferOnAnOwnedTileReachesItsOwner() {
        MainActivity main = mainScreenAsLandTrader();
        LatLng home = placeOfPlayer();
        LatLng rivalsLand = tilesAway(home, 1, 1);
        // The rival's land is set before the card opens, so the card treats the tile as owned and
        // starts the offer screen rather than the buy card.
        gameServer().setLand("rival-2", rivalsLand.latitude, rivalsLand.longitude);
        openTileCard(main, home, rivalsLand);
        Intent intent = nextStarted(main, BuyLandMakeOfferActivity.class);
        assertNotNull("an owned tile's card opens the offer screen", intent);
        BuyLandMakeOfferActivity offer = Robolectric.buildActivity(BuyLandMakeOfferActivity.class, intent).setup().visible().get();
        assertEquals("Bruno Keller", ((TextView) offer.findViewById(R.id.user_name)).getText().toString());

        // An offer above the player's cash is refused before it is sent.
        ((EditText) offer.findViewById(R.id.offer_edit_text)).setText(String.valueOf(CASH + 1));
        offer.findViewById(R.id.make_offer_btn).performClick();
        // The toast text is compared word for word, and the screen must stay open after the
        // refusal.
        assertEquals("You dont have enough cash", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
        // Idling the main looper lets the toast's pending work run before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) offer.findViewById(R.id.offer_edit_text)).setText("900000");
        offer.findViewById(R.id.make_offer_btn).performClick();
        waitUntil("the offer screen to close", offer::isFinishing);
        // The server keeps the offer per player and tile, and it must hold exactly the typed
        // amount.
        assertEquals(900_000, gameServer().landOffer(playerId(), rivalsLand.latitude, rivalsLand.longitude));
    }

    @Test
    public void sellingATileFreesIt() {
        MainActivity main = mainScreenAsLandTrader();
        LatLng home = placeOfPlayer();
        gameServer().setLand(playerId(), home.latitude, home.longitude);
        // Cash is read after the tile is granted but before the sale, so the later comparison sees
        // only the sale's effect.
        long cash = gameServer().cash(playerId());
        openTileCard(main, home, home);
        Intent intent = nextStarted(main, PortfolioBuylandoDetailsActivity.class);
        assertNotNull("the player's own tile's card opens its details", intent);
        PortfolioBuylandoDetailsActivity details = Robolectric.buildActivity(PortfolioBuylandoDetailsActivity.class, intent).setup().visible().get();

        details.findViewById(R.id.sell_button).performClick();
        // Pressing sell shows a further view. Idling lets it appear, so the lookup of
        // button_buy_for_cash finds its button.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.button_buy_for_cash).performClick();
        waitUntil("the details to close", details::isFinishing);
        // A freed tile has no owner, so landOwner returns null. The cash check only needs a rise,
        // not a set amount.
        assertNull(gameServer().landOwner(home.latitude, home.longitude));
        assertTrue(gameServer().cash(playerId()) > cash);
    }
}
