/*
 * Tests MainActivity's dashboard with Robolectric. Each test first sets the player's level, coins
 * and cash on the game server, then builds the activity so that its first load reads those
 * figures. The main field holds that activity and every private helper reads views from it, so
 * showDashboard or dashboardOf must run before any helper. Purchases follow one path: a click
 * opens a MaterialDialog, confirm presses its positive button, and waitUntil polls the shown
 * figures until the server's answer has been applied. Promotions and tutorial steps are driven
 * through EventBus posts and AppPreferences, with the main looper idled to cover the delays the
 * views use.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.BankActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventOpenFragment;
import com.torrifen.app.eventbus.EventPromo;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The dashboard (MainActivity's first screen): the player's figures on its tabs, skills, cash
 * refills, rent boosts and the tutorial's dashboard steps, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Set by showDashboard and null until then, so the helpers throw if a test calls them first.
     */
    private MainActivity main;

    @Test
    public void theDashboardShowsThePlayersFiguresFromTheServer() {
        // The venue is created at signup, before the dashboard is shown, so the portfolio tab
        // lists it.
        AssetItem venue = signUpOwningVenue(false);
        showDashboard(5, 300, 2_000_000);

        assertEquals("5", text(R.id.empire_level));
        assertEquals("$2,000,000", text(R.id.empire_cash));
        assertEquals("$5,000,000", text(R.id.empire_cash_limit));
        assertEquals("300", text(R.id.empire_coins));
        // Each boost button holds its price as a Long under cost_tag, which is why long literals
        // are compared: 20 coins for 24 hours, 100 for 7 days.
        assertEquals(20L, main.findViewById(R.id.boost_50_24h).getTag(R.string.cost_tag));
        assertEquals(100L, main.findViewById(R.id.boost_50_7_days).getTag(R.string.cost_tag));
        // The skills tab: each skill's level and next price.
        assertEquals("0", skillText(R.id.dashboard_skill_tycoon, R.id.skill_progress_value));
        // At level 0 the tycoon skill's next level costs 20 coins; the lawyer skill's next level
        // costs 5.
        assertEquals(20L, skillButton(R.id.dashboard_skill_tycoon).getTag(R.string.cost_tag));
        assertEquals(5L, skillButton(R.id.dashboard_skill_lawyer).getTag(R.string.cost_tag));

        // The portfolio tab: the player's venue.
        RecyclerView list = tab(DashboardPortfolioFragment.class).recycler;
        // The portfolio list fills asynchronously, and exactly one row is expected for the one
        // venue.
        waitUntil("the portfolio", () -> list.getChildCount() == 1);
        assertEquals(venue.getVenue().getName(),
                ((TextView) list.getChildAt(0).findViewById(R.id.property_item_name)).getText().toString());

        main.findViewById(R.id.dashboard_button_buy_coins).performClick();
        assertNotNull("buy coins opens the bank", nextStarted(main, BankActivity.class));
    }

    @Test
    public void buyingASkillRaisesItForCoins() {
        signUpAsGuest();
        // The portfolio tab's list comes late; a search meanwhile shows none.
        gameServer().slowNextCall("/landlord/portfolio/self", 1000);
        showDashboard(3, 100, 100_000, () -> {
            ((SearchView) main.findViewById(R.id.action_search)).setQuery("ab", true);
            // This check runs while the portfolio answer is still held back, so the owned counter
            // must still begin with 0/.
            assertTrue(tab(DashboardPortfolioFragment.class).propertiesOwned.getText().toString().startsWith("0/"));
        });

        // On the skills tab, after a promotion of the skill has ended, its button buys again.
        EventBus.getDefault().post(new EventPromo(Collections.singletonList(new SkillPromotionModel("tycoon", 20, 10, 0.5, 0, 0))));
        EventBus.getDefault().post(new EventPromo(Collections.singletonList(new SkillPromotionModel("tycoon", 20, 0, 0, 0, 0))));
        assertTrue(skillButton(R.id.dashboard_skill_tycoon).isEnabled());
        TextView price = skillButton(R.id.dashboard_skill_tycoon).findViewById(R.id.text);
        // Masking the paint flags with STRIKE_THRU_TEXT_FLAG gives 0 only when strike-through is
        // off.
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        skillButton(R.id.dashboard_skill_tycoon).performClick();
        confirm();
        // 100 coins less the 20-coin price leaves 80.
        waitUntil("the coins after the skill", () -> text(R.id.empire_coins).equals("80"));
        waitUntil("the tycoon skill's next level", () -> skillText(R.id.dashboard_skill_tycoon, R.id.skill_progress_value).equals("10"));
        // The next tycoon level now costs 40 coins, up from 20.
        assertEquals(40L, skillButton(R.id.dashboard_skill_tycoon).getTag(R.string.cost_tag));

        // On the portfolio tab, with no property yet, its paperwork counter buys a lawyer, which
        // raises the limit shown, and can be tapped again a second later.
        DashboardPortfolioFragment portfolio = tab(DashboardPortfolioFragment.class);
        portfolio.addLawyerButton.performClick();
        // The button is disabled by the click itself, before the dialog is confirmed.
        assertFalse(portfolio.addLawyerButton.isEnabled());
        confirm();
        // 80 coins less the 5-coin lawyer leaves 75.
        waitUntil("the coins after the lawyer", () -> text(R.id.empire_coins).equals("75"));
        waitUntil("the lawyer skill's level", () -> skillText(R.id.dashboard_skill_lawyer, R.id.skill_progress_value).equals("1"));
        // With lawyer level 1 and nothing pending, the paperwork counter reads 0/1.
        assertEquals("0/1", portfolio.paperworksAmount.getText().toString());
        // Advancing the main looper by one second lets the delayed re-enable run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(portfolio.addLawyerButton.isEnabled());
    }

    @Test
    public void refillingTheCashTankAddsCashForCoins() {
        dashboardOf(3, 100, 100_000);

        // The first refill adds a tenth of the $3,000,000 cash tank for 10 coins.
        View refill = refillButton();
        // The refill's percentage sits in a sibling view under the button's parent; 10% of the
        // $3,000,000 tank at level 3 is $300,000.
        assertEquals("10%", ((TextView) ((View) refill.getParent()).findViewById(R.id.text)).getText().toString());
        refill.performClick();
        confirm();
        // $100,000 plus $300,000 gives $400,000, and 100 coins less 10 leaves 90.
        waitUntil("the cash after the refill", () -> text(R.id.empire_cash).equals("$400,000"));
        assertEquals("90", text(R.id.empire_coins));
    }

    @Test
    public void aRefillWithoutEnoughCoinsShowsTheGamesMessage() {
        // Only 5 coins, against the refill's price of 10.
        dashboardOf(3, 5, 100_000);

        refillButton().performClick();
        confirm();
        // The error dialog appears only after the server answers, so the latest dialog is polled
        // for the exact message.
        waitUntil("the error dialog", () -> latestDialogSays("This needs 10 coins; you have 5."));
        // Its yes goes to the bank; the cash is what it was.
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(nextStarted(main, BankActivity.class));
        // No cash was added, so the figure is still the $100,000 set on the server.
        assertEquals("$100,000", text(R.id.empire_cash));
    }

    @Test
    public void aRentBoostIsBoughtOnceWhileItRuns() {
        dashboardOf(3, 100, 100_000);

        main.findViewById(R.id.boost_50_24h).performClick();
        confirm();
        // 100 coins less the 20-coin 24-hour boost leaves 80.
        waitUntil("the coins after the boost", () -> text(R.id.empire_coins).equals("80"));
        // The toast names the duration bought, built from the app's own strings.
        assertEquals(Utilities.getString(R.string.alert_boost_successful, Utilities.getString(R.string.boost_duration_day)),
                ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.boost_50_7_days).performClick();
        confirm();
        // A second boost while one is running is refused with a dialog, and the coins stay at 80.
        waitUntil("the boost-running dialog", () -> latestDialogSays("A rent boost is already running."));
        assertEquals("80", text(R.id.empire_coins));
    }

    @Test
    public void theTutorialsDashboardSteps() {
        // A new guest at level 1 starts the tutorial at its first step.
        dashboardOf(1, 50, 100_000);
        MainContainer container = main.findViewById(R.id.mainContainer);
        DashboardViewPager dashboard = (DashboardViewPager) container.getChildAt(0);

        // A new player: the first step welcomes them.
        assertEquals(View.VISIBLE, dashboard.tutorialView.getVisibility());
        assertEquals(main.getString(R.string.tutorial_welcome_message), tutorialText(dashboard));
        // A TUTORIAL_STATUS of 1 is the welcome step.
        assertEquals(1, AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS));
        // Its button takes the player to the properties to buy, and the step is over.
        dashboard.tutorialButton.performClick();
        // The looper is drained so the change of screen has happened before the container is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(container.getChildAt(0) instanceof BuyPropertiesMainView);
        showScreen(1);
        // Once the dashboard is shown again, its tutorial view is hidden because the welcome step
        // is over.
        assertEquals(View.GONE, dashboard.tutorialView.getVisibility());

        // Back from the first upgrade (step 8), the coins are explained with the tabs locked, then
        // the tutorial ends.
        AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 8);
        // The status is set straight to step 8, and this open-fragment event makes the dashboard
        // act on it.
        EventBus.getDefault().post(new EventOpenFragment("", 1));
        // The dashboard acts on it 100 ms later.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, dashboard.tutorialView.getVisibility());
        assertEquals(main.getString(R.string.tutorial_coins_tip), tutorialText(dashboard));
        // While the coins tip shows, the pager is disabled, so the tabs cannot be changed.
        assertFalse(dashboard.pager.isEnabled());
        dashboard.tutorialButton.performClick();
        assertEquals(main.getString(R.string.tutorial_end_message), tutorialText(dashboard));
        // Reaching the end message sets the status to 100 and unlocks the tabs.
        assertEquals(100, AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS));
        assertTrue(dashboard.pager.isEnabled());
        dashboard.tutorialButton.performClick();
        // A last tap hides the tutorial.
        assertEquals(View.GONE, dashboard.tutorialView.getVisibility());
    }

    @Test
    public void theDashboardShownAgainShowsTheServersNewFigures() {
        dashboardOf(5, 300, 2_000_000);
        // After the dashboard has shown level 5, the server moves the player on to level 14.
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), 14, 300, 2_000_000);
        // Leaving for another screen and coming back makes the dashboard load its figures again.
        openFromDrawer(main, MainScreen.UPGRADES);
        openFromDrawer(main, MainScreen.DASHBOARD);
        waitUntil("the new level", () -> text(R.id.empire_level).equals("14"));
        // openFromDrawer returns the view it shows, which at level 14 is the marketplace.
        assertTrue("the marketplace is open from level 13", openFromDrawer(main, MainScreen.MARKETPLACE) instanceof MarketplaceView);
    }

    /**
     * A new guest whom the server has moved on to the given level, coins and cash, on the main
     * screen once the dashboard shows the server's figures.
     */
    private void dashboardOf(int level, long coins, long cash) {
        // The guest is signed up first, so the player id that showDashboard reads from the
        // preferences exists.
        signUpAsGuest();
        showDashboard(level, coins, cash);
    }

    private void showDashboard(int level, long coins, long cash) {
        // The same flow, with no step taken before the figures arrive.
        showDashboard(level, coins, cash, () -> { });
    }

    /** As showDashboard, with a step taken on the main screen before it has heard from the server. */
    private void showDashboard(int level, long coins, long cash, Runnable meanwhile) {
        // The figures are set on the server before the activity is built, so its first load sees
        // them.
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), level, coins, cash);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // This runs right after the activity is set up, before any waiting for the figures.
        meanwhile.run();
        // The coins text matching the value set on the server is the sign that the player's
        // figures have arrived.
        waitUntil("the player's figures", () -> text(R.id.empire_coins).equals(String.valueOf(coins)));
        // The tycoon button's cost tag stays null until the skills have loaded.
        waitUntil("the skills", () -> skillButton(R.id.dashboard_skill_tycoon).getTag(R.string.cost_tag) != null);
    }

    /**
     * Returns the first fragment of the given class among the activity's fragments, and throws an
     * AssertionError naming the class if there is none.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View skillButton(int skill) {
        // Each skill row has its own skill_buy_cost view, so the row is found first.
        return main.findViewById(skill).findViewById(R.id.skill_buy_cost);
    }

    private String skillText(int skill, int id) {
        return ((TextView) main.findViewById(skill).findViewById(id)).getText().toString();
    }

    private View refillButton() {
        RecyclerView refills = main.findViewById(R.id.empire_refills);
        // The refills load asynchronously, and the numbered button of the first row is the one
        // returned.
        waitUntil("the refills", () -> refills.getChildCount() > 0);
        return refills.getChildAt(0).findViewById(R.id.button_title_number);
    }

    private String tutorialText(DashboardViewPager dashboard) {
        return ((TextView) dashboard.tutorialView.findViewById(R.id.text)).getText().toString();
    }

    private static void confirm() {
        // Presses the positive button of the latest MaterialDialog, which is how each purchase is
        // confirmed.
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static boolean latestDialogSays(String message) {
        // Returns false instead of throwing while the latest dialog is not a MaterialDialog or has
        // no content view, so waitUntil can keep polling.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && message.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText());
    }
}
