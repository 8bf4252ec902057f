/*
 * Shows the dashboard's skill upgrade cards and a special-offer countdown. After the parent builds
 * the view, afterViews tags each card with a skill key, makes the fragment each card's click
 * listener and hides the progress bar. From onAttach until onDetach the fragment is registered on
 * the EventBus. An EventPromo carries a list of skill promotions, and a switch sends each one to a
 * per-skill update method that sets the card's skill, progress text, bar value and prices; some of
 * these methods also store the basic price in AppPreferences. The isTimeSet flag lets the offer
 * countdown start only once until the next onPause.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;
import com.torrifen.app.customviews.BaseTextView;
import com.torrifen.app.customviews.SkillProgressView;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.enums.Skill;
import com.torrifen.app.eventbus.EventBuySkill;
import com.torrifen.app.eventbus.EventPromo;

import de.greenrobot.event.EventBus;

/**
 * Skills fragment for the dashboard screen.
 */
public class DashboardSkillsFragment extends AbstractDashboardFragment {



    //region Views
    @InjectView(R.id.dashboard_skill_tycoon)
    SkillProgressView skillTycoon;
    @InjectView(R.id.dashboard_skill_lawyer)
    SkillProgressView skillLawyer;
    @InjectView(R.id.dashboard_skill_innovator)
    SkillProgressView skillInnovator;
    @InjectView(R.id.dashboard_skill_landlord)
    SkillProgressView skillLandlord;
    @InjectView(R.id.dashboard_skill_accountant)
    SkillProgressView skillAccountant;
    @InjectView(R.id.dashboard_skill_speculator)
    SkillProgressView skillSpeculator;
    @InjectView(R.id.dashboard_skill_explorer)
    SkillProgressView skillExplorer;
    @InjectView(R.id.dashboard_skill_banker)
    SkillProgressView skillBanker;
    @InjectView(R.id.dashboard_skill_buylando)
    SkillProgressView skillLandTycoon;
    @InjectView(R.id.dashboard_skill_property_agent)
    SkillProgressView skillPropertyAgent;

    @InjectView(R.id.special_offers_label)
    BaseTextView specialOfferLabel;
    @InjectView(R.id.special_offers_counter)
    BaseTextView specialOfferCounter;
    @InjectView(R.id.special_offer_counter_value)
    TimerTextView offerTimer;
    //endregion

    private boolean isTimeSet;

    /**
     * Every step dereferences injected fields, so they must already be bound by super.onCreateView
     * before this runs.
     */
    private View afterViews(final View view) {
        setupClickListeners();
        setupSkillViews();
        progressBar.setVisibility(View.GONE);
        return view;
    }

