// Stand-in for the NuttyAds ad network client: it calls no network and shows no ad; each call is logged.
package com.talvavia.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.talvavia.ads.listeners.AdsOverlayClickListener;

public class NuttyAds {

	private static final String TAG = "NuttyAds";
	private static final NuttyAds instance = new NuttyAds();

	public static NuttyAds getInstance() {
		return instance;
	}

	public void enableLogging(boolean enabled) {
		Log.i(TAG, "enableLogging " + enabled);
	}

	public void loadOverlayAds(Context context, String url, int count) {
		Log.i(TAG, "loadOverlayAds " + url);
	}

	public void showOverlayAd(Activity activity, AdsOverlayClickListener listener) {
		Log.i(TAG, "showOverlayAd");
	}

	public void stopAdsServices() {
		Log.i(TAG, "stopAdsServices");
	}
}
