/*
 * Every call does nothing, unlike the SDK's.
 */
package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp ad SDK: no splash, no interstitial, nothing is shown. */
public class StartAppAd {
	public static void disableSplash() {
	}

	public static void enableAutoInterstitial() {
	}

	public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
	}
}
