/*
 * Finds the nine views that SkillProgressView marks with @InjectView inside a source, assigns them
 * to the target's package-visible fields, and clears those fields again on reset.
 */
package com.torrifen.app.customviews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class SkillProgressView$$ViewInjector<T extends SkillProgressView> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, when the id is absent from the
   * source, so the layout must hold all nine ids. castView then hands back the view as the field's
   * own type, such as ButtonTitleNumberIcon for the two cost buttons or ButtonCardView for the
   * promo block.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skill_label, "field 'skillLabel'");
    target.skillLabel = finder.castView(view, R.id.skill_label, "field 'skillLabel'");
    view = finder.findRequiredView(source, R.id.skill_description, "field 'skillDescription'");
    target.skillDescription = finder.castView(view, R.id.skill_description, "field 'skillDescription'");
    view = finder.findRequiredView(source, R.id.skill_progress_value, "field 'skillProgressValue'");
    target.skillProgressValue = finder.castView(view, R.id.skill_progress_value, "field 'skillProgressValue'");
    view = finder.findRequiredView(source, R.id.skill_progress, "field 'skillProgress'");
    target.skillProgress = finder.castView(view, R.id.skill_progress, "field 'skillProgress'");
    view = finder.findRequiredView(source, R.id.skill_bonus_value, "field 'skillBonusValue'");
    target.skillBonusValue = finder.castView(view, R.id.skill_bonus_value, "field 'skillBonusValue'");
    view = finder.findRequiredView(source, R.id.skill_buy_cost, "field 'skillBuyCost'");
    target.skillBuyCost = finder.castView(view, R.id.skill_buy_cost, "field 'skillBuyCost'");
    view = finder.findRequiredView(source, R.id.skill_promo_cost, "field 'skillPromoCost'");
    target.skillPromoCost = finder.castView(view, R.id.skill_promo_cost, "field 'skillPromoCost'");
    view = finder.findRequiredView(source, R.id.new_label, "field 'newLabel'");
    target.newLabel = finder.castView(view, R.id.new_label, "field 'newLabel'");
    view = finder.findRequiredView(source, R.id.skill_promo_layout, "field 'promo_layout'");
    target.promo_layout = finder.castView(view, R.id.skill_promo_layout, "field 'promo_layout'");
  }

  /**
   * Nulling every field drops the target's references to the bound views; none of them may be used
   * again until inject runs once more.
   */
  @Override public void reset(T target) {
    target.skillLabel = null;
    target.skillDescription = null;
    target.skillProgressValue = null;
    target.skillProgress = null;
    target.skillBonusValue = null;
    target.skillBuyCost = null;
    target.skillPromoCost = null;
    target.newLabel = null;
    target.promo_layout = null;
  }
}
