/*
 * Takes part in an election held over ordered broadcasts. On the vote action it adds this app's
 * Vote to a shared ballot bundle; on the elected action it reads the winner and starts either the
 * elected or the defeated service. The outcome also sets local state: PreferencesHelper activates
 * this app when it won and initializes it otherwise. Action names, the ballot bundle key and the
 * winner extra key live in fields filled through the ElectionState and ElectionParams setters.
 * Helpers initialized in the constructor supply intents, metadata, identity and preferences, and
 * nothing happens unless ElectionChecker reports the feature enabled for the context.
 */
package com.zalbeto.android.election;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.MatchError;
import cluifyshaded.scala.reflect.ClassTag;

import com.torrifen.app.foo.bar.BroadcastIntents;
import com.torrifen.app.foo.bar.ContextIdentityHelper;
import com.torrifen.app.foo.bar.ElectionChecker;
import com.torrifen.app.foo.bar.ElectionIntents;
import com.torrifen.app.foo.bar.ElectionParams;
import com.torrifen.app.foo.bar.ElectionState;
import com.torrifen.app.foo.bar.BundleHelper;
import com.torrifen.app.foo.bar.Logger;
import com.torrifen.app.foo.bar.PreferencesHelper;

/**
 * Behavior lives in onReceive and its small private helpers; the other members are configuration
 * fields, their accessors and forwards to helpers.
 */
public class ElectionReceiver extends WakefulBroadcastReceiver implements ElectionState, ElectionParams {

    /**
     * Log tag for every Logger call in this receiver.
     */
    private final String tag = "ElectionReceiver";

    private String getLogTag() {
        return tag;
    }

