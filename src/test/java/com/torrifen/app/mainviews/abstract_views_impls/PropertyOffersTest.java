package com.torrifen.app.mainviews.abstract_views_impls;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.ServerPlay.call;
import static com.torrifen.app.testing.ServerPlay.offerToRivals;
import static com.torrifen.app.testing.ServerPlay.ownLand;
import static com.torrifen.app.testing.ServerPlay.ownShares;
import static com.torrifen.app.testing.ServerPlay.rows;
import static com.torrifen.app.testing.ServerPlay.sharesOf;
import static com.torrifen.app.testing.ServerPlay.venue;
import static com.torrifen.app.testing.ServerPlay.waitWithDelays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonArray;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.OfferDetailsActivity;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.ShowScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Offers received, from ShowScreen(5): an offer is accepted, rejected or countered, and a
 * counter-offer to the player's own offer is accepted or rejected.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyOffersTest {

    @Test
    public void offersReceivedAreAcceptedRejectedAndCountered() {
        // Three finished holdings: the server's rivals make an offer for half of each.
        MainActivity main = playerAtLevel8();
        List<String> venues = ownShares(52.09, 5.12, 3, 100);
        RecyclerView list = offersScreen(main, 3);

        answer(main, list, venues.get(0), R.id.accept_offer_button);
        assertEquals(50, sharesOf(venues.get(0)));

        answer(main, list, venues.get(1), R.id.reject_offer_button);
        assertEquals(100, sharesOf(venues.get(1)));

        answer(main, list, venues.get(2), R.id.reject_offer_counter);
        assertEquals(50, sharesOf(venues.get(2)));
    }

    @Test
    public void counterOffersToThePlayersOffersAreAcceptedAndRejected() {
        // The player offered rivals $1 for a share of two venues; each rival asked for more.
        MainActivity main = playerAtLevel8();
        List<String> venues = offerToRivals(48.86, 2.35, 2);
        // The first venue's details come late; its offer shows them once they have come.
        String late = venue(venues.get(0)).get("name").getAsString();
        gameServer().slowNextCall("/landlord/venues/" + venues.get(0), 2500);
        RecyclerView list = offersScreen(main, 2);
        waitWithDelays("the late venue's name", () -> rows(list).stream()
                .anyMatch(row -> ((TextView) row.findViewById(R.id.property_item_name)).getText().toString().equals(late)));

        answer(main, list, venues.get(0), R.id.accept_offer_button);
        assertEquals(1, sharesOf(venues.get(0)));

        answer(main, list, venues.get(1), R.id.reject_offer_button);
        assertEquals(0, sharesOf(venues.get(1)));
    }

    @Test
    public void aLandOfferReceivedIsAccepted() {
        // The player's land: a rival offers for it.
        MainActivity main = playerAtLevel8();
        String land = ownLand(41.39, 2.17);
        RecyclerView list = offersScreen(main, 1);

        View row = rows(list).get(0);
        assertEquals(land, ((PropertyOfferItem) row.getTag(R.string.position_tag)).getName());
        row.performClick();
        Intent intent = nextStarted(main, OfferDetailsActivity.class);
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup().visible().get();
        details.findViewById(R.id.content_view_buylando).findViewById(R.id.accept_offer_button).performClick();
        waitWithDelays("the answer to the offer", details::isFinishing);
        JsonArray owned = call("POST", "/bl/api/v1.0/get_portfolio", "{}").getAsJsonObject().getAsJsonArray("result");
        assertEquals(0, owned.size());
    }

    /** A guest the server has raised to level 8, on the main screen once it knows the level. */
    private static MainActivity playerAtLevel8() {
        signUpAsGuest();
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), 8, 1000, 10_000_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitWithDelays("the player's level", () -> AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == 8);
        return main;
    }

    /** The offers screen, as ShowScreen(5) shows it, once it lists the offers. */
    private static RecyclerView offersScreen(MainActivity main, int offers) {
        showScreen(5);
        MainContainer container = main.findViewById(R.id.mainContainer);
        RecyclerView list = ((PropertyOffersView) container.getChildAt(0)).findViewById(R.id.offersRecycler);
        waitWithDelays(offers + " offers", () -> list.getAdapter().getItemCount() == offers);
        return list;
    }

    /** Opens the offer for the venue from the list and answers it with the button. */
    private static void answer(MainActivity main, RecyclerView list, String venueId, int button) {
        View row = null;
        PropertyOfferItem offer = null;
        for (View r : rows(list)) {
            PropertyOfferItem item = (PropertyOfferItem) r.getTag(R.string.position_tag);
            if (venueId.equals(item.getVenueId())) {
                row = r;
                offer = item;
            }
        }
        assertNotNull("an offer for " + venueId, row);
        row.performClick();
        Intent intent = nextStarted(main, OfferDetailsActivity.class);
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup().visible().get();
        details.findViewById(button).performClick();
        if (button != R.id.reject_offer_counter) {
            latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        } else {
            // The first click opens the counter field; a counter must ask for more than the offer.
            EditText counter = details.findViewById(R.id.offer_edit_text);
            shadowOf(Looper.getMainLooper()).idle();
            counter.setText(String.valueOf(offer.getAmount()));
            details.findViewById(button).performClick();
            assertEquals(details.getString(R.string.counter_offer_price_too_low), ShadowToast.getTextOfLatestToast());
            // The rival takes a counter-offer up to a fifth over its offer.
            shadowOf(Looper.getMainLooper()).idle();
            counter.setText(String.valueOf(offer.getAmount() * 11 / 10));
            details.findViewById(button).performClick();
        }
        waitWithDelays("the answer to the offer", details::isFinishing);
        // The system hands the details' result to the main screen, which reloads the list.
        int before = list.getAdapter().getItemCount();
        shadowOf(main).receiveResult(intent, shadowOf(details).getResultCode(), null);
        waitWithDelays("the answered offer to leave the list", () -> list.getAdapter().getItemCount() == before - 1);
    }
}
