package com.torrifen.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.auth.api.Auth;
import com.ixtaren.android.nativeoauth.FoursquareOAuth;
import com.ixtaren.android.nativeoauth.model.AccessTokenResponse;
import com.ixtaren.android.nativeoauth.model.AuthCodeResponse;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.customviews.IndicatorView;
import com.torrifen.app.customviews.SplashScreenIntermediateView;
import com.torrifen.app.customviews.SplashScreenView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.LogEvent;
import com.torrifen.app.eventbus.RegisterFourSquareCodeEvent;
import com.torrifen.app.eventbus.RegisterFourSquareTokenEvent;
import com.torrifen.app.mainviews.RegisterView;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen. A player who is signed in goes straight on to MainActivity. Everyone else
 * swipes through the splash pages to the sign-up page (RegisterView); a guest who chose to keep
 * the account (IS_END_GUEST_ACCOUNT) gets the sign-up page alone, in migration mode. The sign-in
 * results of Google, Foursquare and Facebook come back here and are handed on to the sign-up page.
 */
public class LoginActivity extends AbstractLandlordActivity implements RegisterView.GooglePlaySignInDelegate {

    @InjectView(R.id.login_pager)
    ViewPager pager;

    @InjectView(R.id.login_page_indicator)
    IndicatorView indicator;

    private RegisterView registerView;

    /**
     * Opens the sign-up screen as the only screen of a new task, so no screen of the signed-out
     * player stays behind it.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected String getFeedbackName() {
        return "Login";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean endGuestMode = AppPreferences.getBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT);

        // A stored token means the player has signed up before, as a guest or with an account.
        if (!endGuestMode && !Utilities.isEmpty(AppPreferences.getString(PrefsKeys.AUTH_TOKEN))) {
            // A push's extras (its redirect) go on to the main screen.
            startActivity(MainActivity.createIntent(this).putExtras(getIntent()));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);

        registerView = new RegisterView(this);
        registerView.setGooglePlaySignInDelegate(this);

        final List<View> pages = new ArrayList<>();
        if (endGuestMode) {
            registerView.setEndGuestMode();
            indicator.setVisibility(View.GONE);
        } else {
            // Four pages, one per dot of the IndicatorView: the splash page, two intermediate
            // pages and the sign-up page.
            pages.add(new SplashScreenView(this));
            pages.add(new SplashScreenIntermediateView(this).init(R.drawable.ic_location_on_white_48, R.string.splash_page_buy_places));
            pages.add(new SplashScreenIntermediateView(this).init(R.drawable.img_coin_5, R.string.splash_page_collect_rent));
        }
        pages.add(registerView);

        // Every page stays in the pager, so the sign-up page stays attached (and its presenter
        // with it) while a sign-in runs and the player swipes back.
        pager.setOffscreenPageLimit(pages.size() - 1);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    /**
     * The Google account picker of RegisterView; the result comes back to onActivityResult under
     * Routing.REQUEST_CODE_PICK_ACCOUNT (1000).
     */
    @Override
    public void startGooglePlaySignIn() {
        registerView.pickUserAccount();
    }

    /**
     * Google and Foursquare results are read here and passed on: Google's to the sign-up page,
     * Foursquare's as events for its presenter. Every result also goes to the sign-up page, whose
     * presenter hands it to Facebook's CallbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (registerView == null) {
            return;
        }

        switch (requestCode) {
            case Routing.REQUEST_CODE_PICK_ACCOUNT:
                registerView.onGooglePlaySignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
                break;
            case Routing.REQUEST_CODE_FSQ_CONNECT:
                AuthCodeResponse codeResponse = FoursquareOAuth.getAuthCodeFromResult(resultCode, data);
                if (codeResponse.getException() == null) {
                    EventBus.getDefault().post(new RegisterFourSquareCodeEvent(codeResponse.getCode()));
                } else if (resultCode != RESULT_CANCELED) {
                    // A cancelled connect is the player's choice and needs no message.
                    registerView.showInformDialog(Utilities.getString(R.string.alert_title_ooops),
                            Utilities.getString(R.string.alert_message_register_foursquare));
                }
                break;
            case Routing.REQUEST_CODE_FSQ_TOKEN_EXCHANGE:
                // A failed exchange posts no token, which the presenter reports as an error.
                AccessTokenResponse tokenResponse = FoursquareOAuth.getTokenFromResult(resultCode, data);
                EventBus.getDefault().post(new RegisterFourSquareTokenEvent(tokenResponse.getAccessToken()));
                break;
        }

        registerView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back out of the migration keeps the guest account: the flag is cleared, as RegisterOfferView
     * does for its back button, and the guest returns to the game that opening this screen
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (AppPreferences.getBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT)) {
            AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, false);
            startActivity(MainActivity.createIntent(this));
        }
        super.onBackPressed();
    }

    /**
     * Posted when a sign-up succeeds after the sign-up page was detached: the token is stored, so
     * the player goes on to the main screen.
     */
    public void onEvent(LogEvent event) {
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (registerView != null) {
            registerView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (registerView != null) {
            EventBus.getDefault().unregister(this);
            registerView.onDestroy();
        }
        super.onDestroy();
    }
}
