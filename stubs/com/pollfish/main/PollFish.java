// Stand-in for the Pollfish SDK's com.pollfish.main.PollFish (no registry serves the SDK).
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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

/**
 * Surveys. This stand-in fetches no real survey and shows no panel: initWith makes one survey
 * ready at once, show() runs it through to the end (opened, completed, closed) and hide() closes
 * the panel. As with a real survey, every event arrives later on the main thread, never inside
 * the call that caused it.
 * <p>
 * Each event goes to the listener given to the ParamsBuilder or, when none was given for it, to
 * the activity handed to initWith if that activity implements the listener's interface.
 */
public final class PollFish {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Activity activity;
    private static Params params;
    /** The survey ready to be shown; null when there is none. */
    private static SurveyInfo survey;
    private static boolean panelOpen;

    private PollFish() {
    }

    /**
     * Starts surveys for the activity with the given settings. A survey is ready at once, and the
     * received listener is told so.
     */
    public static void initWith(Activity activity, Params params) {
        PollFish.activity = activity;
        PollFish.params = params;
        // No real survey: it pays nothing, has no class and gives no reward.
        final SurveyInfo received = new SurveyInfo(0, 0, 0, null, null, 0);
        survey = received;
        final PollfishReceivedSurveyListener listener =
                listener(params.receivedSurveyListener, PollfishReceivedSurveyListener.class);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPollfishSurveyReceived(received);
                }
            });
        }
    }

    /**
     * Opens the ready survey, which the user then completes and closes. Without one, the
     * not-available listener is told instead. Does nothing before initWith.
     */
    public static void show() {
        if (params == null) {
            return;
        }
        if (survey == null) {
            final PollfishSurveyNotAvailableListener notAvailable =
                    listener(params.surveyNotAvailableListener, PollfishSurveyNotAvailableListener.class);
            if (notAvailable != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notAvailable.onPollfishSurveyNotAvailable();
                    }
                });
            }
            return;
        }
        final SurveyInfo shown = survey;
        survey = null;
        panelOpen = true;
        final PollfishOpenedListener opened = listener(params.openedListener, PollfishOpenedListener.class);
        final PollfishCompletedSurveyListener completed =
                listener(params.completedSurveyListener, PollfishCompletedSurveyListener.class);
        final PollfishClosedListener closed = listener(params.closedListener, PollfishClosedListener.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (opened != null) {
                    opened.onPollfishOpened();
                }
                if (completed != null) {
                    completed.onPollfishSurveyCompleted(shown);
                }
                panelOpen = false;
                if (closed != null) {
                    closed.onPollfishClosed();
                }
            }
        });
    }

    /**
     * Closes the panel; the closed listener is told. A ready survey stays ready. Does nothing
     * before initWith.
     */
    public static void hide() {
        if (params == null) {
            return;
        }
        panelOpen = false;
        final PollfishClosedListener closed = listener(params.closedListener, PollfishClosedListener.class);
        if (closed != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    closed.onPollfishClosed();
                }
            });
        }
    }

    /**
     * True while a survey is ready to be shown.
     */
    public static boolean isPollfishPresent() {
        return survey != null;
    }

    public static boolean isPollfishPanelOpen() {
        return panelOpen;
    }

    /**
     * The listener given for an event, else the activity when it implements that listener.
     */
    private static <T> T listener(T given, Class<T> type) {
        if (given != null) {
            return given;
        }
        return type.isInstance(activity) ? type.cast(activity) : null;
    }

    /**
     * The settings initWith is given, made by a ParamsBuilder.
     */
    public static class Params {

        private final String apiKey;
        private final boolean customMode;
        private final boolean releaseMode;
        private final boolean rewardMode;
        private final boolean offerWallMode;
        private final String requestUUID;
        private final Position indicatorPosition;
        private final int indicatorPadding;
        private final UserProperties userProperties;
        private final PollfishReceivedSurveyListener receivedSurveyListener;
        private final PollfishCompletedSurveyListener completedSurveyListener;
        private final PollfishOpenedListener openedListener;
        private final PollfishClosedListener closedListener;
        private final PollfishSurveyNotAvailableListener surveyNotAvailableListener;
        private final PollfishUserNotEligibleListener userNotEligibleListener;
        private final PollfishUserRejectedSurveyListener userRejectedSurveyListener;

        private Params(ParamsBuilder builder) {
            this.apiKey = builder.apiKey;
            this.customMode = builder.customMode;
            this.releaseMode = builder.releaseMode;
            this.rewardMode = builder.rewardMode;
            this.offerWallMode = builder.offerWallMode;
            this.requestUUID = builder.requestUUID;
            this.indicatorPosition = builder.indicatorPosition;
            this.indicatorPadding = builder.indicatorPadding;
            this.userProperties = builder.userProperties;
            this.receivedSurveyListener = builder.receivedSurveyListener;
            this.completedSurveyListener = builder.completedSurveyListener;
            this.openedListener = builder.openedListener;
            this.closedListener = builder.closedListener;
            this.surveyNotAvailableListener = builder.surveyNotAvailableListener;
            this.userNotEligibleListener = builder.userNotEligibleListener;
            this.userRejectedSurveyListener = builder.userRejectedSurveyListener;
        }
    }

    public static class ParamsBuilder {

        private final String apiKey;
        private boolean customMode;
        private boolean releaseMode;
        private boolean rewardMode;
        private boolean offerWallMode;
        private String requestUUID;
        private Position indicatorPosition;
        private int indicatorPadding;
        private UserProperties userProperties;
        private PollfishReceivedSurveyListener receivedSurveyListener;
        private PollfishCompletedSurveyListener completedSurveyListener;
        private PollfishOpenedListener openedListener;
        private PollfishClosedListener closedListener;
        private PollfishSurveyNotAvailableListener surveyNotAvailableListener;
        private PollfishUserNotEligibleListener userNotEligibleListener;
        private PollfishUserRejectedSurveyListener userRejectedSurveyListener;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder customMode(boolean customMode) {
            this.customMode = customMode;
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            this.offerWallMode = offerWallMode;
            return this;
        }

        public ParamsBuilder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public ParamsBuilder indicatorPosition(Position indicatorPosition) {
            this.indicatorPosition = indicatorPosition;
            return this;
        }

        public ParamsBuilder indicatorPadding(int indicatorPadding) {
            this.indicatorPadding = indicatorPadding;
            return this;
        }

        public ParamsBuilder userProperties(UserProperties userProperties) {
            this.userProperties = userProperties;
            return this;
        }

        public ParamsBuilder pollfishReceivedSurveyListener(PollfishReceivedSurveyListener listener) {
            this.receivedSurveyListener = listener;
            return this;
        }

        public ParamsBuilder pollfishCompletedSurveyListener(PollfishCompletedSurveyListener listener) {
            this.completedSurveyListener = listener;
            return this;
        }

        public ParamsBuilder pollfishOpenedListener(PollfishOpenedListener listener) {
            this.openedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishClosedListener(PollfishClosedListener listener) {
            this.closedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.surveyNotAvailableListener = listener;
            return this;
        }

        public ParamsBuilder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            this.userNotEligibleListener = listener;
            return this;
        }

        public ParamsBuilder pollfishUserRejectedSurveyListener(PollfishUserRejectedSurveyListener listener) {
            this.userRejectedSurveyListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
