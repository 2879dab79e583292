// Stand-in for the Chartboost ads SDK: with no ad server, nothing is ever cached or shown and the
// back key is never taken; each call is logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {

	private static final String TAG = "Chartboost";
	private static final Chartboost instance = new Chartboost();

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.i(TAG, "onCreate " + appId);
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public boolean onBackPressed() {
		return false;
	}

	public void cacheInterstitial() {
		Log.i(TAG, "cacheInterstitial");
	}

	public void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
	}

	/**
	 * The real SDK returns true once an interstitial has been cached; this one returns false even
	 * after cacheInterstitial.
	 */
	public boolean hasCachedInterstitial() {
		Log.i(TAG, "hasCachedInterstitial: false");
		return false;
	}

	public boolean hasCachedInterstitial(String location) {
		Log.i(TAG, "hasCachedInterstitial " + location + ": false");
		return false;
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial");
	}

	public void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial " + location);
	}

	public void showMoreApps() {
		Log.i(TAG, "showMoreApps");
	}

	public void clearCache() {
		Log.i(TAG, "clearCache");
	}
}
