/*
 * Static wrapper over the game SDK's AdManager that supplies this app's ad unit ids and gates
 * banners on a remote flag. init registers the interstitial, native and reward unit ids with a
 * frequency argument of 1. showRewardAd runs init again when showing throws.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import callback.RewardCallback;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.gamesdk.AdManager;

public class AdmobManager implements AdUnitIds {

    /**
     * Defaults to true and is held only in memory for the life of the process.
     */
    private static boolean adEnabled = true;

    public static void init(Activity activity) {
        AdManager.initWithFrequency(activity, false, interstitialAdUnitId, nativeAdUnitId, rewardAdUnitId,1);
    }

    public static void showInterstitial(Activity activity, boolean showLoading) {
        AdManager.showInterstitial(activity,showLoading);
    }

    public static void showRewardAd(Activity activity, RewardCallback callback, boolean showLoading) {
        // If the first attempt throws, init runs again and one more attempt is made; an exception
        // from the retry reaches the caller.
        try{
            AdManager.showRewardedAd(activity,callback,showLoading);
        } catch (Exception e) {
            // Re-initialise the ads and retry once.
            init(activity);
            AdManager.showRewardedAd(activity,callback,showLoading);
        }

    }

    public static void showBanner(Activity activity, LinearLayout linearLayout) {
        // Existing views are cleared first, so an earlier banner is removed even when the remote
        // flag turns banners off.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        if (FirebaseManager.isBannerAdEnabled()) {
            AdManager.showBanner(activity, linearLayout);
        } else {
            DebugLog.log("AdmobManager", "online config close ad");
        }
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static void setAdEnabled(boolean adEnabled) {
        AdmobManager.adEnabled = adEnabled;
    }
}
