// Stand-in for the WiEngine engine (com.wiyun.engine): its sound player. It plays nothing: it
// opens the raw resource (a missing sound throws) and logs what would play.
package com.wiyun.engine.sound;

import android.content.res.Resources;
import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;

public class AudioManager {

	private static final String TAG = "AudioManager";

	public static void preloadEffect(int resId, int type) {
		Log.d(TAG, "preloadEffect " + sound(resId));
	}

	public static void playEffect(int resId) {
		Log.d(TAG, "playEffect " + sound(resId));
	}

	public static void playBackgroundMusic(int resId) {
		Log.d(TAG, "playBackgroundMusic " + sound(resId));
	}

	public static void stopBackgroundMusic() {
		Log.d(TAG, "stopBackgroundMusic");
	}

	private static String sound(int resId) {
		Resources resources = Director.getInstance().getContext().getResources();
		try {
			resources.openRawResource(resId).close();
		} catch (IOException e) {
			throw new Resources.NotFoundException("Unreadable sound 0x" + Integer.toHexString(resId));
		}
		return resources.getResourceEntryName(resId);
	}
}
