/*
 * Reads the ballot bundle gathered in the ordered broadcast's result extras and turns each entry
 * into a Vote. It then picks the greatest vote and broadcasts an intent naming that vote's
 * application id as the winner. ParcelableLookup is the mapping function that fetches each Vote
 * from the bundle by its key. Action names and keys come from fields set through the
 * ElectionParams setters, and intent building goes to helpers initialized in the constructor.
 */
package com.zalbeto.android.election;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cluifyshaded.scala.Function1;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.collection.JavaConversions$;
import cluifyshaded.scala.collection.mutable.Set;
import cluifyshaded.scala.collection.mutable.Set$;
import cluifyshaded.scala.math.Ordering$;
import cluifyshaded.scala.reflect.ClassTag;
import cluifyshaded.scala.runtime.AbstractFunction1;

import com.torrifen.app.foo.bar.BroadcastIntents;
import com.torrifen.app.foo.bar.ElectionIntents;
import com.torrifen.app.foo.bar.ElectionParams;
import com.torrifen.app.foo.bar.Logger;

public class ElectionResultReceiver extends BroadcastReceiver implements ElectionParams {
    public ElectionResultReceiver() {
        BroadcastIntents.init(this);
        ElectionIntents.init(this);
    }

    private final String tag = "ElectionResultReceiver";
    private String getLogTag() {
        return tag;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.INSTANCE.debug(getLogTag(), "Voting complete", Logger.INSTANCE.debugDefault(), context);
        // getResultExtras(true) never returns null, so the only missing case is a ballot bundle
        // absent under the configured key.
        Bundle extraVotes = getResultExtras(true).getBundle(getBundleKey());
        if (extraVotes == null)  {
            Logger.INSTANCE.error(getLogTag(), "ExtraVotes is null", Logger.INSTANCE.errorDefault(), context);
        } else {

            // Keys are converted to a Scala set and mapped to votes; because the result is a set,
            // votes that compare equal collapse into one entry.
            Set votes = (Set) ((Set) JavaConversions$.MODULE$.asScalaSet(extraVotes.keySet())).map(new ParcelableLookup(extraVotes), Set$.MODULE$.canBuildFrom());
            Logger.INSTANCE.debug(getLogTag(), "Received votes: " + votes, Logger.INSTANCE.debugDefault(), context);

            // An empty ballot bundle means no result is broadcast.
            if (votes.nonEmpty()) {
                // The highest vote wins the election.
                Vote max = (Vote) votes.max(Ordering$.MODULE$.ordered((Function1) Predef$.MODULE$.$conforms()));
                Logger.INSTANCE.debug(getLogTag(), "Elections won by " + max, Logger.INSTANCE.debugDefault(), context);
                // The broadcast identifies the winner only by application id, in an intent built
                // by ElectionIntents.
                context.sendBroadcast(buildIntent(context, max.getApplicationId()));
            }
        }
    }

    private String voteAction;


    @Override
    public void setElectionAction(String str) {
        this.electionAction = str;
    }
    @Override
    public String getElectionAction() {
        return electionAction;
    }
    @Override
    public void setElectedAction(String str) {
        this.electedAction = str;
    }
    @Override
    public String getElectedAction() {
        return electedAction;
    }
    @Override
    public void setVoteAction(String str) {
        this.voteAction = str;
    }
    @Override
    public String getVoteAction() {
        return voteAction;
    }
    @Override
    public <T> Intent newIntent(Context context, String action, ClassTag<T> classTag) {
        return BroadcastIntents.newIntent(this, context, action, classTag);
    }
    public String getBundleKey() {
        return bundleKey;
    }
    @Override
    public void setBundleKey(String str) {
        this.bundleKey = str;
    }

    /**
     * Configuration set through ElectionParams; each field is null until its setter runs, and
     * bundleKey must match the key the voters wrote under, or onReceive finds no ballot.
     */
    private String electionAction;
    private String electedAction;
    private String bundleKey;
    private String winnerExtraKey;
    private String resultAction;
    @Override
    public String getResultAction() {
        return resultAction;
    }
    @Override
    public void setResultAction(String str) {
        this.resultAction = str;
    }

    @Override
    public String getWinnerExtraKey() {
        return winnerExtraKey;
    }
    @Override
    public void setWinnerExtraKey(String str) {
        this.winnerExtraKey = str;
    }
    public Intent buildIntent(Context context, String winner) {
        return ElectionIntents.buildIntent(this, context, winner);
    }


    /**
     * Maps a bundle key to its Vote for the set map above; it extends AbstractFunction1 so it can
     * be passed where a Scala Function1 is expected.
     */
    private class ParcelableLookup extends AbstractFunction1<String, Vote> implements Serializable {
        private final Bundle bundle;

        ParcelableLookup(Bundle bundle) {
            this.bundle = bundle;
        }

        public Vote lookup(java.lang.String key) {
            // The value is returned as a Vote, so an entry holding some other parcelable type
            // fails with ClassCastException here.
            return bundle.getParcelable(key);
        }
        @Override
        public Vote apply(java.lang.String v1) {
            return lookup(v1);
        }
    }
}
