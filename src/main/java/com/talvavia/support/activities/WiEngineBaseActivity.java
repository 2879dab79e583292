/*
 * Hosts a WiEngine OpenGL surface as the activity's whole content view. The engine's native
 * libraries load once when the class is initialized. onCreate builds the surface and registers
 * with the Director singleton, and onDestroy unregisters it. A wake lock is taken on each resume
 * and released on each pause, and when the surface is created, the checkPrecondition hook can end
 * the activity through a dialog.
 */
package com.talvavia.support.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public abstract class WiEngineBaseActivity extends Activity implements
		Director.IDirectorLifecycleListener {
	protected WYGLSurfaceView mGLSurfaceView;

	static {
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("lua");
		System.loadLibrary("chipmunk");
		System.loadLibrary("box2d");
		System.loadLibrary("wisound");
	}
	
	private PowerManager.WakeLock wakeLock;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isTransparent is read only here, when the surface is built.
        mGLSurfaceView = new WYGLSurfaceView(this, isTransparent());
        setContentView(mGLSurfaceView);
        
        Director.getInstance().addLifecycleListener(this);
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A fresh lock is made on every resume and released in onPause, so each acquire is paired
        // with one release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WiEngineBaseActivity");
        wakeLock.acquire();
    }
	
	@Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The director outlives this activity, so it stops calling it here.
		Director.getInstance().removeLifecycleListener(this);
	}

	@Override
	public void onSurfaceCreated() {
		final String error = checkPrecondition();
		if (! TextUtils.isEmpty(error)) {
			// The dialog is built through runOnUiThread, so it runs on the UI thread whichever
			// thread invokes this callback. TextUtils.isEmpty treats null and "" alike, so the
			// default null return lets startup continue.
			runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(WiEngineBaseActivity.this);
					builder.setMessage(error)
						.setNegativeButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								WiEngineBaseActivity.this.finish();
							}
						})
						.show();
				}
			});	
		}
	}

	protected void setBaseSize(int scaleMode, int baseWidth, int baseHeight) {
		Director.getInstance().setScaleMode(scaleMode);
		Director.getInstance().setBaseSize(baseWidth, baseHeight);
	}

	protected boolean isTransparent() {
		return false;
	}

	/**
	 * Checks precondition before initializing WiEngine objects. Return a non
	 * empty string if you don't want to continue.
	 */
	protected String checkPrecondition() {
		return null;
	}
}
