// Stand-in for the Airpush ads SDK, in the package the app names: no server is reached; each call is logged.
package com.RMjDRvkz.xGRcIwJl108606;

import android.content.Context;
import android.util.Log;

public class Airpush {

	private static final String TAG = "Airpush";

	public Airpush(Context context) {
		Log.i(TAG, "created");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "startSmartWallAd");
	}

	public void startPushNotification(boolean test) {
		Log.i(TAG, "startPushNotification " + test);
	}
}
