/*
 * Presents the dashboard: it turns button clicks into boost, skill and bank refill purchases and
 * tutorial steps, loads player, bank refill, announcement, offer, promo and tax data, and passes
 * results to the view or the default EventBus. Most Retrofit callbacks check isDetached before
 * touching the view, because a response can arrive after the view is gone. AppPreferences holds
 * the state that outlives the screen: tutorial status, coin balance, player id and promo dates.
 * backupData caches player info, refills, tax config and announcements, and cached values stand in
 * when a fetch fails. Purchases first show a confirmation dialog, and the request is sent only
 * from its Runnable.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.BoostPrice;
import com.torrifen.app.backend.models.helpermodels.OffersReceivedList;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.PromoConfig;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.TaxConfig;
import com.torrifen.app.backend.models.requests.BoostPayload;
import com.torrifen.app.backend.models.requests.OffersReceivedBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.enums.Skill;
import com.torrifen.app.eventbus.Announcements;
import com.torrifen.app.eventbus.BankPriceRefilled;
import com.torrifen.app.eventbus.BankPriceRefills;
import com.torrifen.app.eventbus.EventRefreshPortfolio;
import com.torrifen.app.eventbus.FetchPromoImageEvent;
import com.torrifen.app.eventbus.RefreshCounterEvent;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.DashboardViewPager;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings({"WeakerAccess", "UnusedParameters"})
public class DashboardFragmentPresenter extends BasePresenter<DashboardViewPager> {
    // 6 * 60 * 60 * 1000 = 21,600,000 ms, which fits in an int. shouldFetchPromo uses it as the
    // minimum gap between promo config fetches.
    private static final int dailyRewardDelay = 6 * 60 * 60 * 1000; // 6hrs
    private static final int dailyRewardFailDelay = 30 * 60 * 1000; // 30min

    // The view and isDetached used throughout are inherited, not declared in this class.
    public DashboardFragmentPresenter(@NonNull DashboardViewPager viewInstance) {
        super(viewInstance);
    }

    // Dispatches on the clicked view's id. It returns true in every case except one: the tutorial
    // branch returns false when the view is detached. Unknown ids show a toast and still return
    // true.
    public boolean buttonClicked(View v) {
        Context context = v.getContext();
        switch (v.getId()) {
            // Both boost buttons carry their coin cost in the cost_tag view tag. boost(View, TYPE)
            // reads it there.
            case R.id.boost_50_24h:
                boost(v, BoostPrice.TYPE.DAY);
                break;
            case R.id.boost_50_7_days:
                boost(v, BoostPrice.TYPE.WEEK);
                break;
            case R.id.tutorialButton:
                // A tutorial status below 100 means the tutorial is still in progress, and
                // setPlayerData writes 100 to skip it. Status 8 moves to 9 and redraws the
                // tutorial without hiding it. Any other status below 100 posts ShowScreen(2) and
                // then falls through to hide the tutorial.
                if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) < 100) {
                    if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 8) {
                        AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 9);
                        FirebaseTracker.Companion.sendEventWithTwoParams(
                                v.getContext(),
                                FirebaseTracker.Events.tutorial.toString().toLowerCase(),
                                "tutorial_step",
                                FirebaseTracker.Events.cash_coins_explained.toString().toLowerCase(),
                                "action",
                                "ok");
                        view.setTutorialView();
                        return true;
                    } else {
                        FirebaseTracker.Companion.sendEventWithTwoParams(
                                v.getContext(),
                                FirebaseTracker.Events.tutorial.toString().toLowerCase(),
                                "tutorial_step",
                                FirebaseTracker.Events.get_started.toString().toLowerCase(),
                                "action",
                                "ok");
                        EventBus.getDefault().post(new ShowScreen(2));
                    }
                }
                // Once the view is detached, return false so the click is not reported as handled.
                if (isDetached()) return false;
                // Reached for every status except 8, including 100 and above, where no event is
                // sent.
                view.hideTutorial();
                break;
            case R.id.dashboard_button_buy_coins:
                Routing.startBankActivity(context);
                break;
            case R.id.skill_promo_cost:
            case R.id.skill_buy_cost:
                try {

                    // The skill and its cost come from view tags. If the cost tag is missing, the
                    // comparison below unboxes null and throws NullPointerException. A null skill
                    // throws too, inside buySkill. The catch swallows both, so the click does
                    // nothing.
                    Skill activeSkill = (Skill) v.getTag(R.string.position_tag);
                    Long cost = (Long) v.getTag(R.string.cost_tag);

                    // This balance is only the locally stored copy. Example: balance 40, cost 50
                    // shows the toast. The server still checks the real balance, and buySkillInner
                    // handles its NOT_ENOUGH_COINS reply.
                    long currentCoinBalance = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
                    if (currentCoinBalance >= cost) {
                        buySkill(activeSkill, cost);
                    } else {
                        Toast.makeText(context, "NOT ENOUGH COINS", Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    //do nothing
                }
                break;
            default:
                // Any id not listed above shows this toast with the raw id, and the method still
                // reports the click as handled.
                Toast.makeText(v.getContext(), "Unknown action " + v.getId(), Toast.LENGTH_LONG).show();
                break;
        }
        return true;
    }

    // Builds the confirmation text from the boost type and its tagged cost. It returns null when
    // the view is detached. On confirm it shows the progress bar and sends buyBoost with a
    // BoostCallback. That callback puts the result on the EventBus and does not update this view.
    private Dialog boost(final View v, BoostPrice.TYPE type) {
        final long cost = (long) v.getTag(R.string.cost_tag);
        if (isDetached()) return null;

        final String message = type.getConfirmationMessage(v.getContext(), cost);

        return AlertDialogActivity.showConfirmDialog(v.getContext(), new Runnable() {
            @Override
            public void run() {
                view.showProgressBar();
                playersApi.buyBoost(type, new BoostCallback());
            }
        }, message);
    }

    // Relays a boost result to the default EventBus: the RetrofitError on failure, or the response
    // object on success. Subscribers pick it up by type. Being static, it holds no reference to
    // the presenter or its view.
    static class BoostCallback<T> implements Callback<T> {

        private BoostCallback() {}

        @Override
        public void failure(final RetrofitError error) {
            EventBus.getDefault().post(error);
        }

        @Override
        public void success(final T boost, Response response) {
            EventBus.getDefault().post(boost);
        }
    }

    // Buys a boost by id and handles the reply here. It returns false only when the view is
    // detached at the start. On a NOT_ENOUGH_COINS error it fetches the boost price so the bank
    // dialog can name it. On RENT_BOOST_ACTIVE it makes the same price call, but only to choose
    // between the already-bought dialog and handleError. Every other failure goes to handleError.
    public boolean boost(long boostId) {
        if (isDetached()) return false;

        view.showProgressBar();
        playersApi.buyBoost(new BoostPayload(boostId), new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void success(BaseResponse<JsonObject> response, Response httpResponse) {
                if (isDetached()) return;

                view.hideProgressBar();
                view.showToast(R.string.alert_boost_bought, BaseViewI.TOAST.LENGTH_LONG);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) return;

                view.hideProgressBar();
                // getLandlordError is only read after hasLandlordError confirms the error carries
                // one. Its code is then matched as a plain string.
                if (hasLandlordError(error)) {
                    switch (getLandlordError(error).getMeta().getLandlordErrorCode()) {

                        case "NOT_ENOUGH_COINS":
                            if (view != null) {
                                playersApi.getBoostPrice(new Callback<BaseResponse<JsonObject>>() {
                                    @Override
                                    public void success(BaseResponse<JsonObject> response, Response httpResponse) {
                                        if (isDetached()) return;

                                        view.hideProgressBar();
                                        // The rentBoostPrice field of the JSON response is read as
                                        // a long and formatted into the not-enough-coins message.
                                        view.showOpenBankDialog(view.getContext().getString(R.string.alert_message_coins_no_x, response.getResponse().get("rentBoostPrice").getAsLong()));
                                    }

                                    @Override
                                    public void failure(final RetrofitError error) {
                                        if (isDetached()) return;

                                        view.hideProgressBar();
                                        handleError(error);
                                    }
                                });
                            }
                            break;
                        case "RENT_BOOST_ACTIVE":
                            view.hideProgressBar();
                            //Show boost active
                            playersApi.getBoostPrice(new Callback<BaseResponse<JsonObject>>() {
                                @Override
                                public void success(BaseResponse<JsonObject> response, Response httpResponse) {
                                    if (isDetached()) return;

                                    view.hideProgressBar();
                                    // The price itself is not used here. Only whether the call
                                    // succeeds decides which dialog is shown.
                                    view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.alert_boost_already_bought));
                                }

                                @Override
                                public void failure(final RetrofitError error) {
                                    if (isDetached()) return;

                                    view.hideProgressBar();
                                    handleError(error);
                                }
                            });
                            break;
                        default:
                            view.hideProgressBar();
                            handleError(error);
                    }
                } else {
                    handleError(error);
                }
            }
        });
        return true;
    }

    // BankPriceRefilled or the RetrofitError is posted before the detach check, so subscribers
    // hear of the result even when this view is gone. The action progress bar is toggled only
    // while the view is attached.
    final void refillBankPrice(final BankPrice price) {
        if (!isDetached()) view.showActionProgressBar();
        bankApi.refill(price, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonArray, Response response) {
                EventBus.getDefault().post(new BankPriceRefilled(price));
                if (isDetached()) return;

                view.hideActionProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
                if (isDetached()) return;

                view.hideActionProgressBar();
            }
        });
    }

    // Returns null when detached. Otherwise it asks for confirmation, showing the coin price and
    // the amount formatted as currency. The refill request is sent only if the user confirms.
    public Dialog refillStorage(final BankPrice bankPrice) {
        if (isDetached()) return null;

        return AlertDialogActivity.showConfirmDialog(view.getContext(),
                new Runnable() {
                    @Override
                    public void run() {
                        refillBankPrice(bankPrice);
                    }
                },
                R.string.alert_refill_confirmation,
                bankPrice.getCoinPrice(),
                Utilities.getCurrencyString(bankPrice.getAmount()));
    }

    // If shouldFetchPromo allows it, this fetches the promo config. If not, it goes straight to
    // loadPromoImage with the stored promo. A failed fetch, a null config or a rejected URL does
    // not update the fetch date, so the next call tries again.
    public void getPromoData() {
        if (shouldFetchPromo()) {
            configApi.getPromoConfig(new Callback<PromoConfig>() {
                @Override
                public void success(PromoConfig config, Response httpResponse) {
                    if (config == null)
                        return;

                    String url = config.getImageUrl();
                    String startDate = config.getStartDate();
                    String endDate = config.getEndDate();
                    boolean show_once = config.isShowOnce();

                    // Only image URLs that begin with the expected asset host prefix are accepted.
                    // Anything else is dropped before any preference changes.
                    if (url == null || !url.startsWith("https://assets.promo-cdn.example"))
                        return;

                    // Records the fetch time. shouldFetchPromo then waits six hours from this
                    // moment before fetching again.
                    AppPreferences.putLong(PrefsKeys.LAST_PROMO_FETCH_DATE, System.currentTimeMillis());
                    String oldUrl = AppPreferences.getString(PrefsKeys.LAST_PROMO_URL);
                    // Promo state is reset when no URL is stored yet or the fetched one differs.
                    // A repeat of the same URL keeps its shown flag and last show date.
                    if (oldUrl == null || !oldUrl.equals(url)) {
                        AppPreferences.putBoolean(PrefsKeys.LAST_PROMO_SHOWN, false);
                        AppPreferences.putBoolean(PrefsKeys.LAST_PROMO_SHOW_ONCE, show_once);
                        AppPreferences.putString(PrefsKeys.LAST_PROMO_URL, url);
                        AppPreferences.putString(PrefsKeys.LAST_PROMO_START_DATE, startDate);
                        AppPreferences.putString(PrefsKeys.LAST_PROMO_END_DATE, endDate);
                        AppPreferences.putLong(PrefsKeys.LAST_PROMO_SHOW_DATE, 0);
                        // The image is loaded only for a new URL. When the fetched URL matches the
                        // stored one, this call posts nothing.
                        loadPromoImage();
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        } else {
            loadPromoImage();
        }
    }

    // Decides whether to post FetchPromoImageEvent for the stored promo. It reads the shown flag
    // and the last show date but never writes them. A shown promo is skipped if it is show-once,
    // or if less than a day has passed. Example: shown at T and not show-once, a call at T+23h
    // returns, while one at T+25h goes on. A show date reset to 0 makes the day check pass at
    // once.
    private void loadPromoImage() {
        boolean wasShown = AppPreferences.getBoolean(PrefsKeys.LAST_PROMO_SHOWN);
        boolean showOnce = AppPreferences.getBoolean(PrefsKeys.LAST_PROMO_SHOW_ONCE);
        long promoDelay = 24 * 60 * 60 * 1000; //1 day
        long nextPromoDate = AppPreferences.getLong(PrefsKeys.LAST_PROMO_SHOW_DATE) + promoDelay;

        if (wasShown && (showOnce || (System.currentTimeMillis() <= nextPromoDate))) {
            return;
        }

        // getActivity returns null while the view is detached, which stops the method here.
        if (getActivity() == null) return;

        String url = AppPreferences.getString(PrefsKeys.LAST_PROMO_URL);
        if (url == null || url.length() <= 0) return;

        String startDateStr = AppPreferences.getString(PrefsKeys.LAST_PROMO_START_DATE);
        String endDateStr = AppPreferences.getString(PrefsKeys.LAST_PROMO_END_DATE);

        Date now = new Date();
        Date startDate = Utilities.Rfc3339ToDate(startDateStr);
        Date endDate = Utilities.Rfc3339ToDate(endDateStr);

        // Needs an end date that parses and still lies ahead. The start date is optional: a
        // missing or unparseable start counts as already started. With no stored end date, nothing
        // is posted.
        if (endDate != null && now.before(endDate)
                && (startDate == null || now.after(startDate)))
            EventBus.getDefault().post(new FetchPromoImageEvent(url));
    }

    // First it waits six hours after the last successful fetch. Example: a fetch at 10:00 makes a
    // 14:00 call return false, while a call at 16:01 goes on to the shown and end-date checks
    // below.
    private boolean shouldFetchPromo() {
        long now = System.currentTimeMillis();
        long nextDate = AppPreferences.getLong(PrefsKeys.LAST_PROMO_FETCH_DATE) + dailyRewardDelay;
        if (now < nextDate) {
            return false;
        }

        boolean wasShown = AppPreferences.getBoolean(PrefsKeys.LAST_PROMO_SHOWN);

        String endDateStr = AppPreferences.getString(PrefsKeys.LAST_PROMO_END_DATE);

        String url = AppPreferences.getString(PrefsKeys.LAST_PROMO_URL);

        // When the stored promo was shown, refetch only if it has no end date or its end date has
        // passed. An end date that fails to parse counts as not passed. When it was not shown,
        // refetch if no URL is stored or its end date is missing, unparseable or passed.
        if (wasShown) {
            if (endDateStr == null || endDateStr.length() <= 0)
                return true;

            Date now1 = new Date();

            Date endDate = Utilities.Rfc3339ToDate(endDateStr);
            return endDate != null && now1.after(endDate);
        } else {
            if (url == null || url.length() < 1 || endDateStr == null || endDateStr.length() <= 0)
                return true;
            Date endDate = Utilities.Rfc3339ToDate(endDateStr);
            return endDate == null || new Date().after(endDate);
        }
    }

    // TAX_CONFIG_FETCH_DATE holds the time when the next fetch is allowed, set to success time
    // plus one day. It is not the time of the last fetch. Example: a success at 09:00 Monday
    // allows the next fetch after 09:00 Tuesday. A missing cached config forces a fetch anyway. A
    // failure leaves the date alone, so the next call retries.
    public void getTaxData() {

        long now = System.currentTimeMillis();
        if ((now > AppPreferences.getLong(PrefsKeys.TAX_CONFIG_FETCH_DATE)) || (backupData.getTaxConfig() == null)) {
            configApi.getTaxConfig(new Callback<BaseResponse<TaxConfig>>() {
                @Override
                public void success(BaseResponse<TaxConfig> data, Response httpResponse) {
                    AppPreferences.putLong(PrefsKeys.TAX_CONFIG_FETCH_DATE, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
                    backupData.setTaxConfig(data.getResponse());
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    // Expects a skill name or a Skill. With no name, it uses the enum name lowercased under
    // Locale.ENGLISH, so the request does not depend on the device language. On success it
    // refreshes player data without re-checking the tutorial. It posts EventRefreshPortfolio only
    // for calls made by name.
    public final boolean buySkillInner(@Nullable String skillName, @Nullable Skill skill, Long coinCost) {
        // skillNameReceived is true when no name was passed, in which case the name is derived
        // from the enum.
        boolean skillNameReceived = skillName == null;
        String skillNameFork = skillNameReceived ? skill.name().toLowerCase(Locale.ENGLISH) : skillName;

        // A skill whose label matches the dashboard property agent text is sent under the
        // property_agent_skill name, whatever its enum name is.
        if (skill != null && skill.getLabel().contentEquals(Utilities.getString(Utilities.getString(R.string.dashboard_skill_property_agent)))) {
            skillNameFork = Utilities.getString(R.string.property_agent_skill);
        }
        // The name is worked out first, but nothing is shown or sent once the view is detached,
        // and false is returned.
        if (isDetached()) return false;

        view.showActionProgressBar();
        playersApi.buySkill(skillNameFork, new Callback<Object>() {
            @Override
            public void success(Object data, Response httpResponse) {
                if (isDetached()) return;

                if (skillName != null) {
                    EventBus.getDefault().post(new EventRefreshPortfolio(skillName));
                }
                // Reloads the player so the new balance and skills reach the view. Passing false
                // keeps the tutorial state as it is.
                getCurrentPlayerData(false);
                view.hideActionProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) return;

                view.hideActionProgressBar();
                if (hasLandlordError(error)) {
                    if ("NOT_ENOUGH_COINS".equals(getLandlordError(error).getMeta().getLandlordErrorCode())) {
                        view.showOpenBankDialog(Utilities.getString(R.string.alert_message_not_enough_coins));
                    } else {
                        handleError(error);
                    }
                } else {
                    handleError(error);
                }
            }
        });
        return true;
    }

    // Returns null when detached. Otherwise it casts the view's context, so that context must be
    // an Activity or the cast throws ClassCastException.
    private Activity getActivity() {
        if (isDetached()) return null;
        return (Activity) view.getContext();
    }

    // Maps the dashboard display titles for tycoon, lawyer and property agent to their API skill
    // names. Any other title is passed on unchanged. The dialog shows the name in upper case
    // together with the cost, and the purchase is sent only on confirm.
    public Dialog buySkill(final String title, final Long coinCost) {
        String skillName = title;
        if (skillName != null) {
            if (skillName.contentEquals(Utilities.getString(Utilities.getString(R.string.dashboard_skill_tycoon)))) {
                skillName = Utilities.getString(R.string.tycoon_skill);
            }

            if (skillName.contentEquals(Utilities.getString(Utilities.getString(R.string.dashboard_skill_lawyer)))) {
                skillName = Utilities.getString(R.string.lawyer_skill);
            }

            if (skillName.contentEquals(Utilities.getString(Utilities.getString(R.string.dashboard_skill_property_agent)))) {
                skillName = Utilities.getString(R.string.property_agent_skill);
            }
        }
        // skillName is reassigned above, so the anonymous Runnable needs this final copy to
        // capture it.
        final String skillNamef = skillName;

        return AlertDialogActivity.showConfirmDialog(getActivity(), new Runnable() {
            @Override
            public void run() {
                if (skillNamef != null & coinCost != null)
                    buySkillInner(skillNamef, null, coinCost);
            }
        }, R.string.alert_skill_confirmation, skillName.toUpperCase(), coinCost);
    }

    // Same as the title-based overload, but for an enum skill. The dialog shows its label.
    // buySkillInner gets a null name, so it derives the name from the enum and posts no portfolio
    // refresh.
    public Dialog buySkill(final Skill skill, final Long coinCost) {
        return AlertDialogActivity.showConfirmDialog(getActivity(), new Runnable() {
            @Override
            public void run() {
                if (skill != null & coinCost != null) {
                    buySkillInner(null, skill, coinCost);
                }
            }
        }, R.string.alert_skill_confirmation, skill.getLabel().toUpperCase(), coinCost);
    }

    // Sends independent requests whose replies can arrive in any order: the current player and the
    // bank refills, plus offers received and announcements for landlord users. On a player fetch
    // failure it falls back to the cached model. With no cache it disables swipe refresh, reports
    // the error and hides the progress bar.
    public void getCurrentPlayerData(final boolean checkTutorialData) {
        if (view != null) {
            FirebaseAnalytics.getInstance(view.getContext()).setUserId(AppPreferences.getString(PrefsKeys.PLAYER_ID));
        }
        playersApi.getCurrentPlayer(new Callback<PlayerInfoModel>() {
            @Override
            public void success(PlayerInfoModel playerInfoModel, Response response) {
                // The player model is cached before the detach check, so a reply that arrives late
                // still refreshes backupData.
                if (playerInfoModel != null && backupData != null) backupData.setPlayerInfoModel(playerInfoModel);
                if (isDetached()) return;
                setPlayerData(playerInfoModel, checkTutorialData);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) return;

                PlayerInfoModel cached = backupData.getPlayerInfoModel();
                if (cached == null) {
                    view.enableSwipeRefresh(false);
                    handleError(error);
                    view.hideProgressBar();
                } else {
                    setPlayerData(cached, checkTutorialData);
                }
            }
        });

        // Subscribers always get one event: fresh refills, which are also cached; on failure the
        // cached refills; or the RetrofitError when there is no cache.
        bankApi.getRefillsOld(new Callback<List<BankPrice>>() {
            @Override
            public void success(List<BankPrice> bankPrices, Response httpResponse) {
                BankPriceRefills pref = new BankPriceRefills(bankPrices);
                backupData.setRefills(pref);
                EventBus.getDefault().post(pref);
            }

            @Override
            public void failure(RetrofitError error) {
                BankPriceRefills cache = backupData.getRefills();
                if (cache == null) {
                    EventBus.getDefault().post(error);
                } else {
                    EventBus.getDefault().post(cache);
                }
            }
        });
        // check records whether an announcement date was ever stored. Without one, 1 is sent below
        // as the starting date.
        if (AppController.isLandlord()) {
            boolean check = AppPreferences.contains(PrefsKeys.LAST_ANNOUNCEMENT_DATE);
            final List<PropertyOfferItem> items = new ArrayList<>();
            new BuyLandoApi().getOffersReceived(
                    new OffersReceivedBody(AppPreferences.getString(PrefsKeys.PLAYER_ID)),
                    new Callback<OffersReceivedList>() {
                        @Override
                        public void success(OffersReceivedList list, Response response) {
                            String myId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
                            List<PropertyOfferItem> items1 = new ArrayList<>();
                            List<PropertyOfferItem> result = list.getResult();
                            try {
                                // Keeps offers with a counter price of 0 as new offers, and offers
                                // with a nonzero counter price not addressed to this player as
                                // revised. Example: counter 500 addressed to me is dropped, while
                                // counter 500 addressed to another player is kept. A null result
                                // or a null recipient id throws NullPointerException, which ends
                                // the loop and skips addAll.
                                for (PropertyOfferItem item : result) {
                                    //new offers
                                    if (item.getCounter_price() == 0) {
                                        items1.add(item);
                                    }

                                    //revised
                                    if (item.getCounter_price() != 0 && !item.getTo_player_id().contentEquals(myId)) {
                                        //counter offer -> revised
                                        items1.add(item);
                                    }
                                }
                                items.addAll(items1);
                            } catch (ConcurrentModificationException e) {
                                Log.e("ERROR : ", "list error: ");
                            } catch (NullPointerException e) {
                                Log.e("ERROR : ", "list error: ");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    }
            );

            // On success it posts the announcements, backs them up with the false flag, and then
            // refreshes the offer counter. A failure is ignored, so getOffers is not called on
            // that path.
            playersApi.fetchAnnouncements(check ? AppPreferences.getLong(PrefsKeys.LAST_ANNOUNCEMENT_DATE) : 1, new Callback<BaseResponse<List<Announcement>>>() {
                @Override
                public void success(BaseResponse<List<Announcement>> listBaseResponse, Response response) {
                    List<Announcement> list = listBaseResponse.getResponse();
                    EventBus.getDefault().post(new Announcements(list));
                    backupData.backupAnnouncements(listBaseResponse.getResponse(), false);
                    getOffers();
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    // Posts RefreshCounterEvent with the number of property offers returned. Example: three offers
    // give RefreshCounterEvent(3). A failure is ignored and no event is posted.
    public void getOffers() {
            propertyOffersApi.getPropertyOffers(new Callback<BaseResponse<List<PropertyOfferItem>>>() {
                @Override
                public void success(BaseResponse<List<PropertyOfferItem>> responses, Response response) {
                    RefreshCounterEvent event = new RefreshCounterEvent(responses.getResponse().size());
                    EventBus.getDefault().post(event);
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
    }

    // Used both for a fresh player and for the cached fallback. When checkTutorialData is true, it
    // may mark the tutorial as done and then redraws the tutorial view. After that it fills the
    // view, shows the content, stops swipe refresh, hides the progress bar and asks the view for
    // skills, in that order.
    private void setPlayerData(PlayerInfoModel playerInfoModel, boolean checkTutorialData) {
        if (isDetached()) return;

        if (checkTutorialData) {
            //Players above level 1 without a stored level and tutorial status skip the tutorial
            if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == 0 &&
                    playerInfoModel.getLevel().getCurrentLevel() > 1 &&
                    AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 0) {
                // Example: no stored level, a server level of 3 and a status of 0 set the status
                // to 100. buttonClicked's tutorial branch then only hides the tutorial.
                AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 100);
            }

            // Runs whenever checkTutorialData is true, whether or not the status was changed
            // above.
            view.setTutorialView();
        }

        view.updateData(playerInfoModel);
        view.toggleContent(true);
        view.enableSwipeRefresh(false);
        view.hideProgressBar();
        view.getSkills();
    }
}
