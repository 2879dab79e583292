/*
 * Runs the game inside a WiEngine activity. onCreate sets up the Director and the GL view, creates
 * the AdsHandler and starts its services, the analytics session and crash reporting. The other
 * lifecycle callbacks pause and resume the Director, save player state on pause and pass start,
 * stop and back presses to the Chartboost instance. The first onSurfaceChanged launches MainScene.
 * onStart, onStop, onBackPressed and onDestroy all use adsHandler, so onCreate must set it first.
 */
package com.peldara.maker.nuttyapps;

import android.os.Bundle;

import com.apsalar.sdk.Apsalar;
import com.crittercism.app.Crittercism;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.handlers.AdsHandler;
import com.peldara.maker.nuttyapps.scenes.MainScene;
import com.talvavia.ads.NuttyAds;
import com.talvavia.support.ui.WiEngineBaseActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class MainActivity extends WiEngineBaseActivity {

	/**
	 * Becomes true once the first surface change has started the scene, so later surface changes
	 * never run a second scene.
	 */
	private boolean mStarted;
	
	public AdsHandler adsHandler;

	/* 
	 * Lifecycle of activity onCreate() -> onStart() -> onResume() 
	 * -> onPause() -> onStop() -> onDestroy(). Android SDK sets these callbacks off
	 * depending on the action of user  
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset here so each new activity instance starts its scene again on its first surface
		// change.
		mStarted = false;
		Director.getInstance().setDisplayFPS(false);
		mGLSurfaceView.setDrawingCacheQuality(WYGLSurfaceView.DRAWING_CACHE_QUALITY_HIGH);
		// Gives the engine a 480 by 800 base size.
		setBaseSize(1, 480, 800);
		
		// Initialize the AdHandler class
		adsHandler = new AdsHandler(this);
		adsHandler.startTapjoyAdvertiser();
		adsHandler.startChartboostServices();
		adsHandler.startFlurryServices();
		adsHandler.startNuttyFeedbackServices();

		/*
		 * Start the Apsalar session
		 */
		Apsalar.startSession(this, getResources().getString(R.string.apsalar_app_id), getResources().getString(R.string.apsalar_secret_key));

		/* Initialise Crittercism instance for bug tracking */
		Crittercism.init(getApplicationContext(), getResources().getString(R.string.crittercism_app_id));
	}

	@Override
	protected void onStart() {
		super.onStart();
		adsHandler.getChartboostInstance().onStart(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onPause() {
		// Player state is saved before the Director pauses, so progress is kept even if the paused
		// process is later killed.
		SharedGameData.getInstance().player.saveUserState();
		Director.getInstance().pause();
		super.onPause();
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		adsHandler.getChartboostInstance().onStop(this);
	}
	
	@Override
	protected void onDestroy() {
		SharedGameData.getInstance().clearZwoptex();
		NuttyAds.getInstance().stopAdsServices();
		adsHandler.stopFlurryServices();
		adsHandler.stopAdMobServices();
		adsHandler.stopChartboostAds();
		Director.getInstance().end();
		super.onDestroy();
		adsHandler.startAirPushAllAds();
	}

	/**
	 * Chartboost's onBackPressed returns true when it handles the press itself, so the default
	 * back action runs only when it returns false.
	 */
	@Override
	public void onBackPressed() {
		
		// Let Chartboost handle the back press first
		if(!adsHandler.getChartboostInstance().onBackPressed())
			super.onBackPressed();
	}
	
	@Override
	public void onDirectorResumed() { }

	@Override
	public void onDirectorPaused() { }

	@Override
	public void onDirectorEnded() { }

	@Override
	public void onDirectorScreenCaptured(String path) { }

	@Override
	public void onSurfaceChanged(int width, int height) {
		// Surface changes can repeat, but this branch runs only once per activity instance.
		if (!mStarted) {
			mStarted = true;
			if (null == mGLSurfaceView) {
                WYGLSurfaceView mGLView = new WYGLSurfaceView(this, isTransparent());
                setContentView(mGLView);
			}
			// Starts on a splash background with an animated icon and the "Loading..." label.
			MainScene scene = new MainScene(R.drawable.splash_background, R.drawable.loading_animating_icon, "Loading...");
			Director.getInstance().runWithScene(scene);
		}
	}

	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
	}

	@Override
	public void onSurfaceDestroyed() { }

	public AdsHandler getAdHandlerReference() {
		return adsHandler;
	}
}
