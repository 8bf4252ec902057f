/*
 * Bridges a Unity game to the Pollfish survey SDK on Android. Unity calls the static methods to
 * name a receiving object, initialize, and show or hide the panel, and SDK events come back as
 * UnitySendMessage calls to that object. Initialization normalizes the request ID, builds one
 * listener per SDK event and converts the user properties map, then configures and starts the SDK
 * on the UI thread. The object name lives in a static field that is read when each event fires, so
 * setEventObjectPollfish should run before init for early events to reach the intended object.
 */
package com.elravio.main;

import android.app.Activity;
import android.util.Log;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class PollfishPlugin {

    /**
     * Log tag for every message this class writes; it holds the simple class name, PollfishPlugin.
     */
    protected static String TAG = PollfishPlugin.class.getSimpleName();

    /**
     * Name of the Unity GameObject that gets every event message; the listeners read it when an
     * event fires, not when init runs, so a later rename takes effect for later events.
     */
    private static String gameObj = "";

    /**
     * Called from Unity. Position is an index into Position.values(), so it must run from zero to
     * the number of positions minus one; any other value throws ArrayIndexOutOfBoundsException in
     * initPollfish before anything is posted to the UI thread.
     */
    public static void init(String apiKey, int position, int indicatorPadding, String requestUUID, boolean releaseMode, boolean customMode, HashMap<String, String> userProperties, boolean offerWallMode) {
        initPollfish(apiKey, position, indicatorPadding, requestUUID, releaseMode, customMode, userProperties, offerWallMode);
    }

    /**
     * A null name is ignored, so the object set earlier keeps getting events.
     */
    public static void setEventObjectPollfish(String eventObj) {
        if (eventObj != null) {
            gameObj = eventObj;
        }
    }

    /**
     * Runs the SDK call on the UI thread of the current Unity activity; this method returns before
     * the panel actually changes, and hide below works the same way.
     */
    public static void show() {
        Log.d(TAG, "Manually called show()");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PollFish.show();
            }
        });
    }

    public static void hide() {
        Log.d(TAG, "Manually called hide()");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PollFish.hide();
            }
        });
    }

    public static boolean isPollfishPresent() {
        return PollFish.isPollfishPresent();
    }

    /**
     * Inverts the panel state: true while the Pollfish panel is closed, false while it is open.
     */
    public static boolean shouldQuit() {
        Log.d(TAG, "ShouldQuit()");
        return !PollFish.isPollfishPanelOpen();
    }


    /**
     * Catches and logs any exception from Unity's message call, so a failed delivery never
     * propagates into the SDK's listener callback.
     */
    private static void UnitySendMessage(String gameObj, String function, String message) {
        try {
            Log.d(TAG, "UnitySendMessage(" + gameObj + "," + function + "," + message + ")");
            UnityPlayer.UnitySendMessage(gameObj, function, message);
        } catch (Exception e) {
            Log.e(TAG, "UnitySendMessage error: " + e.getMessage());
        }
    }

    private static void initPollfish(final String apiKey, final int position, final int indicatorPadding, String requestUUID,
                                     final boolean releaseMode,
                                     boolean customMode,
                                     HashMap<String, String> userProperties,
                                     final boolean offerWallMode) {

        // A null, empty or blank ID (for example "  ", which trims to length 0) is passed to the
        // SDK as null; any other ID is forwarded untrimmed.
        final String finalRequestUUID;
        if (requestUUID == null || requestUUID.trim().length() <= 0) {
            finalRequestUUID = null;
        } else {
            finalRequestUUID = requestUUID;
        }

        // Packs the survey details into one comma-separated message in the order CPA, IR, LOI,
        // class, reward name, reward value. For example, CPA 50, IR 80, LOI 10, class A, reward
        // Coins worth 100 gives "50,80,10,A,Coins,100". This order differs from the order of the
        // local variables, and Unity must split the message in the sent order. A null SurveyInfo
        // sends a message with no fields.
        PollfishReceivedSurveyListener receivedSurveyListener = new PollfishReceivedSurveyListener() {
            @Override
            public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
                if (surveyInfo != null) {
                    Log.d(TAG, "onPollfishSurveyReceived (CPA: " + surveyInfo.getSurveyCPA() + ", IR: " + surveyInfo.getSurveyIR() + ", LOI: " + surveyInfo.getSurveyLOI() + ", SurveyClass: " + surveyInfo.getSurveyClass() + ", RewardName: " + surveyInfo.getRewardName() + ", RewardValue: " + surveyInfo.getRewardValue() + ")");
                    int surveyPrice = surveyInfo.getSurveyCPA();
                    int surveyLength = surveyInfo.getSurveyLOI();
                    int incidenceRate = surveyInfo.getSurveyIR();
                    String surveyClass = surveyInfo.getSurveyClass();
                    String rewardName = surveyInfo.getRewardName();
                    int rewardValue = surveyInfo.getRewardValue();
                    UnitySendMessage(gameObj, "surveyReceived", String.valueOf(surveyPrice) + "," + String.valueOf(incidenceRate) + "," + String.valueOf(surveyLength) + "," + surveyClass + "," + rewardName + "," + String.valueOf(rewardValue));
                } else {
                    Log.d(TAG, "onPollfishSurveyReceived ()");
                    UnitySendMessage(gameObj, "surveyReceived", "");
                }
            }
        };

        // Sends the same six-field message, in the same order as the received listener, to Unity's
        // surveyCompleted method.
        PollfishCompletedSurveyListener completedSurveyListener = new PollfishCompletedSurveyListener() {
            @Override
            public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
                Log.d(TAG, "onPollfishSurveyCompleted (CPA: " + surveyInfo.getSurveyCPA() + ", IR: " + surveyInfo.getSurveyIR() + ", LOI: " + surveyInfo.getSurveyLOI() + ", SurveyClass: " + surveyInfo.getSurveyClass() + ", RewardName: " + surveyInfo.getRewardName() + ", RewardValue: " + surveyInfo.getRewardValue() + ")");
                int surveyPrice = surveyInfo.getSurveyCPA();
                int surveyLength = surveyInfo.getSurveyLOI();
                int incidenceRate = surveyInfo.getSurveyIR();
                String surveyClass = surveyInfo.getSurveyClass();
                String rewardName = surveyInfo.getRewardName();
                int rewardValue = surveyInfo.getRewardValue();
                UnitySendMessage(gameObj, "surveyCompleted", String.valueOf(surveyPrice) + "," + String.valueOf(incidenceRate) + "," + String.valueOf(surveyLength) + "," + surveyClass + "," + rewardName + "," + String.valueOf(rewardValue));
            }
        };

        // This listener and the closed, not-available, not-eligible and rejected listeners each
        // log the event and forward it with no payload, so only the method name tells Unity which
        // event happened.
        PollfishOpenedListener pollfishOpenedListener = new PollfishOpenedListener() {

            @Override
            public void onPollfishOpened() {
                Log.d(TAG, "onPollfishOpened");
                UnitySendMessage(gameObj, "surveyOpened", "");
            }
        };

        PollfishClosedListener pollfishClosedListener = new PollfishClosedListener() {

            @Override
            public void onPollfishClosed() {
                Log.d(TAG, "onPollfishClosed");
                UnitySendMessage(gameObj, "surveyClosed", "");
            }
        };


        PollfishSurveyNotAvailableListener pollfishSurveyNotAvailableListener = new PollfishSurveyNotAvailableListener() {

            @Override
            public void onPollfishSurveyNotAvailable() {
                Log.d(TAG, "onPollfishSurveyNotAvailable");
                UnitySendMessage(gameObj, "surveyNotAvailable", "");
            }
        };

        PollfishUserNotEligibleListener pollfishUserNotEligibleListener = new PollfishUserNotEligibleListener() {

            @Override
            public void onUserNotEligible() {
                Log.d(TAG, "onUserNotEligible");
                UnitySendMessage(gameObj, "userNotEligible", "");
            }
        };

        PollfishUserRejectedSurveyListener pollfishUserRejectedSurveyListener = new PollfishUserRejectedSurveyListener() {

            @Override
            public void onUserRejectedSurvey() {
                Log.d(TAG, "onUserRejectedSurvey");
                UnitySendMessage(gameObj, "userRejectedSurvey", "");
            }
        };

        // Copies the map into the SDK's UserProperties, skipping entries with null keys, and stays
        // null when the map is null or empty. An exception during the copy is logged and keeps
        // whatever was built so far, so initialization still goes ahead.
        UserProperties myUserProperties = null;
        try {
            if (userProperties != null && userProperties.size() > 0) {
                myUserProperties = new UserProperties();
                for (Map.Entry<String, String> entry : userProperties.entrySet()) {
                    if (entry.getKey() != null) {
                        myUserProperties.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "userProperties error: " + ex);
        }

        // Resolved outside the runnable, so a bad index fails on the calling thread; the final
        // locals let the anonymous Runnable capture the position and the properties.
        final Position fPosition = Position.values()[position];
        final UserProperties fUserProperties = myUserProperties;
        // The SDK is configured on the UI thread. The request ID and release mode are forwarded
        // unchanged, and customMode is passed as the builder's rewardMode.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity myActivity = UnityPlayer.currentActivity;
                PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder(apiKey)
                        .indicatorPosition(fPosition)
                        .indicatorPadding(indicatorPadding)
                        .pollfishReceivedSurveyListener(receivedSurveyListener)
                        .pollfishCompletedSurveyListener(completedSurveyListener)
                        .pollfishSurveyNotAvailableListener(pollfishSurveyNotAvailableListener)
                        .pollfishUserRejectedSurveyListener(pollfishUserRejectedSurveyListener)
                        .pollfishUserNotEligibleListener(pollfishUserNotEligibleListener)
                        .pollfishOpenedListener(pollfishOpenedListener)
                        .pollfishClosedListener(pollfishClosedListener)
                        .requestUUID(finalRequestUUID)
                        .releaseMode(releaseMode)
                        .rewardMode(customMode);

                // Repeats the size check made above, so a null or empty property set reaches the
                // builder as null.
                PollFish.ParamsBuilder finalParamsBuilder = paramsBuilder
                        .userProperties(fUserProperties != null && fUserProperties.size() > 0 ? fUserProperties : null)
                        .offerWallMode(offerWallMode);
                // Binds the SDK to the activity read inside the runnable, which is the activity
                // current when the runnable runs rather than when init was called.
                PollFish.initWith(myActivity, finalParamsBuilder.build());
            }
        });
    }
}
