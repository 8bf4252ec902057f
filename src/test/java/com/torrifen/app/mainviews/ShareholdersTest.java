/*
 * Checks that an offer made from a venue's shareholders list reaches the server. A player is
 * signed up owning a venue that a second shareholder also holds. The test then walks through
 * portfolio, details, shareholders list and offer form, building each activity from the intent the
 * previous one started. The form first refuses an offer equal to its hint and then takes one 1000
 * above it, after which the server's offers are searched for the venue.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.mainviews.PortfolioTest.layOut;
import static com.torrifen.app.mainviews.PortfolioTest.portfolioList;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.answer;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.R;
import com.torrifen.app.activities.AssetOfferActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.PortfolioDetailsActivity;
import com.torrifen.app.activities.ShareholdersActivity;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.retrofit.apis.ApiModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A venue's shareholders, reached from its details, and an offer to one of them. */
@RunWith(RobolectricTestRunner.class)
public class ShareholdersTest {

    @Test
    public void anOfferToAShareholderReachesTheServer() {
        // The true argument is the sign-up case with a second shareholder, which the two-row wait
        // below depends on.
        AssetItem venue = signUpOwningVenue(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The first portfolio row is taken as the signed-up venue.
        portfolioList(main).getChildAt(0).performClick();
        PortfolioDetailsActivity details = Robolectric.buildActivity(PortfolioDetailsActivity.class,
                nextStarted(main, PortfolioDetailsActivity.class)).setup().visible().get();
        details.findViewById(R.id.view_owners_button).performClick();
        ShareholdersActivity holders = Robolectric.buildActivity(ShareholdersActivity.class,
                nextStarted(details, ShareholdersActivity.class)).setup().visible().get();

        // The player and the rival; the rival's row opens the offer.
        RecyclerView list = holders.findViewById(R.id.recycler);
        // Waits until exactly two rows are laid out, one per shareholder.
        waitUntil("both shareholders", () -> layOut(list) == 2);
        View rival = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString();
            // Keeps the last row whose user name does not start with "Guest", the prefix expected
            // on the player's own name; if every name starts with it, rival stays null and the
            // assertion below fails.
            rival = name.startsWith("Guest") ? rival : list.getChildAt(i);
        }
        assertNotNull("a rival holds shares", rival);
        rival.performClick();
        AssetOfferActivity offer = Robolectric.buildActivity(AssetOfferActivity.class,
                nextStarted(holders, AssetOfferActivity.class)).setup().visible().get();

        // The offer must be more than the shares' value, which the form gives as its hint.
        EditText amount = offer.findViewById(R.id.offer_edit_text);
        // The hint is the shares' value, and offering exactly that amount is refused with a dialog
        // that quotes it back.
        String hint = amount.getHint().toString();
        amount.setText(hint);
        offer.findViewById(R.id.make_offer).performClick();
        assertEquals("The minimum offer is " + hint + ".", latestMaterialDialog().getContentView().getText().toString());
        // The refusal is dismissed so that the next latest-dialog check sees only the answer to
        // the second offer.
        latestMaterialDialog().dismiss();
        // Strips the hint to its digits and adds 1000, e.g. a hint of "$2,500" is sent as 3500.
        amount.setText(String.valueOf(Long.parseLong(hint.replaceAll("[^0-9]", "")) + 1000));
        offer.findViewById(R.id.make_offer).performClick();
        String submitted = offer.getString(R.string.marketplace_offer_submited);
        // Polls until the latest dialog is a MaterialDialog showing the submitted message, since
        // that answer comes after the offer is sent.
        waitUntil("the offer's answer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && submitted.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        latestMaterialDialog().dismiss();
        waitUntil("the offer screen to close", offer::isFinishing);

        // The rival has answered with a counter-offer for these shares.
        BaseResponse<List<PropertyOfferItem>> offers = answer("the offers", c -> new ApiModule().providePropertyOffersApi().getPropertyOffers(c));
        // Becomes true if any offer on the server names the venue's id; the loop does not stop at
        // the first match.
        boolean countered = false;
        for (PropertyOfferItem item : offers.getResponse()) {
            countered |= venue.getVenue().getId().equals(item.getVenueId());
        }
        assertTrue("the server has the offer", countered);
    }
}
