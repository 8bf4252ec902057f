/*
 * Robolectric tests of the portfolio screen, opened as screen 0, and of the details activity a
 * portfolio card starts. portfolioList and layOut are package-visible helpers. The first shows the
 * screen, waits for the PortfolioView and for at least one card, and the second lays the list out
 * through ServerPlay.rows and counts its cards. The tests sign up a player who owns a venue, then
 * check the card's name, the toolbar search and the details' shares and buttons. They also check
 * that card and details show the same rent and cost text.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.PortfolioDetailsActivity;
import com.torrifen.app.activities.ShareholdersActivity;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.testing.ServerPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player's own portfolio (ShowScreen(0)) and a venue's details. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioTest {

    /** Opens the portfolio from the main screen and waits for its list to show cards. */
    static RecyclerView portfolioList(MainActivity main) {
        showScreen(0);
        MainContainer container = main.findViewById(R.id.mainContainer);
        // Showing the screen swaps the view inside the main container, so the wait checks the
        // container's first child.
        waitUntil("the portfolio screen", () -> container.getChildAt(0) instanceof PortfolioView);
        RecyclerView list = container.getChildAt(0).findViewById(R.id.recycler);
        // layOut is polled because the list only has child views after a layout pass.
        waitUntil("a portfolio card", () -> layOut(list) > 0);
        return list;
    }

    /** Lays the list out as a screen would, so its cards exist; returns how many there are. */
    static int layOut(RecyclerView list) {
        return ServerPlay.rows(list).size();
    }

    @Test
    public void thePortfolioListsTheBoughtVenueAndOpensItsDetails() {
        // With true the sign-up returns the owned venue, whose name and holdings the checks below
        // use.
        AssetItem venue = signUpOwningVenue(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        RecyclerView list = portfolioList(main);
        View card = list.getChildAt(0);
        assertEquals(venue.getVenue().getName(), ((TextView) card.findViewById(R.id.property_item_name)).getText().toString());

        // The toolbar search filters the list by venue name.
        SearchView search = main.findViewById(R.id.action_search);
        search.setQuery("no such venue", true);
        // The list is laid out again after each query, so the count reflects the filtered adapter.
        assertEquals(0, layOut(list));
        // The first three letters of the name must still match the single card, and substring
        // throws if the name is shorter than three characters.
        search.setQuery(venue.getVenue().getName().substring(0, 3), true);
        assertEquals(1, layOut(list));

        list.getChildAt(0).performClick();
        Intent details = nextStarted(main, PortfolioDetailsActivity.class);
        assertNotNull("a card opens the venue's details", details);
        PortfolioDetailsActivity activity = Robolectric.buildActivity(PortfolioDetailsActivity.class, details).setup().visible().get();
        // The player's shares are 1000 minus the others' count, and the text must contain that
        // number divided by 10 with integer division. With others at 400, the player holds 600 and
        // the text must contain 60.
        long shares = 1000 - venue.getOwned().getOthers();
        assertTrue(((TextView) activity.findViewById(R.id.value_of_percent_shares)).getText().toString().contains(shares / 10 + ""));
        // The boost button must be visible on the details of a venue the player owns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost_rent_button).getVisibility());

        activity.findViewById(R.id.view_owners_button).performClick();
        // The owners button is checked only by the activity it starts, not by that activity's
        // content.
        assertNotNull("the owners button opens the shareholders", nextStarted(activity, ShareholdersActivity.class));
    }

    @Test
    public void aCardShowsTheHoldingsRentAndCostsAsItsDetailsDo() {
        signUpOwningVenue(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View card = portfolioList(main).getChildAt(0);

        card.performClick();
        PortfolioDetailsActivity details = Robolectric.buildActivity(PortfolioDetailsActivity.class,
                nextStarted(main, PortfolioDetailsActivity.class)).setup().visible().get();
        // Card and details are compared as displayed text, so both must format rent and costs the
        // same way.
        assertEquals(text(details.findViewById(R.id.estimated_daily_rent_value)), text(card.findViewById(R.id.portfolio_item_last_rent)));
        assertEquals(text(details.findViewById(R.id.daily_costs_value)), text(card.findViewById(R.id.portfolio_item_last_costs)));
    }

    private static String text(View view) {
        // The cast is unchecked, so the view passed in must be a TextView.
        return ((TextView) view).getText().toString();
    }
}
