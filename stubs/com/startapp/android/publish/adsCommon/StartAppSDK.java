/*
 * init does nothing; the SDK's initializes ads.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

/** Stand-in for the StartApp ad SDK, which no registry serves: it shows no ad and reaches no network. */
public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
