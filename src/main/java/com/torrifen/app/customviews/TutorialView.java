/*
 * Shows a tutorial panel with an optional upper line, a body text, an action button and a skip
 * button; the texts come from the XML attributes or the setters. Skipping hides the panel and
 * sends an analytics event named after the tutorial step stored in preferences. It then writes 101
 * as the tutorial status.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.InjectedView;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EnableLayout;
import com.torrifen.app.misc.FirebaseTracker;

import de.greenrobot.event.EventBus;

public class TutorialView extends InjectedView {

	@InjectView(R.id.skipButton)
	View skipButton;
	@InjectView(R.id.tutorialButton)
	Button startButton;
	@InjectView(R.id.up_text)
	TextView upTutorialText;
	@InjectView(R.id.text)
	TextView tutorialText;
	@InjectView(R.id.progress_bar)
	View progressBar;

	public TutorialView(final Context context) {
		this(context, null);
	}

	public TutorialView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);

		inflate(context, R.layout.tutorial_view, this);
		ButterKnife.inject(this);
		// The app-wide dependency graph is skipped in the layout editor's edit mode, so the view
		// can be previewed there without the AppController.
		if(!isInEditMode()) {
			AppController appController = (AppController) context.getApplicationContext();
			appController.graph().inject(this);
		}

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TutorialView, 0, 0);

		try {
			// indices of the TutorialView styleable: 2 = up text, 1 = text, 0 = button text
			String upText = a.getString(2);

			// An empty or missing upper text hides that line; setUpTutorialText makes it visible
			// again.
			if (Utilities.isEmpty(upText)) {
				hideUpText();
			} else
				upTutorialText.setText(upText);

			tutorialText.setText(a.getString(1));
			startButton.setText(a.getString(0));
		} finally {
			a.recycle();
		}
	}

	public void hideSkip() {
		skipButton.setVisibility(GONE);
	}

	public void hideUpText() {
		upTutorialText.setVisibility(GONE);
	}

	public void setData(final String tutorialText, final String buttonText) {
		this.tutorialText.setText(tutorialText);
		startButton.setText(buttonText);
	}

	public void setTutorialButtonText(final String text) {
		startButton.setText(text);
	}

	public void setTutorialText(final String tutorialText) {
		this.tutorialText.setText(tutorialText);
	}

	public void setUpTutorialText(final String text) {
		upTutorialText.setText(text);
		// Visibility is restored here because hideUpText or an empty XML value may have set the
		// line to GONE.
		upTutorialText.setVisibility(VISIBLE);
	}

	public void showFreeIcon() {
		// The icon is placed after the button text, and the other three compound drawables are
		// cleared.
		startButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_free), null);
	}

	@OnClick(R.id.skipButton)
	void skipTutorial() {
		// EnableLayout(true) is posted only when the panel and all its ancestors are visible and
		// attached, so skipping an already hidden panel posts nothing.
		if (isShown())
			EventBus.getDefault().post(new EnableLayout(true));

		// Disabling both buttons before hiding stops a second quick tap from running the skip
		// logic twice.
		skipButton.setEnabled(false);
		startButton.setEnabled(false);
		setVisibility(GONE);

		// Status values 1 to 8 each map to one step name sent with action "skip"; for example, 3
		// reports buy_property. Any other value sends no event.
		final long status = AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS);
		if (status == 1) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.get_started.toString().toLowerCase(), "action", "skip");
		}
		if (status == 2) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.click_property_to_see_value.toString().toLowerCase(), "action", "skip");
		}
		if (status == 3) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.buy_property.toString().toLowerCase(), "action", "skip");
		}
		if (status == 4) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.share_w_friends.toString().toLowerCase(), "action", "skip");
		}
		if (status == 5) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.finish_paperwork_now.toString().toLowerCase(), "action", "skip");
		}
		if (status == 6) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.property_perf.toString().toLowerCase(), "action", "skip");
		}
		if (status == 7) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.boost_rent.toString().toLowerCase(), "action", "skip");
		}
		if (status == 8) {
			FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.upgrade.toString().toLowerCase(), "action", "skip");
		}
		// 101 is written whatever the earlier status was, so later reads of TUTORIAL_STATUS see
		// 101 after a skip from any step.
		AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 101);
		Log.e("", "skipTutorial: ");
	}

}
