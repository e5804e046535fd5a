package com.selnonia.admob;

/**
 * Events of a rewarded ad: those of any ad, and whether the reward was earned.
 */
public interface RewardedAdListener extends AdListener {

    void onRewarded();

    void onRewardFailed();
}
