package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.Intent;

import cluifyshaded.scala.reflect.ClassTag$;

import com.zalbeto.android.ZalbetoService;

/**
 * The election's actions and extras keys, and the intents that carry its outcome (see
 * ElectionParams).
 */
public final class ElectionIntents {

    public static final String ELECTION = "com.zalbeto.android.election.ELECTION";
    public static final String VOTE = "com.zalbeto.android.election.VOTE";
    public static final String ELECTED = "com.zalbeto.android.election.ELECTED";
    public static final String RESULT = "com.zalbeto.android.election.RESULT";

    private ElectionIntents() {
    }

    /**
     * Sets the keys of the ballot box and of the winner.
     */
    public static void init(ElectionParams receiver) {
        receiver.setBundleKey("com.zalbeto.android.election.BALLOT_BOX");
        receiver.setWinnerExtraKey("com.zalbeto.android.election.WINNER");
    }

    /**
     * Starts ZalbetoService in the app that won.
     */
    public static Intent getElectedIntent(ElectionParams receiver, Context context) {
        return receiver.newIntent(context, receiver.getElectedAction(), ClassTag$.MODULE$.apply(ZalbetoService.class));
    }

    /**
     * Starts ZalbetoService in an app that lost.
     */
    public static Intent getDefeatedIntent(ElectionParams receiver, Context context) {
        return receiver.newIntent(context, receiver.getResultAction(), ClassTag$.MODULE$.apply(ZalbetoService.class));
    }

    /**
     * Tells every app that carries the SDK which application won.
     */
    public static Intent buildIntent(ElectionParams receiver, Context context, String winner) {
        return new Intent(receiver.getElectedAction()).putExtra(receiver.getWinnerExtraKey(), winner);
    }
}
