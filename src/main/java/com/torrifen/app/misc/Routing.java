/*
 * Builds the Intents that open the app's screens, mail composer and browser, and starts a few of
 * them directly. All members are static and the class holds no state beyond constants. The String
 * constants are the extra keys that each caller and the receiving activity must agree on. Model
 * objects are either turned into JSON strings with Gson, which the receiver has to parse back into
 * the same type, or put into the Intent as they are. Most methods return the Intent for the caller
 * to start, while the login, bank and buy-land methods call startActivity on the given Context
 * themselves.
 */
package com.torrifen.app.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AddFriendsActivity;
import com.torrifen.app.activities.AssetOfferActivity;
import com.torrifen.app.activities.AssetsBuyCertificateActivity;
import com.torrifen.app.activities.AssetsBuyTimerActivity;
import com.torrifen.app.activities.AssetsUpgradeActivity;
import com.torrifen.app.activities.AssetsValuationActivity;
import com.torrifen.app.activities.BankActivity;
import com.torrifen.app.activities.BuyLandCardActivity;
import com.torrifen.app.activities.BuyLandMakeOfferActivity;
import com.torrifen.app.activities.DailyOfferActivity;
import com.torrifen.app.activities.DailyRewardActivity;
import com.torrifen.app.activities.DoubleOfferActivity;
import com.torrifen.app.activities.GambleActivity;
import com.torrifen.app.activities.KingCandidatsActivity;
import com.torrifen.app.activities.LevelUpPromoActivity;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.activities.MapActivity;
import com.torrifen.app.activities.MarketplaceDetailsActivity;
import com.torrifen.app.activities.OfferDetailsActivity;
import com.torrifen.app.activities.PlayersPortfolioActivity;
import com.torrifen.app.activities.PortfolioBuylandoDetailsActivity;
import com.torrifen.app.activities.PortfolioDetailsActivity;
import com.torrifen.app.activities.SellPropertyActivity;
import com.torrifen.app.activities.ShareholdersActivity;
import com.torrifen.app.activities.UpgradeDetailsActivity;
import com.torrifen.app.activities.WatchVideoActivity;
import com.torrifen.app.activities.WebViewActivity;
import com.torrifen.app.backend.models.LotteryResult;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.DailyReward;
import com.torrifen.app.backend.models.helpermodels.DailyRewardItem;
import com.torrifen.app.backend.models.helpermodels.DailyRewardModel;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.LevelUpOfferModel;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.map.MapType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//helper class for activity routing

