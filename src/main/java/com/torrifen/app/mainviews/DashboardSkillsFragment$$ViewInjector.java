/*
 * Binds the dashboard skills fragment's view fields to views in a layout source and clears them
 * again. inject first lets the parent injector bind the inherited fields, then looks up each skill
 * card and special-offer view by id with findRequiredView and checks its type with castView. reset
 * undoes the same fields in the same order after the parent's reset.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.customviews.BaseTextView;
import com.torrifen.app.customviews.SkillProgressView;
import com.torrifen.app.customviews.TimerTextView;

/**
 * The type bound lets inject and reset write the fragment's package-private view fields directly,
 * and lets the superclass treat T as its own target type.
 */
public class DashboardSkillsFragment$$ViewInjector<T extends com.torrifen.app.mainviews.DashboardSkillsFragment> extends AbstractDashboardFragment$$ViewInjector<T> {
    /**
     * source is the object the ButterKnife Finder searches for ids. The quoted field description
     * only appears in the error thrown when a view is absent or has the wrong type, so a layout
     * that lacks any of these ids fails here instead of leaving a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent's fields, such as the progress bar used by the fragment, must be bound before
        // this subclass's own views.
        super.inject(finder, target, source);

        // A single local is reused for every lookup; each value is only needed until it is cast
        // and stored.
        View view;
        view = finder.findRequiredView(source, R.id.dashboard_skill_tycoon, "field 'skillTycoon'");
        target.skillTycoon = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_tycoon, "field 'skillTycoon'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_lawyer, "field 'skillLawyer'");
        target.skillLawyer = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_lawyer, "field 'skillLawyer'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_innovator, "field 'skillInnovator'");
        target.skillInnovator = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_innovator, "field 'skillInnovator'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_landlord, "field 'skillLandlord'");
        target.skillLandlord = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_landlord, "field 'skillLandlord'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_accountant, "field 'skillAccountant'");
        target.skillAccountant = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_accountant, "field 'skillAccountant'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_speculator, "field 'skillSpeculator'");
        target.skillSpeculator = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_speculator, "field 'skillSpeculator'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_explorer, "field 'skillExplorer'");
        target.skillExplorer = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_explorer, "field 'skillExplorer'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_banker, "field 'skillBanker'");
        target.skillBanker = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_banker, "field 'skillBanker'");
        // The layout id dashboard_skill_buylando is stored in the field skillLandTycoon, so the id
        // and field names differ.
        view = finder.findRequiredView(source, R.id.dashboard_skill_buylando, "field 'skillLandTycoon'");
        target.skillLandTycoon = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_buylando, "field 'skillLandTycoon'");
        view = finder.findRequiredView(source, R.id.dashboard_skill_property_agent, "field 'skillPropertyAgent'");
        target.skillPropertyAgent = (SkillProgressView) finder.castView(view, R.id.dashboard_skill_property_agent, "field 'skillPropertyAgent'");
        view = finder.findRequiredView(source, R.id.special_offers_label, "field 'specialOfferLabel'");
        target.specialOfferLabel = (BaseTextView) finder.castView(view, R.id.special_offers_label, "field 'specialOfferLabel'");
        view = finder.findRequiredView(source, R.id.special_offers_counter, "field 'specialOfferCounter'");
        target.specialOfferCounter = (BaseTextView) finder.castView(view, R.id.special_offers_counter, "field 'specialOfferCounter'");
        // The view with id special_offer_counter_value is bound as a TimerTextView in offerTimer,
        // not as a BaseTextView like the two views before it.
        view = finder.findRequiredView(source, R.id.special_offer_counter_value, "field 'offerTimer'");
        target.offerTimer = (TimerTextView) finder.castView(view, R.id.special_offer_counter_value, "field 'offerTimer'");
    }

    /**
     * Nulls every field set in inject so the fragment keeps no references to views after reset;
     * the parent clears its own fields first.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.skillTycoon = null;
        target.skillLawyer = null;
        target.skillInnovator = null;
        target.skillLandlord = null;
        target.skillAccountant = null;
        target.skillSpeculator = null;
        target.skillExplorer = null;
        target.skillBanker = null;
        target.skillLandTycoon = null;
        target.skillPropertyAgent = null;
        target.specialOfferLabel = null;
        target.specialOfferCounter = null;
        target.offerTimer = null;
    }
}