    private void setupSkillViews() {
        // Each tag is stored under the R.string.position_tag key. The tags use the same strings as
        // the skill keys in onEvent(EventPromo), except the banker card, which is tagged
        // "cashTankSize".
        skillTycoon.setTag(R.string.position_tag, "tycoon");
        skillLawyer.setTag(R.string.position_tag, "lawyer");
        skillInnovator.setTag(R.string.position_tag, "innovator");
        skillLandlord.setTag(R.string.position_tag, "landlord");
        skillAccountant.setTag(R.string.position_tag, "accountant");
        skillSpeculator.setTag(R.string.position_tag, "speculator");
        skillExplorer.setTag(R.string.position_tag, "explorer");
        skillBanker.setTag(R.string.position_tag, "cashTankSize");
        skillLandTycoon.setTag(R.string.position_tag, "landtycoon");
        skillPropertyAgent.setTag(R.string.position_tag, "propertyAgent");

        // The stored level gates the land tycoon card: level 27 hides it and level 28 keeps it.
        // Nothing in this class makes the card visible again.
        if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 28) {
            skillLandTycoon.setVisibility(View.GONE);
        }
    }

    // basicPrice: basic price independently of promo price
    // var level: To calculate progress in the progress bar
    // var isPromo : it is true if the basic skill has a promo
    // var promoPrice : promo skill price
    private void updateSkillAccountant(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        // Accountant shows its level as a negative percentage, so level 15 gives the label "-15%"
        // and a bar value of 15.
        skillAccountant.setData(Skill.ACCOUNTANT, false, isPromo);
        skillAccountant.setProgress(String.format("-%d%%", level), level);
        skillAccountant.setBuyCost(basicPrice);
        skillAccountant.setPromoBuyCost(promoPrice);
    }

    /**
     * Banker shows the raw level as both the label and the bar value.
     */
    private void updateSkillBanker(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillBanker.setData(Skill.BANKER, false, isPromo);
        skillBanker.setProgress(String.valueOf(level), level);
        skillBanker.setBuyCost(basicPrice);
        skillBanker.setPromoBuyCost(promoPrice);
    }

    /**
     * Both label and bar are scaled by 10, so level 3 shows "30". The basic price is also saved
     * under LANDTYCOON_UPGRADE_COST for other code to read.
     */
    private void updateSkillBuylando(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillLandTycoon.setData(Skill.LANDTYCOON, false, isPromo);
        skillLandTycoon.setProgress(String.valueOf((level * 10)), level * 10);
        AppPreferences.putLong(PrefsKeys.LANDTYCOON_UPGRADE_COST, basicPrice);
        skillLandTycoon.setBuyCost(basicPrice);
        skillLandTycoon.setPromoBuyCost(promoPrice);
    }

    /**
     * The label uses the raw level but the bar uses level times 10, so level 4 shows "4" with a
     * bar value of 40.
     */
    private void updateSkillExplorer(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillExplorer.setData(Skill.EXPLORER, false, isPromo);
        skillExplorer.setProgress(String.valueOf(level), level * 10);
        skillExplorer.setBuyCost(basicPrice);
        skillExplorer.setBuyCost(basicPrice);
        skillExplorer.setPromoBuyCost(promoPrice);
    }

    /**
     * Innovator uses the same negative-percentage format as accountant.
     */
    private void updateSkillInnovator(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillInnovator.setData(Skill.INNOVATOR, false, isPromo);
        skillInnovator.setProgress(String.format("-%d%%", level), level);
        skillInnovator.setBuyCost(basicPrice);
        skillInnovator.setPromoBuyCost(promoPrice);
    }

    /**
     * Landlord shows a positive percentage, so level 12 shows "+12%".
     */
    private void updateSkillLandlord(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillLandlord.setData(Skill.LANDLORD, false, isPromo);
        skillLandlord.setProgress(String.format("+%d%%", level), level);
        skillLandlord.setBuyCost(basicPrice);
        skillLandlord.setPromoBuyCost(promoPrice);
    }

    /**
     * Lawyer shows the raw level and saves its basic price under LAWYER_UPGRADE_COST.
     */
    private void updateSkillLawyer(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillLawyer.setData(Skill.LAWYER, false, isPromo);
        skillLawyer.setProgress(String.valueOf(level), level);
        AppPreferences.putLong(PrefsKeys.LAWYER_UPGRADE_COST, basicPrice);
        skillLawyer.setBuyCost(basicPrice);
        skillLawyer.setPromoBuyCost(promoPrice);
    }

    /**
     * This is the only card that passes true as the second setData argument. Progress is level
     * times 5, so level 3 shows "15" with a bar value of 15.
     */
    private void updateSkillPropertyAgent(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillPropertyAgent.setData(Skill.PROPERTY_AGENT, true, isPromo);
        skillPropertyAgent.setProgress(String.valueOf(level*5), level*5);
        AppPreferences.putLong(PrefsKeys.PROPERTY_AGENT_UPGRADE_COST, basicPrice);
        skillPropertyAgent.setBuyCost(basicPrice);
        skillPropertyAgent.setPromoBuyCost(promoPrice);
    }


    private void updateSkillSpeculator(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillSpeculator.setData(Skill.SPECULATOR, false, isPromo);
        skillSpeculator.setProgress(String.format("+%d%%", level), level);
        skillSpeculator.setBuyCost(basicPrice);
        skillSpeculator.setPromoBuyCost(promoPrice);
    }

    /**
     * Tycoon shows level times 10 and saves its basic price under TYCOON_UPGRADE_COST.
     */
    private void updateSkillTycoon(final long basicPrice, int level, boolean isPromo, long promoPrice) {
        skillTycoon.setData(Skill.TYCOON, false, isPromo);
        skillTycoon.setProgress(String.valueOf(level * 10), level * 10);
        AppPreferences.putLong(PrefsKeys.TYCOON_UPGRADE_COST, basicPrice);
        skillTycoon.setBuyCost(basicPrice);
        skillTycoon.setPromoBuyCost(promoPrice);
    }

    @Override
    protected int contentId() {
        // The parent uses this layout id to build the fragment's content.
        return R.layout.view_dashboard_skills;
    }

    @Override
    protected void updatePlayerInfo(final PlayerInfoModel model) {
        //noop
    }

    /**
     * Passing this compiles only because a superclass implements View.OnClickListener, so the
     * parent's click handler receives every card tap.
     */
    protected void setupClickListeners() {
        skillTycoon.setOnClickListener(this);
        skillLawyer.setOnClickListener(this);
        skillInnovator.setOnClickListener(this);
        skillLandlord.setOnClickListener(this);
        skillAccountant.setOnClickListener(this);
        skillSpeculator.setOnClickListener(this);
        skillExplorer.setOnClickListener(this);
        skillBanker.setOnClickListener(this);
        skillLandTycoon.setOnClickListener(this);
        skillTycoon.setOnClickListener(this);
        skillPropertyAgent.setOnClickListener(this);

    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // Registration here is paired with the unregister call in onDetach, so events reach this
        // fragment only while it is attached.
        EventBus.getDefault().register(this);
        // getCurrentPlayerData is inherited. A NullPointerException from it is swallowed, so
        // attaching continues without the data.
        try {
            getCurrentPlayerData();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return afterViews(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach stops events from reaching the fragment once it is
        // detached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @SuppressWarnings("unused")
    public void onEvent(final EventBuySkill event) {
        // The Handler uses the looper of the thread that delivers the event and runs the block
        // after 600 ms. Tags are lowercased before comparison, so "LandLord" matches. Only
        // "landlord", which clicks the tycoon card, and "paperwork", which clicks the lawyer card,
        // do anything; other tags are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.getTag().toLowerCase().contentEquals("landlord")) {
                    skillTycoon.performClickButton();
                }
                if (event.getTag().toLowerCase().contentEquals("paperwork")) {
                    skillLawyer.performClickButton();
                }
            }
        }, 600);

    }

    @SuppressWarnings("unused")
    public void onEvent(final EventPromo event) {
        String userSkill;
        long promoPrice;
        long basicPrice;

        boolean isPromo;
        int currentLevel;
        boolean hasPromo = false;
        long till = 0;

        // With an empty list no card changes, hasPromo stays false and till stays 0.
        for (SkillPromotionModel skillobj : event.getSkillPromotions()) {

            // A promo exists only when the promo price is positive; zero or a negative value
            // counts as no promo.
            if (skillobj.getPromoPrice() > 0) {
                isPromo = true;
            } else {
                isPromo = false;
            }

            basicPrice = skillobj.getBasicPrice();
            currentLevel = skillobj.getCurrentLevel();
            userSkill = skillobj.getSkill();

            if (isPromo) {
                promoPrice = skillobj.getPromoPrice();
            } else {
                // Without a promo the card receives 1 as its promo price, not the value from the
                // model.
                promoPrice = 1;
            }

            if (isPromo) {
                hasPromo = true;
                // till is overwritten by each promoted skill, so when there are several promos the
                // last one in the list sets the countdown end.
                till = skillobj.getTill();
            }

            // A key that matches no case is skipped. A null skill string makes a Java string
            // switch throw NullPointerException.
            switch (userSkill) {
                case "tycoon":
                    updateSkillTycoon(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "lawyer":
                    updateSkillLawyer(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "innovator":
                    updateSkillInnovator(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "landlord":
                    updateSkillLandlord(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "accountant":
                    updateSkillAccountant(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "speculator":
                    updateSkillSpeculator(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "explorer":
                    updateSkillExplorer(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "banker":
                    updateSkillBanker(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "landtycoon":
                    updateSkillBuylando(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                case "propertyAgent":
                    updateSkillPropertyAgent(basicPrice, currentLevel, isPromo, promoPrice);
                    break;
                default:
                    break;

            }

        }

        // showPromoLayout always makes the label and counter visible, and the next two lines hide
        // them again when hasPromo is false. It still starts the timer with till, which is 0 when
        // there are no promos, if the timer has not been set yet.
        showPromoLayout(till);
        specialOfferCounter.setVisibility(hasPromo ? View.VISIBLE : View.GONE);
        specialOfferLabel.setVisibility(hasPromo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the timer and clearing the flag lets the next promo event restart the countdown
        // once the fragment resumes.
        offerTimer.pause();
        isTimeSet = false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * Both texts come from string resources. Because of isTimeSet, a later event with a different
     * till does not change a running countdown until onPause resets the flag.
     */
    public void showPromoLayout(Long till) {
        specialOfferLabel.setVisibility(View.VISIBLE);
        specialOfferCounter.setVisibility(View.VISIBLE);
        specialOfferLabel.setText(getString(R.string.menu_special_offer));
        specialOfferCounter.setText(getString(R.string.skills_promo_active_for));

        if (!isTimeSet) {
            offerTimer.setTimeInMilisecond(till, true);
            offerTimer.startCountingDown();
            isTimeSet = true;
        }

    }

}
