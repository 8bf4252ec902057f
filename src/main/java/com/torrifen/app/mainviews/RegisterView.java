/*
 * Presents the sign-up screen and hands every login choice (Facebook, Foursquare, Google, guest)
 * to a RegisterPresenter. The presenter answers through the public methods here: it shows the
 * terms and guest dialogs, switches to the end-of-guest layout, starts Google sign-in or opens the
 * main screen. The presenter is registered in the constructor and again on each resume, and is
 * unregistered and then detached in onDestroy. Activity results are passed on to the presenter,
 * except those for the Play update request code. startMainActivity casts the Context to Activity
 * without a check, so the view is expected to be hosted by one.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.RegisterPresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import java.util.Locale;

public class RegisterView extends BaseView {
	/**
	 * Request code whose results onActivityResult stops after the base handling, so they never
	 * reach the presenter.
	 */
	public static final int REQUEST_GOOGLE_PLAY_UPDATE = 17185;

	/**
	 * Callback a host can supply to start a Google Play sign-in; in this view it is only stored,
	 * through the public field or the setter.
	 */
	public interface GooglePlaySignInDelegate {
		void startGooglePlaySignIn();
	}

	@InjectView(R.id.background)
	ImageView backgroundImageView;
	@InjectView(R.id.title)
	TextView titleView;
	@InjectView(R.id.guest_frame)
	LinearLayout guestButton;

	public GooglePlaySignInDelegate googlePlaySignInDelegate;


	public RegisterView(Context context) {
		this(context, null);
	}

	public RegisterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Calls register on the presenter as soon as the base constructor returns, so presenter must
	 * already be set by then or the call fails with a NullPointerException.
	 */
	public RegisterView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		((RegisterPresenter) presenter).register();
	}

	@Override
	protected void afterViews() {
		final Context context = getContext();
		AppController.FONT.Lovelo.init(titleView, 1);

		//If the app is in dev mode we want the possibility to login directly via a token
		if ("2.22.3".toLowerCase().contains("dev")) {
			RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.container);
			final LinearLayout newLayout = new LinearLayout(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			newLayout.setLayoutParams(params);
			newLayout.setOrientation(LinearLayout.VERTICAL);
			newLayout.setBackgroundColor(getResources().getColor(R.color.primary_blue));

			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );

			final EditText tokenInput = new EditText(context);
			tokenInput.setHint("Enter token here");
			tokenInput.setLayoutParams(Params);
			newLayout.addView(tokenInput);

			Button login = new Button(context);
			login.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			login.setText("Login");
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			login.setLayoutParams(l);
			login.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppPreferences.putString(PrefsKeys.AUTH_TOKEN, tokenInput.getText().toString());
					context.startActivity(MainActivity.createIntent(context));
					((Activity)context).finish();
				}
			});
			newLayout.addView(login);

			parentLayout.addView(newLayout);

		}
	}

	/**
	 * Called by the base view to obtain its presenter; going through the protected
	 * createRegisterPresenter lets a subclass supply a different RegisterPresenter.
	 */
	@Override
	protected BasePresenter onPresenterCreate() {
		return createRegisterPresenter();
	}

	public void setGooglePlaySignInDelegate(GooglePlaySignInDelegate googlePlaySignInDelegate) {
		this.googlePlaySignInDelegate = googlePlaySignInDelegate;
	}

	protected RegisterPresenter createRegisterPresenter() {
		return new RegisterPresenter(this);
	}

	/**
	 * Each of the three connect buttons only forwards to the matching presenter call; Foursquare
	 * goes to connectFoursquareCode.
	 */
	@OnClick(R.id.signup_connect_facebook)
	public void connectFacebook() {
		((RegisterPresenter) presenter).connectFacebook();
	}

	@OnClick(R.id.signup_connect_foursquare)
	public void connectFoursquare() {
		((RegisterPresenter) presenter).connectFoursquareCode();
	}

	@OnClick(R.id.signup_connect_google)
	public void connectGoogle() {
		((RegisterPresenter) presenter).connectGoogle();
	}

	@Override
	protected int contentId() {
		return R.layout.view_register;
	}

	/**
	 * The base class sees every result first. Results for REQUEST_GOOGLE_PLAY_UPDATE end there,
	 * and all others go to the presenter, including results for the 1000 request code used by
	 * pickUserAccount.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GOOGLE_PLAY_UPDATE)
			return;

		((RegisterPresenter) presenter).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Unregisters before detaching the presenter, undoing the register calls made in the
	 * constructor and in onResume.
	 */
	@Override
	public void onDestroy() {
		((RegisterPresenter) presenter).unregister();
		((RegisterPresenter) presenter).detached();
	}

	/**
	 * Passes a finished Google sign-in result straight to the presenter.
	 */
	public void onGooglePlaySignInResult(GoogleSignInResult result) {
		((RegisterPresenter) presenter).onGooglePlaySignInResult(result);
	}

	/**
	 * Registers again on every resume, after the base resume has run; register is also called from
	 * the constructor.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((RegisterPresenter) presenter).register();

	}

	/**
	 * Launches the Google sign-in screen, built from the default games sign-in options plus an
	 * email request, with request code 1000 through the host Activity. When the Context is not an
	 * Activity, nothing happens. The result comes back through the Activity's onActivityResult.
	 */
	public void pickUserAccount() {
		String[] accountTypes = new String[]{"com.google"};

		Context context = getContext();

		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestEmail().build());
			activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), 1000);
		}
	}

	/**
	 * Switches to the layout for ending guest mode: the guest entry is hidden so it can't be
	 * picked again, and the title and background change to their migrate versions.
	 */
	public void setEndGuestMode() {
		guestButton.setVisibility(View.GONE);
		titleView.setText(R.string.register_migrate);
		backgroundImageView.setImageResource(R.drawable.register_migrate_screen);
	}

	/**
	 * Builds the terms dialog, whose OK button stays disabled until the agree box is checked. OK
	 * logs the terms event to Firebase and then tells the presenter the terms were accepted;
	 * Cancel has no handler here.
	 */
	public void showAcceptToSDialog() {
		final MaterialDialog tosDialog = new MaterialDialog.Builder(getContext())
				.title(getString(R.string.alert_title_accept_tos))
				.customView(R.layout.dialog_accept_tos, true)
				.positiveText(getString(R.string.global_ok))
				.negativeText(getString(R.string.global_cancel))
				.positiveColor(getResources().getColor(R.color.primary_blue))
				.negativeColor(getResources().getColor(R.color.primary_blue))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						FirebaseTracker.Companion.sendEventWithNoParam(getContext(), FirebaseTracker.Events.terms_of_service.toString());
						((RegisterPresenter)presenter).acceptTos();
					}
				})
				.build();

		// The whole text gets a URLSpan with "#" only so it is styled as a link. The real
		// navigation is done by the TextView's click listener below, which opens the terms page
		// for the default locale's language.
		TextView tosText = (TextView) tosDialog.getCustomView().findViewById(R.id.read_tos);
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(tosText.getText());
		sb.setSpan(new URLSpan("#"), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		//set the spannable to your TextView
		tosText.setText(sb, TextView.BufferType.SPANNABLE);
		tosText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Language "ja" (for example default locale ja_JP) picks the Japanese terms URI,
				// "ko" the Korean one, and any other language the default terms URI; each opens in
				// the in-app web view from Routing.
				if (Locale.getDefault().getLanguage().contentEquals("ja"))
					getContext().startActivity(Routing.startWebView(getContext(), Utilities.getString(R.string.terms_uri_jp)));
				else if(Locale.getDefault().getLanguage().contentEquals("ko"))
					getContext().startActivity(Routing.startWebView(getContext(), Utilities.getString(R.string.terms_uri_ko)));
				else
					getContext().startActivity(Routing.startWebView(getContext(), Utilities.getString(R.string.terms_uri)));
			}
		});
		// The box drives the OK button: checking enables it and unchecking disables it again.
		CheckBox tosAgree = (CheckBox) tosDialog.getCustomView().findViewById(R.id.accept_tos);
		tosAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				tosDialog.getActionButton(DialogAction.POSITIVE).setEnabled(isChecked);
			}
		});
		// Disabled before the dialog is shown, so OK cannot be pressed until the box has been
		// ticked.
		tosDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
		tosDialog.show();
	}

	/**
	 * Asks the user to confirm a guest account; only Yes continues, by asking the presenter to
	 * sign up a guest.
	 */
	public void showGuestDialog() {
		MaterialDialog guestDialog = new MaterialDialog.Builder(getContext())
				.title(getString(R.string.alert_title_guest_account))
				.content(getString(R.string.alert_message_guest_account))
				.positiveText(getString(R.string.global_yes))
				.negativeText(getString(R.string.global_no))
				.positiveColor(getResources().getColor(R.color.primary_blue))
				.negativeColor(getResources().getColor(R.color.primary_blue))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						((RegisterPresenter)presenter).signUpGuest();
					}
				})
				.build();
		guestDialog.show();
	}

	/**
	 * The guest button and the guest frame both clear the end-of-guest flag before asking the
	 * presenter for the guest dialog, so the stored flag is false whichever one is tapped.
	 */
	@OnClick(R.id.guest_button)
	public void signupGuest() {
		AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, false);
		((RegisterPresenter)presenter).showGuestDialog();
	}

	@OnClick(R.id.guest_frame)
	public void signupGuestFrame() {
		AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, false);
		((RegisterPresenter)presenter).showGuestDialog();
	}

	/**
	 * Requires an Activity Context, because the cast comes before the null check. Finishing right
	 * after starting MainActivity takes the sign-up screen off the back stack.
	 */
	public void startMainActivity() {
		Activity context = (Activity)getContext();
		if(context != null) {
			context.startActivity(MainActivity.createIntent(context));
			context.finish();
		}
    }
}
