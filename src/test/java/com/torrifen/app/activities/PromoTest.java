/*
 * Robolectric test of a promo that is shown only once. The test server is given a promo that runs
 * from one day ago to one day ahead. A fresh main screen must then start PromoActivity carrying
 * that image address. After the promo is closed, a second main-screen start must open nothing. The
 * promo is cleared in finally, so later tests run without it even if an assertion here fails.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torrifen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The promo: the dashboard fetches the server's promo config and, while a promo runs, the main
 * screen opens PromoActivity with its image (FetchPromoImageEvent).
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /**
     * One day in milliseconds, 86,400,000, the same unit as System.currentTimeMillis.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void aRunningShowOncePromoOpensFromTheMainScreenOnlyOnce() {
        signUpAsGuest();
        String image = "https://assets.promo-cdn.example/landlord/summer.png";
        long now = System.currentTimeMillis();
        // The window from now - DAY to now + DAY contains the current time, so the promo counts as
        // running.
        gameServer().setPromo(image, now - DAY, now + DAY, true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            Intent[] promo = new Intent[1];
            waitUntil("the promo", () -> (promo[0] = nextStarted(main, PromoActivity.class)) != null);
            assertEquals(image, promo[0].getStringExtra(PromoActivity.IMAGE_URL));

            PromoActivity shown = Robolectric.buildActivity(PromoActivity.class, promo[0]).setup().visible().get();
            assertEquals(View.VISIBLE, shown.findViewById(R.id.image).getVisibility());
            shown.findViewById(R.id.close).performClick();
            waitUntil("the promo to close", shown::isFinishing);

            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            // Runs the second start's pending work, so the null below means the promo was really
            // skipped.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull("a show-once promo is not shown again", nextStarted(again, PromoActivity.class));
        } finally {
            // A null image with a zero window takes the promo off the server.
            gameServer().setPromo(null, 0, 0, false);
        }
    }
}
