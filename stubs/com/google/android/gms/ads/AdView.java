/*
 * Stand-in for Google Mobile Ads' AdView: an ad service is not rebuilt here. It is an empty
 * FrameLayout that the layouts hold, so like an ad view with no ad loaded it takes no room;
 * loadAd serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The body is empty here; the real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
