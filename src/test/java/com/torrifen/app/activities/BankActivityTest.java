/*
 * Tests that the dashboard's buy coins button starts the bank screen, and that the bank's list
 * fills and refills after a refresh. Robolectric only records the start, so the test builds the
 * bank activity from the recorded intent, and waitUntil polls until the list holds its ten items.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The bank on its own screen, as the dashboard's buy coins button opens it. */
@RunWith(RobolectricTestRunner.class)
public class BankActivityTest {

    @Test
    public void theDashboardsBuyCoinsButtonOpensTheBank() {
        MainActivity main = mainScreenAsGuest();
        // The button exists only once the main screen has loaded, hence the wait before the click.
        waitUntil("the dashboard's buy coins button", () -> main.findViewById(R.id.dashboard_button_buy_coins) != null);
        main.findViewById(R.id.dashboard_button_buy_coins).performClick();
        Intent intent = nextStarted(main, BankActivity.class);
        assertNotNull(intent);

        BankActivity bank = Robolectric.buildActivity(BankActivity.class, intent).setup().visible().get();
        RecyclerView list = bank.findViewById(R.id.recycler);
        waitUntil("the bank's lists", () -> list.getAdapter().getItemCount() == 10);

        // The toolbar's refresh empties the list and loads it again.
        bank.onOptionsItemSelected(new RoboMenuItem(R.id.bank_refresh));
        // The adapter must already be empty right after the refresh, before any reload finishes.
        assertEquals(0, list.getAdapter().getItemCount());
        waitUntil("the bank's lists again", () -> list.getAdapter().getItemCount() == 10 && list.getVisibility() == View.VISIBLE);
    }
}
