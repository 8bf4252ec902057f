/*
 * Shows a purchase certificate for an asset and lets the player share it as an image or close the
 * screen. bind must run first: it stores the activity used by the close and share handlers,
 * computes the share figure and fills either a plain name and address layout or a coloured banner.
 * A tutorial overlay can disable the views in clickableVies; the tutorial button or an
 * EnableLayout event received while attached re-enables them. Sharing copies the certificate area
 * into a JPEG in the activity's external cache and offers it through a chooser.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.customviews.AssetCertificateBanner;
import com.torrifen.app.customviews.BaseTextView;
import com.torrifen.app.customviews.ButtonCardView;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EnableLayout;
import com.torrifen.app.mainviews.presenters.AssetsBuyCertificatePresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.CircleTransformation;
import com.torrifen.app.misc.FirebaseTracker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AssetsBuyCertificateView extends BaseView {

    @InjectView(R.id.asset_banner)
    AssetCertificateBanner assetCertificateBanner;
    @InjectView(R.id.purchase_info)
    TextView purchaseInfoTextView;
    @InjectView(R.id.timer_text_view)
    BaseTextView timerTextView;
    @InjectView(R.id.player_image)
    ImageView playerImage;
    @InjectView(R.id.top_bar)
    ImageView topBar;
    @InjectView(R.id.share_screen_button)
    ButtonCardView shareScreenButton;
    @InjectView(R.id.share_screen)
    BaseTextView shareScreen;
    @InjectView(R.id.laterScreenButton)
    ButtonCardView laterScreenButton;
    @InjectView(R.id.laterScreen)
    BaseTextView laterScreen;
    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    /**
     * Holds the same view instances as assetCertificateBanner, shareScreenButton and
     * laterScreenButton, so they can be enabled or disabled together.
     */
    @InjectViews({R.id.asset_banner, R.id.share_screen_button, R.id.laterScreenButton})
    List<View> clickableVies;

    /**
     * Set by bind; the close handlers, the screenshot file location, the toasts and the share
     * chooser all depend on it, so they need bind to have run.
     */
    private Activity passedActivity;

    public AssetsBuyCertificateView(Context context) {
        this(context, null);
    }

    public AssetsBuyCertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetsBuyCertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(AssetItem assetItem, float addedValue, float currentStockShare, Activity activity) {

        passedActivity = activity;

        // Scales the player's percentage of owned units by computation.getOwnagePercent and adds
        // the incoming value. For example, 3 own units and 1 held by others give 75, a percent of
        // 20 turns that into 15, and an incoming 5 yields 20.
        currentStockShare = (getPercentageOfOwnage(assetItem) * (computation.getOwnagePercent(assetItem) / 100.0F)) + currentStockShare;

        final String shareOwnedString = Utilities.getPercentNumber(currentStockShare);
        String categoryColor = assetItem.getVenue().getCategory().getColour();
        ((AssetsBuyCertificatePresenter)presenter).loadData();
        setTutorialView();
        if (AppController.isTrumpet()) {
            setOwnsInfoText(Utilities.getPercentNumber(currentStockShare));
            assetCertificateBanner.setVisibility(GONE);
            BaseTextView name = (BaseTextView) findViewById(R.id.asset_name);
            name.setText(assetItem.getVenue().getName());
            BaseTextView address = (BaseTextView) findViewById(R.id.asset_address);
            String assetLocation = "";
            // Each part is appended only when it has more than one character, with a comma
            // separator once the text so far is longer than one character. Street 'Main St',
            // postal code '12345', an empty city and country 'UK' give 'Main St, 12345, UK'.
            assetLocation += addToAdress(assetLocation, assetItem.getVenue().getAddress().getStreet());
            assetLocation += addToAdress(assetLocation, assetItem.getVenue().getAddress().getPostalCode());
            assetLocation += addToAdress(assetLocation, assetItem.getVenue().getAddress().getCity());
            assetLocation += addToAdress(assetLocation, assetItem.getVenue().getAddress().getCountry());
            address.setText(assetLocation);
        } else {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot read,
            // and the same colour tints both the banner and the top bar.
            assetCertificateBanner.setupBanner(assetItem, shareOwnedString, Color.parseColor(categoryColor));
            topBar.setColorFilter(((Color.parseColor(categoryColor))), PorterDuff.Mode.SRC_ATOP);
        }

    }

    @Override
    protected void afterViews() {

    }

    @Override
    protected int contentId() {
        return R.layout.view_assets_certificate;
    }

    @OnClick(R.id.laterScreen)
    public void laterScreen() {
        passedActivity.finish();
    }

    @OnClick(R.id.laterScreenButton)
    public void laterScreenButton() {
        passedActivity.finish();
    }


    /**
     * Picasso loads the photo URL asynchronously, crops it to a circle, scales it to the image
     * view's size and falls back to the placeholder person drawable on error.
     */
    public void loadPlayerImage(Details details) {

        String imageUrl = details.getPhoto();
        AppController.getInstance().picasso().load(imageUrl)
                .transform(new CircleTransformation())
                .fit()
                .error(R.drawable.ic_placeholder_person)
                .into(playerImage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering in onDetachedFromWindow, so onEvent is only
        // delivered while the view is attached.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tutorialButton)
    public void onClick() {
        FirebaseTracker.Companion.sendEventWithTwoParams(getContext(),
                FirebaseTracker.Events.tutorial.toString().toLowerCase(),
                "tutorial_step",
                FirebaseTracker.Events.share_w_friends.toString().toLowerCase(),
                "action",
                "ok");
        tutorialView.setVisibility(GONE);
        for (View clickableVi : clickableVies) {
            clickableVi.setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers EnableLayout events here by the onEvent method name. A false flag leaves
     * the views as they are, so this handler can only enable them.
     */
    public void onEvent(EnableLayout enableLayout) {
        if (enableLayout.getEnableLayout()) {
            for (View clickableVi : clickableVies) {
                clickableVi.setEnabled(true);
            }
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    public void setPlayerName(String buyersName) {
        purchaseInfoTextView.setText(buyersName);
    }

    @OnClick(R.id.share_screen)
    public void shareScreen() {
        takeAndShareScreenshot();
    }

    @OnClick(R.id.share_screen_button)
    public void shareScreenButton() {
        takeAndShareScreenshot();
    }

    private String addToAdress(String previousString, String addedString) {
        // Strings of length one or less are treated as empty, both for the added part and for the
        // text built so far.
        if (addedString.length() > 1) {
            if (previousString.length() > 1) {
                return ", " +  addedString;
            } else {
                return addedString;
            }
        } else {
            return "";
        }
    }

    /**
     * Player's share of all owned units, in percent. Returns 0 when no units are owned at all.
     */
    private float getPercentageOfOwnage(AssetItem item) {
        // Multiplying by 100 before dividing gives a percent: 3 own units and 1 held by others
        // give 300 / 4 = 75.
        float yourOwnage = item.getOwned().getSelf() * 100L;
        float otherOwnage = item.getOwned().getOthers() + item.getOwned().getSelf();
        float percentage = 0;

        if (otherOwnage > 0)
            percentage = yourOwnage / otherOwnage;

        return percentage;
    }

    private Bitmap getProperPartToCapture() {
        View certificateView = findViewById(R.id.certificate_screen);
        // The drawing cache is switched on only for the capture of the certificate_screen area and
        // is switched off once the bitmap has been created.
        certificateView.setDrawingCacheEnabled(true);
        Bitmap screen = Bitmap.createBitmap(certificateView.getDrawingCache());
        certificateView.setDrawingCacheEnabled(false);
        return screen;
    }

    private void setOwnsInfoText(String value) {
        // Formats the purchase_owns string with the percent text; it is called only in the
        // isTrumpet layout.
        timerTextView.setText(getString(R.string.purchase_owns, value));
    }

    private void setTutorialView() {
        // Tutorial status values of 4 or below show the ownership-certificate tutorial and disable
        // the clickable views until it is dismissed or an EnableLayout event arrives.
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) <= 4) {
            for (View clickableVi : clickableVies) {
                clickableVi.setEnabled(false);
            }
            tutorialView.setVisibility(VISIBLE);
            tutorialView.setTutorialText(getString(R.string.tutorial_ownership_certificate));
        }
    }

    private void takeAndShareScreenshot() {
        Bitmap screen = getProperPartToCapture();
        if (screen != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The file name is fixed, so each share overwrites the previous image in the
                // external cache.
                File imageFile = new File(passedActivity.getExternalCacheDir(), "picture.jpg");
                FileOutputStream imageStream = new FileOutputStream(imageFile);
                try {
                    // JPEG quality is 80; the stream is closed in the finally block even when
                    // compression throws.
                    screen.compress(Bitmap.CompressFormat.JPEG, 80, imageStream);
                } finally {
                    imageStream.close();
                }
                screen.recycle();
                // getUriForFile throws IllegalArgumentException when the authority or file path
                // does not match a configured provider path, and the second catch handles that by
                // only printing the stack trace.
                Uri screenshotUri = FileProvider.getUriForFile(getContext(), "com.torrifen.tycoon.provider", imageFile);
                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                passedActivity.startActivity(Intent.createChooser(share, getString(R.string.share_image)));
            } catch (IOException e) {
                Toast.makeText(passedActivity, getString(R.string.certificate_capture_warning), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        } else {
            Toast.makeText(passedActivity, getString(R.string.certificate_capture_warning), Toast.LENGTH_SHORT).show();
        }
    }

    protected AssetsBuyCertificatePresenter createPresenter() {
        return new AssetsBuyCertificatePresenter(this);
    }
}
