// Stand-in for Unity's com.unity3d.player.UnityPlayer (shipped only inside a Unity export).
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view that hosts the Unity game, and the way native code sends messages to its scripts.
 * This stand-in runs no game: it is an empty view, and every message sent is logged and kept in
 * a list that tests and examples can read.
 */
public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    /**
     * The activity hosting the game, set when a player is created for it.
     */
    public static Activity currentActivity;

    private static final List<Message> sentMessages = new ArrayList<Message>();

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /**
     * The view to put on screen for the game.
     */
    public View getView() {
        return this;
    }

    /**
     * Sends a message to the method of a game object's scripts, with a string argument.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        synchronized (sentMessages) {
            sentMessages.add(new Message(gameObject, methodName, message));
        }
        Log.d(TAG, "UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
    }

    /**
     * Every message sent so far, oldest first.
     */
    public static List<Message> getSentMessages() {
        synchronized (sentMessages) {
            return Collections.unmodifiableList(new ArrayList<Message>(sentMessages));
        }
    }

    /**
     * One UnitySendMessage call.
     */
    public static final class Message {

        public final String gameObject;
        public final String methodName;
        public final String message;

        Message(String gameObject, String methodName, String message) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + methodName + "(" + message + ")";
        }
    }
}
