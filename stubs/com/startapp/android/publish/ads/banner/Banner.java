/*
 * Draws no ad, unlike the SDK's banner.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the StartApp ad SDK's banner: an empty view that shows no ad. */
public class Banner extends View {
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
