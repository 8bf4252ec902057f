/*
 * Shows one skill as a row with a label, description, progress bar and buy and promo cost buttons.
 * The owner fills it with setData and then setProgress, setBuyCost and setPromoBuyCost. One
 * listener given to setOnClickListener serves both cost buttons, and each button carries the skill
 * and its cost as view tags for that listener to read.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.enums.Skill;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class SkillProgressView extends BaseView<BasePresenter> {

	@InjectView(R.id.skill_label)
	TextView skillLabel;

	@InjectView(R.id.skill_description)
	TextView skillDescription;

	@InjectView(R.id.skill_progress_value)
	TextView skillProgressValue;

	@InjectView(R.id.skill_progress)
	ProgressBar skillProgress;

	@InjectView(R.id.skill_bonus_value)
	TextView skillBonusValue;

	@InjectView(R.id.skill_buy_cost)
	ButtonTitleNumberIcon skillBuyCost;

	@InjectView(R.id.skill_promo_cost)
	ButtonTitleNumberIcon skillPromoCost;


	@InjectView(R.id.new_label)
	TextView newLabel;

	@InjectView(R.id.skill_promo_layout)
	ButtonCardView promo_layout;

	public SkillProgressView(Context context) {
		this(context, null);
	}

	public SkillProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SkillProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int contentId() {
		return R.layout.view_skill_progress_2;
	}

	@Override
	public void afterViews() {
	}

	@Override
	public BasePresenter onPresenterCreate() {
		// No presenter is made, so the row changes only through the setters its owner calls.
		return null;
	}

	private void setBonusValue(final String bonusValue) {
		skillBonusValue.setText(bonusValue);
	}

	private void setDescription(final String description) {
		// The description is wrapped in parentheses, so "faster rent" shows as "(faster rent)".
		skillDescription.setText(String.format("(%s)", description));
	}

	private void setLabel(final String label) {
		skillLabel.setText(label);
	}

	private void setMax(final float max) {
		// ProgressBar takes an int, so the float is rounded: 9.5 gives 10 and 9.4 gives 9.
		// setProgress rounds the same way.
		skillProgress.setMax(Math.round(max));
	}

	public void performClickButton() {
		// Posting runs the click later from the button's message queue instead of inside the
		// caller's current call.
		skillBuyCost.post(new Runnable() {
			@Override
			public void run() {
				skillBuyCost.performClick();
			}
		});
	}

	public void setBuyCost(final long cost) {
		skillBuyCost.setText(Utilities.getStringNumber(cost));
		// The raw cost is kept under cost_tag, so the click listener can read the number without
		// parsing the formatted text.
		skillBuyCost.setTag(R.string.cost_tag, cost);
	}

	public void setData(final Skill skill, final boolean isNew, final boolean isPromo) {
		// In promo mode the regular price button is greyed, struck through and disabled, so only
		// the orange promo button can be clicked.
		if (isPromo) {
			promo_layout.setVisibility(VISIBLE);
			skillBuyCost.setBackgroundColor(getContext().getResources().getColor(R.color.lavender_gray));
			skillBuyCost.crossText();
			skillBuyCost.setEnabled(false);
			skillPromoCost.setBackgroundColor(getContext().getResources().getColor(R.color.orange));
		} else {
			// INVISIBLE hides the promo block but keeps its space, so the row takes the same room
			// in both modes.
			promo_layout.setVisibility(View.INVISIBLE);
			skillBuyCost.setEnabled(true);
			skillBuyCost.setBackgroundResource(R.drawable.green_button_bg);
			// The mask clears only the strike-through bit and leaves every other paint flag on the
			// text as it was.
			skillBuyCost.textView.setPaintFlags(skillBuyCost.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}

		setLabel(skill.getLabel());
		setDescription(skill.getDescription());
		setMax(skill.getMax());
		setBonusValue(skill.getBonusValue());
		// Both buttons carry the Skill object itself under position_tag, which tells the shared
		// listener which skill was tapped.
		skillBuyCost.setTag(R.string.position_tag, skill);
		skillPromoCost.setTag(R.string.position_tag, skill);

		// This comes after the promo branch, so a new skill's buy button turns red even in promo
		// mode, replacing the lavender background.
		if (isNew) {
			skillBuyCost.setBackgroundColor(getContext().getResources().getColor(R.color.red_light));
			newLabel.setText(R.string.label_new);
			newLabel.setVisibility(VISIBLE);
			newLabel.setTextColor(getContext().getResources().getColor(R.color.red_light));
		} else
			newLabel.setVisibility(GONE);
	}

	@Override
	public void setOnClickListener(final OnClickListener listener) {
		skillBuyCost.setOnClickListener(listener);
		skillPromoCost.setOnClickListener(listener);
	}

	public void setProgress(final String progressText, final float progress) {
		skillProgressValue.setText(progressText);
		skillProgress.setProgress(Math.round(progress));
	}

	public void setPromoBuyCost(long promoCost) {
		skillPromoCost.setText(Utilities.getStringNumber(promoCost));
		skillPromoCost.setTag(R.string.cost_tag, promoCost);
	}
}