    /**
     * Gives each helper this receiver before any forwarding method passes it again;
     * PreferencesHelper backs isActive, activate and initialize.
     */
    public ElectionReceiver() {
        BroadcastIntents.init(this);
        ElectionIntents.init(this);

        BundleHelper.init(this);
        ContextIdentityHelper.init(this);
        PreferencesHelper.init(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.INSTANCE.debug(getLogTag(), "Received intent with action " + intent.getAction() , Logger.INSTANCE.debugDefault(), context);
        // If the intent or the context is null, the receiver only logs; the election logic runs
        // only when both are present.
        if(intent != null && context != null) {
            // When the election is disabled for this context, the broadcast is ignored without
            // further logging.
            if (ElectionChecker.INSTANCE.isEnabled(context)) {
                String action = intent.getAction();

                String voteAction = getVoteAction();
                // Null-safe equality: a null vote action matches only a null action, and otherwise
                // equals decides.
                if( (voteAction == null ? action == null : voteAction.equals(action) )) {
                    getBundle(context);
                } else {
                    String electedAction = getElectedAction();
                    // The double negation is a null-safe equality test: it is true exactly when
                    // the action equals the elected action, and two nulls count as equal.
                    if (!(electedAction == null ? action != null : !electedAction.equals(action))){
                        // The winner id read from the extra is compared with this app's id; the
                        // comparison is null-safe, so a missing extra and a null id also count as
                        // a win.
                        String votingResult = intent.getStringExtra(getWinnerExtraKey());
                        String applicationId = getApplicationId(context);
                        boolean electionWon = (votingResult == null ? applicationId == null : votingResult.equals(applicationId));
                        // Logged for every outcome, and it names the winner rather than this app.
                        Logger.INSTANCE.debug(getLogTag(), "Application " + votingResult + " was elected. Congrats!", Logger.INSTANCE.debugDefault(), context);
                        // Winning activates this app and losing initializes it, each through
                        // PreferencesHelper, before the matching service is started.
                        if (electionWon) {
                            activate(context);
                        } else {
                            initialize(context);
                        }
                        startService(electionWon, context);
                    } else {
                        // Any action that is neither the vote action nor the elected action raises
                        // MatchError carrying that action, and onReceive does not catch it.
                        throw new MatchError(action);
                    }
                }
            }
        } else{
            Logger.INSTANCE.debug(getLogTag(), "context and intent should be set", Logger.INSTANCE.debugDefault(), context);
        }
    }

    // Puts this application's vote into the ballot box carried by the ordered broadcast.
    private void getBundle(Context context){
        // getResultExtras(true) returns the ordered broadcast's result extras and creates an empty
        // bundle when there are none, so only the nested ballot bundle can be missing.
        Bundle ballotBox = getResultExtras(true).getBundle(getBundleKey());
        if (ballotBox == null) {
            // Without a ballot bundle, no vote is cast and nothing else changes.
            Logger.INSTANCE.error(getLogTag(), "Can't vote without ballot box (bundle under " + getBundleKey() + ")", Logger.INSTANCE.errorDefault(), context);
        } else {
            Logger.INSTANCE.debug(getLogTag(), "Voting from " + getApplicationId(context), Logger.INSTANCE.debugDefault(), context);
            Vote vote = buildVote(context);
            // Votes are keyed by package name, so a second vote from the same package replaces the
            // first; changing the nested bundle in place is what carries the vote on to later
            // receivers.
            ballotBox.putParcelable(context.getPackageName(), vote);
        }
    }
    /**
     * A vote combines this app's id, the configured vote value (0 until setVoteValue runs) and
     * whether PreferencesHelper reports this app as active.
     */
    private Vote buildVote(Context context) {
        return new Vote(getApplicationId(context), getVoteValue(), isActive(context));
    }

    private void startService(boolean electionWon, Context context) {
        // The intent comes from ElectionIntents: the elected one on a win and the defeated one
        // otherwise; startWakefulService holds a wake lock while that service starts.
        Intent intent = electionWon ? getElectedIntent(context) : getDefeatedIntent(context);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    private int voteValue;
    public int getVoteValue() {
        return voteValue;
    }
    @Override
    public void setVoteValue(int i) {
        this.voteValue = i;
    }
    @Override
    public void setElectedAction(String str) {
        this.electedAction = str;
    }
    @Override
    public String getElectedAction() {
        return electedAction;
    }
    /**
     * Answered by PreferencesHelper for this receiver; buildVote sends the result with each vote.
     */
    public boolean isActive(Context context) {
        return PreferencesHelper.isActive(this, context);
    }
    /**
     * Action names and keys for the election, each null until its setter runs; while the vote
     * action is unset, only a broadcast with no action would be treated as a vote.
     */
    private String voteAction;
    private String electedAction;
    private String electionAction;
    private String resultAction;
    private String bundleKey;
    private String winnerExtraKey;
    private String clientIdKey;
    private String apiTokenKey;
    private String apiUrlKey;
    private String debugKey;
    private String enabledKey;
    private String versionKey;
    private String installTimeKey;
    private String lastRunKey;
    private String statusKey;
    private String wifiKey;
    private String locationKey;
    private String beaconKey;
    private String shopperKey;
    private String sessionKey;
    private String scheduleKey;
    private String trackingKey;
    private String channelKey;
    private String regionKey;
    private String userAgentKey;
    private String languageKey;
    private String timezoneKey;


    @Override
    public void setVoteAction(String str) {
        this.voteAction = str;
    }
    @Override
    public String getVoteAction() {
        return voteAction;
    }
    @Override
    public Bundle getMetaData(Context context) {
        return BundleHelper.getMetaData(this, context);
    }
    /**
     * Key of the ballot bundle inside the result extras; getBundle reads from it and includes the
     * key in its log line when the bundle is missing.
     */
    public String getBundleKey() {
        return bundleKey;
    }
    @Override
    public void setVersionKey(String str) {
        this.versionKey = str;
    }
    @Override
    public String getVersionKey() {
        return versionKey;
    }
    @Override
    public void setElectionAction(String str) {
        this.electionAction = str;
    }
    @Override
    public String getElectionAction() {
        return electionAction;
    }
    @Override
    public void setApiUrlKey(String str) {
        this.apiUrlKey = str;
    }
    @Override
    public String getApiUrlKey() {
        return apiUrlKey;
    }
    @Override
    public void setTimezoneKey(String str) {
        this.timezoneKey = str;
    }
    @Override
    public String getTimezoneKey() {
        return timezoneKey;
    }
    @Override
    public int getVersionCode(Context context) {
        return ContextIdentityHelper.getVersionCode(this, context);
    }
    @Override
    public long getInstallTime(Context context) {
        return ContextIdentityHelper.getInstallTime(this, context);
    }
    public String getApplicationId(Context context) {
        // Identity that is both sent in the vote and compared with the winner id.
        return ContextIdentityHelper.getApplicationId(this, context);
    }
    @Override
    public void setDebugKey(String str) {
        this.debugKey = str;
    }
    @Override
    public String getEnabledKey() {
        return enabledKey;
    }
    @Override
    public void setBeaconKey(String str) {
        this.beaconKey = str;
    }
    @Override
    public String getScheduleKey() {
        return scheduleKey;
    }
    @Override
    public void setClientIdKey(String str) {
        this.clientIdKey = str;
    }
    @Override
    public String getClientIdKey() {
        return clientIdKey;
    }
    @Override
    public void setInstallTimeKey(String str) {
        this.installTimeKey = str;
    }
    @Override
    public String getInstallTimeKey() {
        return installTimeKey;
    }
    @Override
    public void setWifiKey(String str) {
        this.wifiKey = str;
    }
    @Override
    public String getShopperKey() {
        return shopperKey;
    }
    @Override
    public void setStatusKey(String str) {
        this.statusKey = str;
    }
    @Override
    public String getBeaconKey() {
        return beaconKey;
    }
    @Override
    public void setRegionKey(String str) {
        this.regionKey = str;
    }
    @Override
    public void setShopperKey(String str) {
        this.shopperKey = str;
    }
    @Override
    public String getTrackingKey() {
        return trackingKey;
    }
    @Override
    public void setChannelKey(String str) {
        this.channelKey = str;
    }
    @Override
    public void setResultAction(String str) {
        this.resultAction = str;
    }
    @Override
    public String getResultAction() {
        return resultAction;
    }
    @Override
    public void setBundleKey(String str) {
        this.bundleKey = str;
    }
    @Override
    public void setLanguageKey(String str) {
        this.languageKey = str;
    }
    /**
     * Key of the string extra that onReceive reads to learn the winner.
     */
    @Override
    public String getWinnerExtraKey() {
        return winnerExtraKey;
    }
    @Override
    public void setWinnerExtraKey(String str) {
        this.winnerExtraKey = str;
    }
    @Override
    public void setTrackingKey(String str) {
        this.trackingKey = str;
    }
    @Override
    public String getUserAgentKey() {
        return userAgentKey;
    }
    @Override
    public void setScheduleKey(String str) {
        this.scheduleKey = str;
    }
    @Override
    public String getRegionKey() {
        return regionKey;
    }
    @Override
    public void setLocationKey(String str) {
        this.locationKey = str;
    }
    @Override
    public String getSessionKey() {
        return sessionKey;
    }
    @Override
    public void setSessionKey(String str) {
        this.sessionKey = str;
    }
    @Override
    public String getChannelKey() {
        return channelKey;
    }
    @Override
    public <T> Intent newIntent(Context context, String action, ClassTag<T> classTag) {
        // Intent creation is delegated to BroadcastIntents, with this receiver, the action and the
        // class tag passed unchanged.
        return BroadcastIntents.newIntent(this, context, action, classTag);
    }
    @Override
    public String getLanguageKey() {
        return languageKey;
    }
    @Override
    public void setLastRunKey(String str) {
        this.lastRunKey = str;
    }
    @Override
    public String getLastRunKey() {
        return lastRunKey;
    }
    @Override
    public String getStatusKey() {
        return statusKey;
    }
    @Override
    public void setApiTokenKey(String str) {
        this.apiTokenKey = str;
    }
    @Override
    public String getApiTokenKey() {
        return apiTokenKey;
    }
    @Override
    public void setEnabledKey(String str) {
        this.enabledKey = str;
    }
    @Override
    public void setUserAgentKey(String str) {
        this.userAgentKey = str;
    }

    /**
     * The intents for a win and for a loss are both built by ElectionIntents from this receiver;
     * startService picks one of them.
     */
    public Intent getElectedIntent(Context context) {
        return ElectionIntents.getElectedIntent(this, context);
    }
    public Intent getDefeatedIntent(Context context) {
        return ElectionIntents.getDefeatedIntent(this, context);
    }

    @Override
    public long getActiveSince(Context context) {
        return PreferencesHelper.getActiveSince(this, context);
    }

    @Override
    public SharedPreferences getPreferences(Context context) {
        return PreferencesHelper.getPreferences(this, context);
    }

    @Override
    public void activate(Context context) {
        // Called when this app wins; initialize below is called when it loses.
        PreferencesHelper.activate(this, context);
    }

    public void initialize(Context context) {
        PreferencesHelper.initialize(this, context);
    }

}
