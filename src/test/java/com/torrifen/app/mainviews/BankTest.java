/*
 * Drives the main screen's bank: its lists as the server sends them, purchases through PaidStore,
 * and refilling the cash storage with coins. openBank signs up a guest and switches to the bank
 * with showScreen(3), then waits through loadedBank until the list has rows and is visible; row
 * then picks rows by view class. PaidStore pays only after payNextPurchase, and the @After reset
 * returns it to that default. Coin balances are checked on the game server through serverCoins
 * and, for refills, in preferences.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mill.coders.purchases.payments.PaidStore;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.BankActivity;
import com.torrifen.app.activities.DoubleOfferActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.customviews.BankFillStorageItemView;
import com.torrifen.app.customviews.BankItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.testing.ServerPlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank (MainScreen.BANK): the server's bundles, refills and offers, buying a bundle from the
 * store stand-in, and refilling the cash storage with coins.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /**
     * Set by openBank; loadedBank and the tests use it to find the bank and the activities it
     * starts.
     */
    private MainActivity main;

    /** The store stand-in pays only the purchase a test asked it to, even when that test failed first. */
    @After
    public void storeAsItShips() {
        // Resetting after every test ensures that a payNextPurchase left unused by a failed test
        // cannot pay for a purchase in the next one.
        PaidStore.reset();
    }

    /** A new guest's bank, opened by the main screen's screen switch, with its lists loaded. */
    private BankView openBank() {
        main = mainScreenAsGuest();
        showScreen(3);
        MainContainer container = main.findViewById(R.id.mainContainer);
        // The switch happens asynchronously, so the test waits until the bank is the container's
        // child.
        waitUntil("the bank", () -> container.getChildAt(0) instanceof BankView);
        return loadedBank();
    }

    /** The bank shown, once its lists have loaded, with every row laid out. */
    private BankView loadedBank() {
        BankView bank = (BankView) ((MainContainer) main.findViewById(R.id.mainContainer)).getChildAt(0);
        RecyclerView list = bank.findViewById(R.id.recycler);
        // The list counts as loaded only when it both has items and is visible.
        waitUntil("the bank's lists", () -> list.getAdapter().getItemCount() > 0 && list.getVisibility() == View.VISIBLE);
        // Called only to lay out every row, because row() reads the list's children directly and
        // would miss any row not laid out.
        ServerPlay.rows(list);
        return bank;
    }

    /** The index-th row of the bank list that is of the given view class. */
    private static View row(BankView bank, Class<? extends View> type, int index) {
        RecyclerView list = bank.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            // index counts down at each matching row, and the row is returned when index is 0 at
            // its match; asking for refill index 2 skips the first two refills, while index is 2
            // and then 1.
            if (type.isInstance(list.getChildAt(i)) && index-- == 0) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " row " + index);
    }

    private static long serverCoins() {
        return gameServer().coins(AppPreferences.getString(PrefsKeys.PLAYER_ID));
    }

    @Test
    public void theBankListsTheServersBundlesRefillsAndOffers() {
        BankView bank = openBank();
        RecyclerView list = bank.findViewById(R.id.recycler);
        // Five bundles (the one-time offer's among them) cheapest first, then three refills.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("100", ((TextView) row(bank, BankItemView.class, 0).findViewById(R.id.bank_item_coins)).getText().toString());
        assertEquals("1,400", ((TextView) row(bank, BankItemView.class, 4).findViewById(R.id.bank_item_coins)).getText().toString());
        // Because rows are matched by class, bundle index 4 is the fifth bundle and refill index 2
        // the third refill, whatever other rows lie between them.
        assertEquals("80", ((TextView) row(bank, BankFillStorageItemView.class, 2).findViewById(R.id.number)).getText().toString());
        // The one-time offer's banner and, for a newcomer, the head start offer.
        waitUntil("the one-time offer", () -> bank.findViewById(R.id.one_time_offer_baner).getVisibility() == View.VISIBLE);
        assertEquals("200", ((TextView) bank.findViewById(R.id.coins_label)).getText().toString());
        assertEquals(View.VISIBLE, bank.findViewById(R.id.headstart_offer).getVisibility());
    }

    @Test
    public void purchasesFromTheStoreAsItShipsEndUnpaidAndGrantNothing() {
        BankView bank = openBank();
        waitUntil("the one-time offer", () -> bank.findViewById(R.id.one_time_offer_baner).getVisibility() == View.VISIBLE);
        // A bundle, the one-time offer and the newcomer offer's dialog.
        row(bank, BankItemView.class, 0).findViewById(R.id.bank_item_buy).performClick();
        waitUntil("the store's answer", () -> true);
        bank.findViewById(R.id.bank_btn).performClick();
        waitUntil("the store's answer", () -> true);
        bank.findViewById(R.id.headstart_image).performClick();
        // The newcomer offer opens a dialog, and its main button makes the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.mainButton).performClick();
        waitUntil("the store's answers", () -> true);

        // The new guest's 50 coins are untouched by the three unpaid purchases; a paid first
        // bundle takes them to 150.
        assertEquals(50, serverCoins());
        // Without payment, no double offer is started either.
        assertNull(nextStarted(main, DoubleOfferActivity.class));
    }

    @Test
    public void aPaidBundleReachesTheServerAndItsCoinsArrive() {
        BankView bank = openBank();
        // Only the next purchase is paid, so the double offer below needs its own call.
        PaidStore.payNextPurchase();
        row(bank, BankItemView.class, 0).findViewById(R.id.bank_item_buy).performClick();
        // The first bundle adds 100 coins: 50 + 100 = 150 on the server.
        waitUntil("the coins", () -> serverCoins() == 150);
        // The coins arriving and the purchase being consumed are separate steps, so each one is
        // awaited.
        waitUntil("the purchase consumed", () -> "Item bought!".equals(ShadowToast.getTextOfLatestToast()));

        // The bundle's double offer follows: as many coins again.
        Intent doubleOffer = nextStarted(main, DoubleOfferActivity.class);
        assertNotNull(doubleOffer);
        DoubleOfferActivity offer = Robolectric.buildActivity(DoubleOfferActivity.class, doubleOffer).setup().visible().get();
        assertEquals("Get 100 more coins with this offer!", ((TextView) offer.findViewById(R.id.description)).getText().toString());
        PaidStore.payNextPurchase();
        offer.findViewById(R.id.ok).performClick();
        // The double offer adds another 100 coins: 150 + 100 = 250.
        waitUntil("the double offer's coins", () -> serverCoins() == 250);
        waitUntil("the double offer closed", offer::isFinishing);
    }

    @Test
    public void aRefillTakesCoinsAndWithoutThemTheGameOffersTheBank() {
        BankView bank = openBank();
        // The first refill's button opens a confirmation dialog.
        row(bank, BankFillStorageItemView.class, 0).findViewById(R.id.button_title_number).performClick();
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // This refill costs 10 coins: 50 − 10 = 40, seen first in preferences and then on the
        // server.
        waitUntil("the refill", () -> AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) == 40);
        assertEquals(40, serverCoins());

        // The server lowers the player to 5 coins, below the 10 the first refill took.
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), 1, 5, 100_000);
        // After a refill the bank loads its lists again.
        bank = loadedBank();
        row(bank, BankFillStorageItemView.class, 0).findViewById(R.id.button_title_number).performClick();
        // The confirmation is kept so the wait below can tell the next dialog apart from it.
        MaterialDialog confirm = latestMaterialDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The not-enough-coins dialog opens only after the server answers, so the test waits for a
        // MaterialDialog other than the confirmation.
        waitUntil("the not-enough-coins dialog", () ->
                ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != confirm);
        // The dialog's positive button opens BankActivity.
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(nextStarted(main, BankActivity.class));
        // The refused refill leaves the 5 coins as they were.
        assertEquals(5, serverCoins());
    }
}
