package callback;

/**
 * The outcome of a rewarded ad.
 */
public interface RewardCallback {

    void onRewarded();

    void onFailed();
}
