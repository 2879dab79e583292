/*
 * Test activity that configures the shared Director in onCreate and mirrors the activity lifecycle
 * onto it: resume after the superclass resume, pause before the superclass pause, end before the
 * superclass destroy. It also logs each Director and surface callback. On the first surface change
 * it hands off to LoaderScene with the loading images and TestScene1 as the scene class to build.
 * The mStarted flag stops later surface changes from starting another load.
 */
package com.talvavia.support.test;

import android.os.Bundle;
import android.util.Log;

import com.talvavia.support.ui.LoaderScene;
import com.talvavia.support.ui.WiEngineBaseActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class TestActivity extends WiEngineBaseActivity
{
	
	private final String tag = "TestGameActivity";

	/**
	 * Set false in onCreate and true on the first onSurfaceChanged, so it guards the one-time
	 * scene load.
	 */
	private boolean mStarted;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate of Test Activity");
		mStarted = false;
		Director.getInstance().setDisplayFPS(true);
		/**
		 * keeps the director from running while the app is in the background
		 */
		Director.getInstance().setAllowBackgroundRunning(false);

		/*Change the cache quality of the surface.
		*/
		mGLSurfaceView.setDrawingCacheQuality(WYGLSurfaceView.DRAWING_CACHE_QUALITY_HIGH);
		// Scale mode 1 with a 480 by 800 base size; the random sprite positions in the test scenes
		// use the same ranges.
		setBaseSize(1, 480, 800);
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		Log.d(tag, "onStart of Test Activity");
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		Log.d(tag, "onResume of Test Activity");
		Director.getInstance().resume();
	}

	@Override
	protected void onPause() 
	{
		Log.d(tag, "onPause of Test Activity");
		// The Director is paused before super.onPause, which also releases the base class wake
		// lock.
		Director.getInstance().pause();
		super.onPause();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		Log.d(tag, "onStop of Test Activity");
	}

	@Override
	protected void onDestroy() 
	{
		Director.getInstance().end();
		Log.d(tag, "onDestroy of Test Activity");
		super.onDestroy();
	}

	@Override
	public void onDirectorResumed() 
	{
		Log.d(tag, "onDirectorResumed of Test Activity");
	}

	@Override
	public void onDirectorPaused() 
	{
		Log.d(tag, "onDirectorPaused of Test Activity");
	}

	@Override
	public void onDirectorEnded() 
	{
		Log.d(tag, "onDirectorEnded of Test Activity");
	}

	@Override
	public void onDirectorScreenCaptured(String path) 
	{
	}

	@Override
	public void onSurfaceChanged(int w, int h) 
	{
		Log.d(tag, "onSurfaceChanged of Test Activity");
		if (!mStarted) 
		{
			mStarted = true;
            
			if (mGLSurfaceView == null) 
			{
				Log.d(tag, "onSurfaceChanged of Test Activity true");
	    		// Only reached when the base view is missing; the new view replaces the content
	    		// but is not stored in mGLSurfaceView.
	    		WYGLSurfaceView mGLView = new WYGLSurfaceView(this, this.isTransparent());
	    		setContentView(mGLView);
			}

			// Each call with images adds an overlay and starts a background build of TestScene1,
			// which is why it runs only once here.
			LoaderScene.getInstance(R.drawable.loading_background, R.drawable.loading_animating_icon, "Loading...", TestScene1.class);
		}
	}

	@Override
	public void onSurfaceCreated() 
	{
		Log.d(tag, "onSurfaceCreated of Test Activity");
		super.onSurfaceCreated();
	}

	@Override
	public void onSurfaceDestroyed() 
	{
		Log.d(tag, "onSurfaceDestroyed of Test Activity");
	}
	
}