public class Routing {
    /**
     * Extra keys shared with the receiving activities. A key's value is the contract, so renaming
     * a string here without changing the reader breaks that screen silently, because the read just
     * returns its default. Several keys hold values whose names differ from the key: for example
     * ASSET_ID carries a whole serialized AssetItem and MAX_SHOWN_TAX carries a distance.
     */
    public static final String COIN_PRICE = "coinPrice";
    public static final String FULL_PRICE = "fullPrice";
    public static final String PART_BOUGHT = "partBought";
    public static final String CASH_DIFF = "cashDiff";
    public static final String COIN_DIFF = "coinDiff";
    public static final String MAX_SHOWN_TAX = "maxShownTax";
    public static final String TUTORIAL_STATUS = "tutorialStatus";
    public static final String SHAREHOLDER_USER = "shareholderUser";
    public static final String AGENT_PROPERTY = "agentProperty";
    public static final String DAILY_REWARD = "dailyReward";
    public static final String DAILY_REWARD_STREAK_CURRENT_DAY = "dailyRewardStreakCurrentDay";
    public static final String PLAYER_LOCATION_LAT = "playerLocationLat";
    public static final String PLAYER_LOCATION_LON = "playerLocationLon";
    public static final String PLATER_LAT = "playerLat";
    public static final String PLAYER_LON = "playerLon";
    public static final String ASSET_ID = "assetId";
    public static final String PLAYER_NAME = "playerName";
    public static final String TITLE = "title";
    public static final String ASSET_ITEM = "assetItem";
    public static final String ASSET_ITEM_BOUGHT_PERCENT = "assetItemBoughtPercent";
    public static final String ASSET_TIMER_MODEL = "assetTimerModel";
    public static final String LEVEL_UP_OFFER = "levelUpOffer";
    public static final String PROPERTY_ITEM = "propertyItem";
    public static final String LOTTERY_ID = "lotteryId";
    public static final String LOTTERY_REWARD = "lotteryReward";
    public static final String ARG_OFFER_EXTRA = "OFFER_EXTRA";
    public static final String ARG_PLAYER_ID = "PLAYER_ID";
    public static final String UPGRADES_IDS = "upgradesIds";
    public static final String ARG_IS_FRIEND = "FRIEND";
    public static final String ARG_UPGRADE = "UPGRADE";
    public static final String ARG_MARKETPLACE_ITEM = "MARKETPLACE_ITEM";
    public static final String MAP_TYPE = "mapType";
    public static final String ARG_DIALOG_TITLE = "DIALOG_TITLE";
    public static final String ARG_DIALOG_CONTENT = "DIALOG_CONTENT";
    public static final String ARG_DIALOG_TYPE = "DIALOG_TYPE";
    /**
     * Integer request codes used to match results returned to a caller. The five values 1, 2, 3,
     * 1000 and 999 are all distinct, and any new code must stay distinct from them for result
     * matching to stay unambiguous.
     */
    public static final int REQUEST_CODE_ASSET_TIMER_VIEW = 1;
    public static final int REQUEST_CODE_FSQ_CONNECT = 2;
    public static final int REQUEST_CODE_FSQ_TOKEN_EXCHANGE = 3;
    public static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
    public static final int REQUEST_CODE_APP_SETTINGS = 999;
    /**
     * Unlike the other keys, this one has a package-style prefix. WebViewActivity must read the
     * URL with exactly this string.
     */
    public static final String WEB_VIEW_URI = "com.torrifen.app.customviews.WEB_VIEW_URI";

    /**
     * Puts the Result object in directly rather than as JSON, next to the player's coordinates as
     * doubles. The third parameter is the latitude despite its spelling, and it goes under
     * PLAYER_LOCATION_LAT.
     */
    public static Intent startBuylandoPortfolioDetailsActivity(final Context context,
                                                               final Result result,
                                                               final double playerLocationLan,
                                                               final double playerLocationLon) {
        Intent intent = new Intent(context, PortfolioBuylandoDetailsActivity.class);
        intent.putExtra(ARG_OFFER_EXTRA, result);
        intent.putExtra(PLAYER_LOCATION_LAT, playerLocationLan);
        intent.putExtra(PLAYER_LOCATION_LON, playerLocationLon);
        return intent;
    }

