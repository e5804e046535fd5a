/*
 * Ad identifiers as interface fields, which Java makes public static final; AdmobManager
 * implements the interface to read them unqualified.
 */
package app.ads;

public interface AdUnitIds {

    public String appId = "YOUR_ADMOB_APP_ID";
    public String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
}
