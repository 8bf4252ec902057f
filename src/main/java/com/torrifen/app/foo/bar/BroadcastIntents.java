package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.Intent;

import cluifyshaded.scala.reflect.ClassTag;

/**
 * Intents between the election's receivers and ZalbetoService.
 */
public final class BroadcastIntents {

    private BroadcastIntents() {
    }

    /**
     * Sets the election's actions (see ElectionParams).
     */
    public static void init(ElectionParams receiver) {
        receiver.setElectionAction(ElectionIntents.ELECTION);
        receiver.setVoteAction(ElectionIntents.VOTE);
        receiver.setElectedAction(ElectionIntents.ELECTED);
        receiver.setResultAction(ElectionIntents.RESULT);
    }

    /**
     * An explicit intent for the class classTag stands for, with the action.
     */
    public static <T> Intent newIntent(ElectionParams receiver, Context context, String action, ClassTag<T> classTag) {
        return new Intent(context, classTag.runtimeClass()).setAction(action);
    }
}