    /**
     * This overload carries only the JSON of the asset. FULL_PRICE and COIN_PRICE are absent, so
     * ShareholdersActivity gets whatever default it passes when reading them.
     */
    public static Intent startShareholdersActivity(final AssetItem assetItem,
                                                   final Context context) {
        Intent intent = new Intent(context, ShareholdersActivity.class);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-Activity Context such as an
        // application context. Android requires this flag in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Same target and flags as the one-argument overload, plus the two long prices under
     * FULL_PRICE and COIN_PRICE.
     */
    public static Intent startShareholdersActivity(final long fullPrice,
                                                   final long coinPrice,
                                                   final AssetItem assetItem,
                                                   final Context context) {
        Intent intent = new Intent(context, ShareholdersActivity.class);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        intent.putExtra(FULL_PRICE, fullPrice);
        intent.putExtra(COIN_PRICE, coinPrice);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Targets AssetOfferActivity rather than ShareholdersActivity. Both the chosen shareholder and
     * the asset are serialized separately with Gson, so the receiver parses two JSON strings.
     */
    public static Intent startShareholdersOfferActivity(final long fullPrice,
                                                        final long coinPrice,
                                                        final AssetItem assetItem,
                                                        final ShareHoldersOwners.ShareHolderUser shareholderUser,
                                                        final Context context) {
        Intent intent = new Intent(context, AssetOfferActivity.class);
        intent.putExtra(SHAREHOLDER_USER, new Gson().toJson(shareholderUser));
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        intent.putExtra(FULL_PRICE, fullPrice);
        intent.putExtra(COIN_PRICE, coinPrice);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    /**
     * Both reward extras are added together or not at all. With a null list, neither DAILY_REWARD
     * nor the streak day is present, so the activity must cope with an Intent carrying no reward
     * data.
     */
    public static Intent startDailyOfferActivity(final Context context,
                                                 final List<DailyRewardItem> dailyReward,
                                                 final int dailyRewardStreakCurrentDay) {
        Intent intent = new Intent(context, DailyOfferActivity.class);
        if (dailyReward != null) {
            intent.putExtra(DAILY_REWARD, new Gson().toJson(dailyReward));
            intent.putExtra(DAILY_REWARD_STREAK_CURRENT_DAY, dailyRewardStreakCurrentDay);
        }
        return intent;
    }

    /**
     * The two diffs are written only when the offer model is non-null. A null model yields an
     * Intent with no CASH_DIFF, COIN_DIFF or LEVEL_UP_OFFER, even if nonzero diffs were passed.
     */
    public static Intent startLevelUpActivity(final Context context,
                                              final LevelUpOfferModel levelUpOfferModel,
                                              final long cashDiff,
                                              final long coinDiff) {
        Intent intent = new Intent(context, LevelUpPromoActivity.class);
        if (levelUpOfferModel != null) {
            intent.putExtra(CASH_DIFF, cashDiff);
            intent.putExtra(COIN_DIFF, coinDiff);
            intent.putExtra(LEVEL_UP_OFFER, new Gson().toJson(levelUpOfferModel));
        }
        return intent;
    }

    /**
     * dailyRewardModel itself must be non-null, because getDailyReward is called on it
     * unconditionally. Only the inner DailyReward may be null, and then DAILY_REWARD is left out.
     */
    public static Intent startDailyRewardActivity(final Context context,
                                                  final DailyRewardModel dailyRewardModel) {
        DailyReward dailyReward = dailyRewardModel.getDailyReward();
        Intent intent = new Intent(context, DailyRewardActivity.class);
        if (dailyReward != null) {
            intent.putExtra(DAILY_REWARD, new Gson().toJson(dailyReward));
        }
        return intent;
    }

    /**
     * The whole LotteryResult is stored as JSON under the LOTTERY_ID key, not just an id. Gson
     * writes a null argument as the JSON text null, so the receiver still finds the key.
     */
    public static Intent startGambleActivity(final Context context,
                                             final LotteryResult lotteryResult) {
        Intent intent = new Intent(context, GambleActivity.class);
        intent.putExtra(LOTTERY_ID, new Gson().toJson(lotteryResult));
        return intent;
    }

    /**
     * The PropertyItem goes in as an object under ARG_OFFER_EXTRA, the same key other screens use
     * for different model types. Each receiver therefore has to read it back as PropertyItem.
     */
    public static Intent startPortfolioDetailsActivity(final Context context,
                                                       final PropertyItem propertyItem) {
        Intent intent = new Intent(context, PortfolioDetailsActivity.class);
        intent.putExtra(ARG_OFFER_EXTRA, propertyItem);
        return intent;
    }

    /**
     * Uses the same key and object form as startPortfolioDetailsActivity, so a PropertyItem can be
     * passed to either screen unchanged.
     */
    public static Intent startSellPropertyActivity(final Context context,
                                                   final PropertyItem propertyItem) {
        Intent intent = new Intent(context, SellPropertyActivity.class);
        intent.putExtra(ARG_OFFER_EXTRA, propertyItem);
        return intent;
    }

    public static Intent startOfferDetailsActivity(final Context context,
                                                   final @NonNull PropertyOfferItem propertyOfferItem) {
        Intent intent = new Intent(context, OfferDetailsActivity.class);
        intent.putExtra(ARG_OFFER_EXTRA, propertyOfferItem);
        return intent;
    }

    /**
     * The item is stored as an object under ARG_MARKETPLACE_ITEM, not as JSON.
     */
    public static Intent startMarketplaceDetailsActivity(final Context context,
                                                         final MarketplaceItem marketplaceItem) {
        Intent intent = new Intent(context, MarketplaceDetailsActivity.class);
        intent.putExtra(ARG_MARKETPLACE_ITEM, marketplaceItem);
        return intent;
    }


    /**
     * The asset JSON is written under ASSET_ID rather than ASSET_ITEM, so AssetsValuationActivity
     * must read that key. agentProperty is a boxed Boolean and is passed as an object, which
     * allows a null value to be stored.
     */
    public static Intent startAssetsValuationActivity(final AssetItem assetItem,
                                                      final float partBought,
                                                      final Boolean agentProperty,
                                                      final Context context) {
        Intent intent = new Intent(context, AssetsValuationActivity.class);
        intent.putExtra(ASSET_ID, new Gson().toJson(assetItem));
        intent.putExtra(PART_BOUGHT, partBought);
        intent.putExtra(AGENT_PROPERTY, agentProperty);
        return intent;
    }

    /**
     * The Set is copied into an ArrayList because Intent extras accept ArrayList but not Set.
     * Element order follows the set's iteration order. A null set throws at the copy. This
     * overload adds no task flag, so it needs an Activity context to start.
     */
    public static Intent startAssetsUpgradeActivity(final AssetItem assetItem,
                                                    final AssetTimerModel assetTimerModel,
                                                    final Set<String> upgradeIds,
                                                    final Context context) {

        Intent intent = new Intent(context, AssetsUpgradeActivity.class);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        intent.putExtra(ASSET_TIMER_MODEL, new Gson().toJson(assetTimerModel));
        intent.putExtra(UPGRADES_IDS, new ArrayList<>(upgradeIds));
        return intent;
    }

    /**
     * Same two JSON extras as the four-argument overload, with no UPGRADES_IDS. It adds
     * FLAG_ACTIVITY_NEW_TASK, so it can be started from any Context.
     */
    public static Intent startAssetsUpgradeActivity(final AssetItem assetItem,
                                                    final AssetTimerModel assetTimerModel,
                                                    final Context context) {

        Intent intent = new Intent(context, AssetsUpgradeActivity.class);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        intent.putExtra(ASSET_TIMER_MODEL, new Gson().toJson(assetTimerModel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * partBought and assetItemBoughtPercent are separate floats with different keys. Swapping the
     * two arguments at a call site compiles but shows the wrong values.
     */
    public static Intent startAssetsCertificateActivity(final AssetItem assetItem,
                                                        final float partBought,
                                                        final float assetItemBoughtPercent,
                                                        final Context context) {
        Intent intent = new Intent(context, AssetsBuyCertificateActivity.class);
        intent.putExtra(ASSET_ITEM_BOUGHT_PERCENT, assetItemBoughtPercent);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        intent.putExtra(PART_BOUGHT, partBought);
        return intent;
    }

    /**
     * The argument order here is percent then partBought, the reverse of
     * startAssetsCertificateActivity. Callers moving between the two methods must keep each float
     * matched to its key.
     */
    public static Intent startAssetsTimerActivity(final AssetItem assetItem,
                                                  final AssetTimerModel assetTimerModel,
                                                  final float assetItemBoughtPercent,
                                                  final float partBought,
                                                  final Context context) {
        Intent intent = new Intent(context, AssetsBuyTimerActivity.class);
        intent.putExtra(ASSET_ITEM_BOUGHT_PERCENT, assetItemBoughtPercent);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(assetItem));
        intent.putExtra(ASSET_TIMER_MODEL, new Gson().toJson(assetTimerModel));
        intent.putExtra(PART_BOUGHT, partBought);
        return intent;
    }

    /**
     * No extras and no flags: the caller's Context decides the task the screen opens in.
     */
    public static Intent startAddFriendsActivity(Context context) {
        return new Intent(context, AddFriendsActivity.class);
    }

    /**
     * The property is optional: with null, no PROPERTY_ITEM extra is written and MapActivity sees
     * only the map type and title. MapType is put as its own extra value.
     */
    public static Intent startMapActivity(Context context, String title, MapType mapType, @Nullable Serializable propertyItem) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(Routing.MAP_TYPE, mapType);
        intent.putExtra(Routing.TITLE, title);
        if (propertyItem != null) {
            intent.putExtra(PROPERTY_ITEM, propertyItem);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * This overload is chosen when the fourth argument is a String. It passes a player id under
     * ARG_PLAYER_ID instead of a property, and both overloads use the same task flag.
     */
    public static Intent startMapActivity(Context context, String title, MapType mapType, @NonNull String playerId) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(Routing.MAP_TYPE, mapType);
        intent.putExtra(Routing.TITLE, title);
        intent.putExtra(ARG_PLAYER_ID, playerId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts the activity itself instead of returning the Intent. setFlags replaces all flags,
     * which on a fresh Intent leaves exactly FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Like startLoginActivity, starts BankActivity at once with only the new-task flag and no
     * extras.
     */
    public static void startBankActivity(Context context) {
        Intent intent = new Intent(context, BankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The UpgradeItem is put in as an object under ARG_UPGRADE. The new-task flag allows a
     * non-Activity Context.
     */
    public static Intent startUpgradeDetailsActivity(Context context, UpgradeItem upgradeItem) {
        Intent intent = new Intent(context, UpgradeDetailsActivity.class);
        intent.putExtra(Routing.ARG_UPGRADE, upgradeItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Reuses ARG_OFFER_EXTRA for a King object, so KingCandidatsActivity must read that key as
     * King.
     */
    public static Intent startKingCandidatesActivity(final Context context,
                                                     final King kingItem){
        Intent intent = new Intent(context, KingCandidatsActivity.class);
        intent.putExtra(ARG_OFFER_EXTRA, kingItem);
        return intent;
    }

    /**
     * Starts the screen immediately. The Tile is serialized as JSON under ASSET_ITEM, and the
     * coordinates go under PLATER_LAT and PLAYER_LON, keys distinct from the PLAYER_LOCATION pair
     * used by startBuyLandCardActivity.
     */
    public static void startBuyLandMakeOfferActivity(final Tile tile, final double currentLatitude,
                                        final double currentLongitude,
                                        final int maxAllowedDistance,
                                        final Context context) {
        Intent intent = new Intent(context, BuyLandMakeOfferActivity.class);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(tile));
        intent.putExtra(PLATER_LAT, currentLatitude);
        intent.putExtra(PLAYER_LON, currentLongitude);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The parameter order differs from startBuyLandMakeOfferActivity: the distance comes second
     * and the coordinates follow it. The distance is stored under MAX_SHOWN_TAX, and the
     * coordinates under PLAYER_LOCATION_LAT and PLAYER_LOCATION_LON.
     */
    public static void startBuyLandCardActivity(final Tile tile, final int maxAllowedDistance,
                                         final double currentLatitude,
                                         final double currentLongitude,
                                         final Context context) {
        Intent intent = new Intent(context, BuyLandCardActivity.class);
        intent.putExtra(ASSET_ITEM, new Gson().toJson(tile));
        intent.putExtra(MAX_SHOWN_TAX, maxAllowedDistance);
        intent.putExtra(PLAYER_LOCATION_LAT, currentLatitude);
        intent.putExtra(PLAYER_LOCATION_LON, currentLongitude);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The subject is a string resource formatted with the stored player id. Uri.encode
     * percent-escapes it so that spaces or symbols stay inside the subject query parameter.
     * ACTION_SENDTO with a mailto URI is answered only by apps that handle mail. If no such app
     * exists, ActivityNotFoundException arises when the caller starts the Intent.
     */
    public static Intent sendFeedback() throws ActivityNotFoundException {
        String subject = Utilities.getString(R.string.feedback_subject, AppPreferences.getString(
                PrefsKeys.PLAYER_ID));
        Uri intentData = Uri.parse("mailto:" + Utilities.getString(R.string.feedback_email) +
                "?subject=" + Uri.encode(subject));
        Intent sendFeedbackIntent = new Intent(Intent.ACTION_SENDTO);
        sendFeedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendFeedbackIntent.setData(intentData);
        return sendFeedbackIntent;
    }

    /**
     * Builds an Intent with the same subject, address, action and flag as sendFeedback.
     */
    public static Intent sendBuylandoFeedback() throws ActivityNotFoundException {
        String subject = Utilities.getString(R.string.feedback_subject, AppPreferences.getString(
                PrefsKeys.PLAYER_ID));
        Uri intentData = Uri.parse("mailto:" + Utilities.getString(R.string.feedback_email) +
                "?subject=" + Uri.encode(subject));
        Intent sendFeedbackIntent = new Intent(Intent.ACTION_SENDTO);
        sendFeedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendFeedbackIntent.setData(intentData);
        return sendFeedbackIntent;
    }

    /**
     * The friend flag is chosen in three cases. An explicit isFriend is stored as given. When
     * isFriend is null, the stored FRIENDS set decides: with id "p7" and set {"p7","p9"} the extra
     * is true. When that set is also null, ARG_IS_FRIEND is not written at all. The player id and
     * name are always added.
     */
    public static Intent startPlayersPortfolioActivity(final Context context, final String friendId,
                                                       final String playerName,
                                                       final Boolean isFriend) {
        Intent intent = new Intent(context, PlayersPortfolioActivity.class);
        if(isFriend != null) {
            intent.putExtra(ARG_IS_FRIEND, isFriend);
        } else {
            Set<String> friendsSet = AppPreferences.getStrings(PrefsKeys.FRIENDS);
            if(friendsSet != null) {
                intent.putExtra(ARG_IS_FRIEND, Boolean.valueOf(friendsSet.contains(friendId)));
            }
        }
        intent.putExtra(ARG_PLAYER_ID, friendId);
        intent.putExtra(PLAYER_NAME, playerName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The "requestServer" key is a literal rather than a constant, so WatchVideoActivity must read
     * exactly that string. It is always set to true here.
     */
    public static Intent startWatchVideoActivity(final Context context) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("requestServer", true);
        return intent;
    }

    /**
     * The BankPrice goes in as an object under the literal key "item".
     */
    public static Intent startDoubleOfferActivity(Context context, BankPrice bankPrice) {
        Intent intent = new Intent(context, DoubleOfferActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("item", bankPrice);
        return intent;
    }

    /**
     * Uri.parse does not validate the URL, and no flag is added. The Intent opens whatever app
     * handles ACTION_VIEW for that URI, and starting it from a non-Activity Context needs a
     * new-task flag added by the caller.
     */
    public static Intent startBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * Passes the URL as a plain string under WEB_VIEW_URI rather than as Intent data. Unlike
     * startBrowser, this keeps the page inside the app's own WebViewActivity.
     */
    public static Intent startWebView(Context context, String url) {
        Intent webViewCardIntent = new Intent(context, WebViewActivity.class);
        webViewCardIntent.putExtra(Routing.WEB_VIEW_URI, url);
        webViewCardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return webViewCardIntent;
    }


}
