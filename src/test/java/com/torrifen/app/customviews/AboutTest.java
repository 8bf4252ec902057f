/*
 * Checks each row of AboutView, opened from the main screen's drawer, by tapping it and reading
 * what it started: a WebViewActivity on the about address, a new FAQ request, a rating dialog
 * whose positive button opens the store listing, and the feedback intent. The rows are tapped one
 * after another on the same view, each tap followed by idling the main looper, and each started
 * intent is taken off the main activity's queue in turn.
 */
package com.torrifen.app.customviews;

import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.helpshift.support.Support;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.activities.WebViewActivity;
import com.torrifen.app.misc.Routing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen's rows; the screen opens from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /** A row's tap; ButterKnife takes the next tap only once the main looper has run. */
    private static void tap(AboutView about, int row) {
        about.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAboutRowsOpenTheAboutPageTheFaqAndTheRatingPrompt() {
        MainActivity main = mainScreenAsGuest();
        AboutView about = openFromDrawer(main, MainScreen.ABOUT);

        tap(about, R.id.about);
        // getNextStartedActivity removes the intent from the queue, so each later check sees only
        // the intent of the row just tapped.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL the web view loads is known only after the activity is built from the started
        // intent.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(main.getString(R.string.about_uri), shadowOf(webView).getLastLoadedUrl());

        // The FAQ request count is read before the tap because requests build up across calls.
        int faqs = Support.getFAQRequests().size();
        tap(about, R.id.help);
        assertEquals(faqs + 1, Support.getFAQRequests().size());

        tap(about, R.id.rateUs);
        MaterialDialog rate = latestMaterialDialog();
        assertEquals(main.getString(R.string.rate_us_message), rate.getContentView().getText().toString());
        rate.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package name in its id query parameter.
        assertEquals(main.getPackageName(), Uri.parse(store.getDataString()).getQueryParameter("id"));

        tap(about, R.id.sendFeedback);
        Intent mail = shadowOf(main).getNextStartedActivity();
        // The started intent wraps the feedback intent under EXTRA_INTENT, as a chooser does, and
        // the inner intent must carry the same data as Routing.sendFeedback().
        assertEquals(Routing.sendFeedback().getData(), ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }
}
