/*
 * The count is ignored, not stored.
 */
package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp ad SDK's interstitial settings, which the stand-in never uses. */
public class AutoInterstitialPreferences {
	public AutoInterstitialPreferences setActivitiesBetweenAds(int activities) {
		return this;
	}
}
