package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.Intent;

import cluifyshaded.scala.reflect.ClassTag;

/**
 * The actions and extras keys of the election between the apps that carry the SDK, set by
 * BroadcastIntents.init and ElectionIntents.init:
 * - electionAction: ZalbetoService's start action; the service then sends the ordered voteAction
 *   broadcast, whose result extras hold a ballot box Bundle under bundleKey.
 * - voteAction: every app's ElectionReceiver puts its Vote into the ballot box.
 * - electedAction: ElectionResultReceiver announces the winner's application id under
 *   winnerExtraKey; the winner's ElectionReceiver starts ZalbetoService with this action.
 * - resultAction: a losing app's ElectionReceiver starts ZalbetoService with this action.
 */
public interface ElectionParams {

    String getElectionAction();

    void setElectionAction(String action);

    String getVoteAction();

    void setVoteAction(String action);

    String getElectedAction();

    void setElectedAction(String action);

    String getResultAction();

    void setResultAction(String action);

    String getBundleKey();

    void setBundleKey(String key);

    String getWinnerExtraKey();

    void setWinnerExtraKey(String key);

    /**
     * An intent with the action for the component class that classTag stands for.
     */
    <T> Intent newIntent(Context context, String action, ClassTag<T> classTag);
}
