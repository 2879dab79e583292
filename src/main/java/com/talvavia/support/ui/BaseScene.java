package com.talvavia.support.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvavia.support.test.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Scene that shows a loading overlay while the subclass's loadInBackground() runs on a background
 * thread, then calls loadPostExecute() and removes the overlay.
 */
public abstract class BaseScene extends Scene implements LoadingInterface
{
	protected WYSize wySize;
	
	private Layer loadingLayer;
	
	private int loadingBgResourceId;
	
	private int animatingImageResourceId;
	
	private String loadingMessage;
	
	public BaseScene()
	{
		// Uses the default loading images and message.
		this(R.drawable.loading_background, R.drawable.loading_animating_icon, "Loading...");
		autoRelease(true);
	}
	
	public BaseScene(int backgroundImageId, int rotatoryImageId, String loadingMessage)
	{
		super();
		this.loadingBgResourceId = backgroundImageId;
		this.animatingImageResourceId = rotatoryImageId;
		this.loadingMessage = loadingMessage;
		// The window size is read before load() because addLoadingScreen() centres its sprites
		// with it.
		wySize = Director.getInstance().getWindowSize();
		// Starts loading from the constructor, so subclass fields set in their own constructors
		// may not exist yet when loadInBackground() runs.
		load();
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() 
	{
		return true;
	}
	
	/** Shows the loading screen and runs the loading work in a background task
	 */
	private void load()
	{
		((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable() 
	    {
			 @Override
			public void run() 
			 {
				 // AsyncTask is created on the UI thread, so onPreExecute and onPostExecute run
				 // there and doInBackground runs on a worker thread.
				 new AsyncTask<Void, Void, Void>() 
				 {
				 		 @Override
				 		 protected void onPreExecute()
				 		 {
				 			 addLoadingScreen();
				 		 }
					 	 
						@Override
						protected Void doInBackground(Void... params) 
						{
							// This is a background Thread. Specific actions should be taken here.
							loadInBackground();
							return null;
						}

						@Override
						protected void onPostExecute(Void result) 
						{			
							//This is a main to UI Thread. Tasks related to UI manipulation should be taken here.
							loadPostExecute();
							// Runs after loadPostExecute(), so the overlay stays up until both
							// load steps are done.
							removeLoadingLayer();
						}
				 
				} .execute();
			}
			});
    }
	
	/**This method adds the loading screen to the scene and runs the required animations
	 * 
	 */
	private void addLoadingScreen()
	{
		loadingLayer = Layer.make();
		// Z order 100 keeps the overlay above children added while loading.
		addChild(loadingLayer, 100);
		loadingLayer.autoRelease(true);
		bringToFront(loadingLayer);
		
		Sprite loadingBgSprite = Sprite.make(loadingBgResourceId);
		loadingBgSprite.setPosition(wySize.width/2, wySize.height/2);
		loadingLayer.addChild(loadingBgSprite);
		loadingBgSprite.autoRelease(true);
		
		Sprite loadingAnimatingSprite = Sprite.make(animatingImageResourceId);
		loadingAnimatingSprite.setPosition(wySize.width/2, wySize.height/2);
		loadingLayer.addChild(loadingAnimatingSprite);
		loadingAnimatingSprite.autoRelease(true);
		
		Label loadingLabel = Label.make(loadingMessage, 25, 1);
		loadingLabel.setAlignment(1);
		loadingLabel.setColor(WYColor3B.make(0xff,0xff,0xff));
        // Places the label 25 units below the bottom edge of the rotating sprite.
        loadingLabel.setPosition(wySize.width/2, loadingAnimatingSprite.getPositionY() - (loadingAnimatingSprite.getHeight() / 2) - 25);
        loadingLayer.addChild(loadingLabel);
        loadingLabel.autoRelease(true);
        
	    // Scales the overlay from 0 to 1 over 0.5 seconds as it appears.
	    loadingLayer.runAction(getLoadingLayerAction(true, 0.0f, 1.0f));
	    // Turns from 0 to 360 degrees every second; RepeatForever keeps it spinning until the
	    // layer is removed.
	    IntervalAction animateRotation =  (IntervalAction)RotateTo.make(1.0f, 0.0f, 360.0f).autoRelease();
	    Action repeatRotation =  (Action)RepeatForever.make(animateRotation).autoRelease();
	    loadingAnimatingSprite.runAction(repeatRotation);
	}
	
	/*
	 * This method when called removes the loading layer.
	 */
	private void removeLoadingLayer()
	{
		// The shrink action is started, but the layer is removed right after it.
		loadingLayer.runAction(getLoadingLayerAction(false, 1.0f, 0.0f));
		removeChild(loadingLayer, true);
	}

    /*
     * This method runs the required animations on the loading layer
     */
	private IntervalAction getLoadingLayerAction(boolean isLoading, float scaleFrom, float scaleTo)
    {
	    IntervalAction scaleToAction = (IntervalAction)ScaleTo.make(0.5f, scaleFrom, scaleTo).autoRelease();
	    // The callback calls loadingScreenCallBack(boolean) on this scene by name, so that method
	    // must exist with that exact signature.
	    CallFunc scaleToCallFunc = (CallFunc)CallFunc.make(new TargetSelector(this, "loadingScreenCallBack(boolean)", new Object[] {isLoading})).autoRelease();
	    return (IntervalAction)Sequence.make(scaleToAction, scaleToCallFunc).autoRelease();
    }
	
	/**
	 * Target of the scale callback; it must stay public with this signature to be found by name.
	 */
	public void loadingScreenCallBack(boolean isLoading)
	{
	}
}
