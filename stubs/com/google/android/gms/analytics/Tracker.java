/*
 * Stand-in for Google Analytics' Tracker: it logs each hit with the current screen name and
 * sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	/**
	 * Only logs; the real Tracker sends the hit.
	 */
	public void send(Map<String, String> hit) {
		Log.i("Analytics", screenName + " " + hit);
	}
}
