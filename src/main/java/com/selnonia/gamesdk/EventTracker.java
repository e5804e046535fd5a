/*
 * Sends fixed game and UI event names to Firebase through FirebaseHelper, one static method per
 * event. All of them except logGameLevel go through logEvent; logGameLevel sends its level as a
 * value with the event.
 */
package com.selnonia.gamesdk;

import android.content.Context;

import com.selnonia.firebase.FirebaseHelper;

/**
 * 事件跟踪器
 */
public class EventTracker {
    private static final String APP_INIT_EVENT = "EVENT_APP_INIT";
    private static final String GAME_END_EVENT = "EVENT_GAME_END";
    /**
     * Public, like the click and reward-dialog names, so callers can pass it themselves; the
     * app-init, game-start and game-end names stay private.
     */
    public static final String GAME_LEVEL_EVENT = "EVENT_GAME_LEVEL";
    private static final String GAME_START_EVENT = "EVENT_GAME_START";
    public static final String CLICK_ANSWER = "CLICK_ANSWER";
    public static final String CLICK_HELP = "CLICK_HELP";
    public static final String CLICK_LEADBOARD = "CLICK_LEADBOARD";
    public static final String CLICK_REWARD = "CLICK_REWARD";
    public static final String CLICK_SHARE = "CLICK_SHARE";
    public static final String REWARD_DIALOG_CANCEL = "REWARD_DIALOG_CANCEL";
    public static final String REWARD_DIALOG_CONFIRM = "REWARD_DIALOG_CONFIRM";
    public static final String REWARD_DIALOG_SHOW = "REWARD_DIALOG_SHOW";


    public static void logClickAnswer(Context context) {
        logEvent(context, CLICK_ANSWER);
    }

    public static void logClickHelp(Context context) {
        logEvent(context, CLICK_HELP);
    }

    public static void logClickLeaderboard(Context context) {
        logEvent(context, CLICK_LEADBOARD);
    }

    public static void logClickReward(Context context) {
        logEvent(context, CLICK_REWARD);
    }

    public static void logClickShare(Context context) {
        logEvent(context, CLICK_SHARE);
    }

    public static void logAppInit(Context context) {
        logEvent(context, APP_INIT_EVENT);
    }

    /**
     * Public entry for any event name, including the public constants; changing it changes every
     * named method that calls it.
     */
    public static void logEvent(Context context, String eventName) {
        FirebaseHelper.logEvent(context, eventName);
    }

    public static void logGameEnd(Context context) {
        logEvent(context, GAME_END_EVENT);
    }

    /**
     * The level goes through String.valueOf, so level 12 is sent as "12" with GAME_LEVEL_EVENT,
     * bypassing logEvent.
     */
    public static void logGameLevel(Context context, int level) {
        FirebaseHelper.logEventWithValue(context, GAME_LEVEL_EVENT, String.valueOf(level));
    }

    public static void logGameStart(Context context) {
        logEvent(context, GAME_START_EVENT);
    }

    public static void logRewardCancel(Context context) {
        logEvent(context, REWARD_DIALOG_CANCEL);
    }

    public static void logRewardConfirm(Context context) {
        logEvent(context, REWARD_DIALOG_CONFIRM);
    }

    public static void logRewardShow(Context context) {
        logEvent(context, REWARD_DIALOG_SHOW);
    }
}
