// Stand-in for the AdMob SDK: the banner, an empty View; no ad server is reached, each call is logged.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private static final String TAG = "AdView";

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		Log.i(TAG, "banner " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
