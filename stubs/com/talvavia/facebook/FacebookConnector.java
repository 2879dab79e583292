// Stand-in for the Facebook connector (sign-in and posting): it signs nobody in and posts nothing;
// it logs the message and the picture's size.
package com.talvavia.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class FacebookConnector {

	private static final String TAG = "FacebookConnector";

	public FacebookConnector(String appId, Activity activity, Context context) {
		Log.i(TAG, "created " + appId);
	}

	public void updateTimelineWithPic(String message, Bitmap bitmap) {
		Log.i(TAG, "updateTimelineWithPic \"" + message + "\" " + (bitmap == null ? "no picture"
				: bitmap.getWidth() + "x" + bitmap.getHeight()));
	}
}
