/*
 * Shows the About screen, with link rows, feedback, rating, a Facebook like row and version
 * information, built on BaseView with no presenter. afterViews relies on the injected fields: it
 * turns the Facebook row into a like button and checks the hard-coded version string. From that
 * string it decides whether to append a logout row and whether to fill in extra version details.
 * Each clickable row builds an Intent through Routing, shows a dialog or opens the Helpshift FAQ
 * screen, starting it from the view's Context. Activity results are forwarded to the Facebook
 * CallbackManager.
 */
package com.torrifen.app.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Metadata;
import com.helpshift.support.Support;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.Dialogs;
import com.torrifen.app.misc.Routing;

import java.util.HashMap;
import java.util.Map;

public class AboutView extends BaseView {

    @InjectView(R.id.likeUs)
    AboutViewRow facebookRow;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.locale)
    TextView locale;
    @InjectView(R.id.playerId)
    TextView playerId;
    @InjectView(R.id.label_version_name)
    TextView versionNameLabel;
    @InjectView(R.id.label_version_type)
    TextView versionTypeLabel;
    @InjectView(R.id.label_locale)
    TextView localeLabel;
    @InjectView(R.id.label_player_id)
    TextView playerIdLabel;

    /**
     * One instance per view, fed in onActivityResult, and the public constructors create it
     * through CallbackManager.Factory.
     */
    private final CallbackManager callbackManager;

    public AboutView(Context context) {
        this(context, null);
    }

    public AboutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, CallbackManager.Factory.create());
    }

    /**
     * Package-private so code in this package can supply its own CallbackManager, and all public
     * constructors chain here.
     */
    AboutView(Context context, AttributeSet attrs, int defStyleAttr, CallbackManager callbackManager) {
        super(context, attrs, defStyleAttr);
        this.callbackManager = callbackManager;
    }

    @OnClick(R.id.about)
    public void about() {
        // Reads the page address from string resources and starts the web-view Intent that Routing
        // builds for it.
        startWebView(getContext(), Utilities.getString(R.string.about_uri));
    }

    @OnClick(R.id.terms)
    public void terms() {
        startWebView(getContext(), Utilities.getString(R.string.terms_uri));
    }

    @OnClick(R.id.help)
    public void help() {
        showHelp();
    }

    @OnClick(R.id.sendFeedback)
    public void feedback() {
        showEmail(getContext());
    }

    @OnClick(R.id.likeUs)
    public void likeUs() {
        startBrowser(getContext(), Utilities.getString(R.string.facebook_uri));
    }

    @OnClick(R.id.forum)
    public void forum() {
        startBrowser(getContext(), Utilities.getString(R.string.forum_uri));
    }

    @OnClick(R.id.rateUs)
    public void rateUs() {
        Dialogs.showRateUsDialog(getContext());
    }

    private void showEmail(final Context context) {
        // Wraps the feedback Intent in a chooser titled with the send-email string, so the user
        // picks which app handles it.
        context.startActivity(Intent.createChooser(Routing.sendFeedback(), getString(R.string.about_action_send_email)));
    }

    private void startWebView(final Context context, final String url) {
        context.startActivity(Routing.startWebView(context, url));
    }

    private void startBrowser(final Context context, final String url) {
        context.startActivity(Routing.startBrowser(url));
    }

    protected void beforeViews() {
    }

    @Override
    protected void afterViews() {
        // Needs facebookRow already injected, because showLikeView swaps its icon for the like
        // widget.
        facebookRow.showLikeView();

        // Development builds get a logout row; beta and development builds show extra version details
        boolean showLogoutButton = "2.1.24".toLowerCase().contains("dev");
        showLogoutRow(showLogoutButton);

        // With the version string 2.1.24, neither dev nor beta occurs, so both flags are false: no
        // logout row is added and the detail labels are hidden.
        boolean showVersion = showLogoutButton || "2.1.24".toLowerCase().contains("beta");
        setupVersionInfo(showVersion);
    }

    /**
     * The version text is set in both branches, and only the three detail labels are hidden when
     * showVersionInfo is false.
     */
    final void setupVersionInfo(final boolean showVersionInfo) {
        version.setText("2.1.24");
        if (showVersionInfo) {
            date.setText("prod");
            locale.setText(Utilities.getLocale().toString());
            playerId.setText(AppPreferences.getString(PrefsKeys.PLAYER_ID));
        } else {
            // INVISIBLE rather than GONE keeps each label's space, so the surrounding rows do not
            // shift.
            versionTypeLabel.setVisibility(INVISIBLE);
            localeLabel.setVisibility(INVISIBLE);
            playerIdLabel.setVisibility(INVISIBLE);
        }
    }

    /**
     * Builds the row in code and appends it as the last child of the container view, and each call
     * with true appends another row.
     */
    final void showLogoutRow(final boolean showLogout) {
        if (showLogout) {
            final ViewGroup container = (ViewGroup) findViewById(R.id.container);
            AboutViewRow logoutButton = new AboutViewRow(getContext());
            // LinearLayout params assume the container is a LinearLayout: full width, height
            // fitted to the row's content.
            logoutButton.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            logoutButton.setText("Logout");
            logoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires the view's Context to be an Activity, and preferences are cleared
                    // before LoginActivity starts so none of the previous stored values carry
                    // over.
                    Activity context = (Activity) getContext();
                    AppPreferences.clear();
                    LoginActivity.startActivity(context);
                }
            });
            container.addView(logoutButton);
            container.requestLayout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then the Facebook SDK gets it so a like flow
        // returning to this Activity can complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void facebookSDKInitialize() {
        FacebookSdk.sdkInitialize(getContext());
    }

    @Override
    protected int contentId() {
        // Layout inflated for this view, which must contain every id the injector looks up plus
        // container for the logout row.
        return R.layout.view_about;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        // No presenter, because every action here is handled directly in the view.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    /**
     * Each entry pairs a key with a two-element array of a letter tag and the value as text, e.g.
     * a stored level of 12 becomes Level -> [c, 12].
     */
    public void showHelp() {
        Map<String, String[]> metadata = new HashMap<String, String[]>();

        HashMap<String, Object> customMetadata = new HashMap<String, Object>();
        new Metadata(customMetadata, new String[]{});

        customMetadata.put("reviewDone", new String[]{
                "b", String.valueOf(AppPreferences.getBoolean(PrefsKeys.REVIEW_DONE))});
        customMetadata.put("Level", new String[]{
                "c", String.valueOf(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL))});
        customMetadata.put("Coins", new String[]{
                "d", String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE))});
        customMetadata.put("Player_id", new String[]{
                "e", String.valueOf(AppPreferences.getString(PrefsKeys.PLAYER_ID))});
        customMetadata.put("Cash", new String[]{
                "f", String.valueOf(AppPreferences.getLong(PrefsKeys.CASH_BALANCE))});


        metadata.put("reviewDone", new String[]{
                "b", String.valueOf(AppPreferences.getBoolean(PrefsKeys.REVIEW_DONE))});
        metadata.put("Level", new String[]{
                "c", String.valueOf(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL))});
        metadata.put("Coins", new String[]{
                "d", String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE))});
        metadata.put("Player_id", new String[]{
                "e", String.valueOf(AppPreferences.getString(PrefsKeys.PLAYER_ID))});
        metadata.put("Cash", new String[]{
                "f", String.valueOf(AppPreferences.getLong(PrefsKeys.CASH_BALANCE))});


        final ApiConfig config = new ApiConfig.Builder().build();

        // Opens the Helpshift FAQ screen with a default ApiConfig, and the cast requires the
        // view's Context to be an Activity.
        Support.showFAQs((Activity) getContext(), config);
    }
}
