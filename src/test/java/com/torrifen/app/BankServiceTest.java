package com.torrifen.app;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mill.coders.purchases.payments.PaidStore;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.customviews.BankItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.testing.ServerPlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The purchase queue: a paid purchase the server could not take is kept, and BankService, which
 * the main screen starts, sends it again and then consumes it in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class BankServiceTest {

    /** The store stand-in pays only the purchase a test asked it to, even when that test failed first. */
    @After
    public void storeAsItShips() {
        PaidStore.reset();
    }

    private static long serverCoins() {
        return gameServer().coins(AppPreferences.getString(PrefsKeys.PLAYER_ID));
    }

    private static AppPreferences queue(PrefsKeys key) {
        return AppPreferences.getInstance(key);
    }

    /** Starts the BankService the main screen asked for, as the system does. */
    private static void runBankService(Intent intent) {
        Robolectric.buildService(BankService.class, intent).create().startCommand(0, 1);
    }

    /** The BankService start the main screen asked for. */
    private static Intent bankServiceStart() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && BankService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aPurchaseTheServerDidNotTakeIsSentAgainByBankService() {
        MainActivity main = mainScreenAsGuest();
        // The system runs the BankService the main screen started; nothing is queued yet.
        runBankService(bankServiceStart());
        showScreen(3);
        RecyclerView list = main.findViewById(R.id.recycler);
        waitUntil("the bank's lists", () -> list.getAdapter().getItemCount() > 0 && list.getVisibility() == View.VISIBLE);
        View bundle = null;
        for (View row : ServerPlay.rows(list)) {
            bundle = bundle == null && row instanceof BankItemView ? row : bundle;
        }

        // The store pays; the server is down for a moment.
        gameServer().failNextCall("/landlord/bundles/android-catappult/com.torrifen.tycoon.coins1");
        PaidStore.payNextPurchase();
        bundle.findViewById(R.id.bank_item_buy).performClick();
        waitUntil("the purchase queued", () -> !queue(PrefsKeys.REQUESTS_MODE_BUY_ITEM).isEmpty());
        assertEquals("Your purchase is pending. [3]", latestMaterialDialog().getContentView().getText().toString());
        assertEquals(50, serverCoins());

        // The next start of the main screen starts BankService, which sends the purchase again.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = bankServiceStart();
        assertNotNull(start);
        runBankService(start);
        waitUntil("the purchase sent again", () -> queue(PrefsKeys.REQUESTS_MODE_BUY_ITEM).isEmpty());
        waitUntil("the coins", () -> serverCoins() == 150);
        assertFalse(queue(PrefsKeys.CONSUME_PREFS).isEmpty());

        // Its next run consumes the purchase in the store.
        runBankService(start);
        waitUntil("the purchase consumed", () -> queue(PrefsKeys.CONSUME_PREFS).isEmpty());
        assertTrue(queue(PrefsKeys.REQUESTS_MODE_BUY_ITEM).isEmpty());
        assertEquals(150, serverCoins());
    }
}
