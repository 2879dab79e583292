/*
 * Single shared loading scene that shows an overlay while a target scene class is instantiated off
 * the UI thread, then switches to the built scene. getInstance with images stores the class and
 * calls addLoadingScreen, which builds the overlay and then starts an AsyncTask on the UI thread.
 * Its onPreExecute pushes this scene, doInBackground calls load to create the BaseScene by
 * reflection, and onPostExecute replaces the running scene with it and removes the overlay. The
 * target class lives on the one shared instance, so overlapping calls build whichever class was
 * set last.
 */
package com.talvavia.support.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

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

public class LoaderScene extends Scene{
	
	protected WYSize wySize;
	
	/**
	 * Created lazily by either getInstance overload, since the constructor is private.
	 */
	private static LoaderScene instance = null;
	
	private final String tag = "LOADER_SCENE";
	
	BaseScene baseScene;
	/**
	 * Read in doInBackground, so it must be set before the task starts; both factories assign it.
	 */
	Class<?> sceneClass;
	
	final Runnable mUpdateResults = new Runnable() 
	{
        public void run() 
        {
            updateResultsInUi();
        }
    };
	
	/**
	 * Each call sets the target scene class and adds a new overlay layer, which also starts a new
	 * background load; the layer is removed when the loaded scene replaces the loader.
	 */
	public static LoaderScene getInstance(int backgroundImageId, int rotatoryImageId, String loadingMessage, Class<?> sceneClass)
    {
		if(instance == null)
		{
			instance = new LoaderScene();
		}
		instance.sceneClass = sceneClass;
        instance.addLoadingScreen(backgroundImageId, rotatoryImageId, loadingMessage);
		return instance;
    }
	
	public static LoaderScene getInstance(Class<?> sceneClass)
    {
		if(instance == null)
		{
			instance = new LoaderScene();
		}
		// This overload pushes the scene at once but adds no overlay and starts no load.
		Director.getInstance().pushScene(instance);
		instance.sceneClass = sceneClass;
		return instance;
    }		
	
    private LoaderScene()
    {
    	wySize = Director.getInstance().getWindowSize();
    }
	
	private void updateResultsInUi() 
    {
        new AsyncTask<Void, Void, Void>() 
        {
            @Override
            protected void onPreExecute()
            {
            	Director.getInstance().runWithScene(instance);
            }
            
            @Override
            protected Void doInBackground(Void... params) 
            {
                    // This is a background Thread. Specific actions should be taken here.
    	            	instance.load(instance.sceneClass);
                    return null;
            }

            @Override
            protected void onPostExecute(Void result) 
            {                       
                    //This is a main to UI Thread. Tasks related to UI manipulation should be taken here.
            	Director.getInstance().popScene();
            	Director.getInstance().runWithScene(instance.baseScene);
            }
     
    } .execute();
    }
	
	public void load(Class<?> sceneClass) 
    {
			try {
				// newInstance needs a public no-argument constructor, which TestScene1 has. A
				// class that is not a BaseScene throws ClassCastException, and after either caught
				// error baseScene keeps its earlier value, which may be null. Building a BaseScene
				// also schedules that scene's own loading task on the UI thread.
				baseScene = (BaseScene)sceneClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
    }
	
	public void addLoadingScreen(int loadingBgResourceId, int animatingImageResourceId, 
			String loadingMessage)
	{
		final Layer loadingLayer = Layer.make();
		// Z order 10 keeps the overlay above children added with a lower order.
		instance.addChild(loadingLayer, 10);
		loadingLayer.autoRelease(true);
		instance.bringToFront(loadingLayer);
		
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
        // The label sits 25 units below the icon's lower edge; for example, with an 800-high
        // window and a 64-high icon, y = 400 - 32 - 25 = 343.
        loadingLabel.setPosition(wySize.width/2, loadingAnimatingSprite.getPositionY() - (loadingAnimatingSprite.getHeight() / 2) - 25);
        loadingLayer.addChild(loadingLabel);
        loadingLabel.autoRelease(true);
        
	    // The overlay scales from 0 to 1 over 3 seconds, then the callback runs with true;
	    // loadingScreenCallBack does nothing.
	    loadingLayer.runAction(getLoadingLayerAction(true, 0.0f, 1.0f));
	    // A rotation from 0 to 360 degrees over one second, repeated forever, spins the icon.
	    IntervalAction animateRotation =  (IntervalAction)RotateTo.make(1.0f, 0.0f, 360.0f).autoRelease();
	    Action repeatRotation =  (Action)RepeatForever.make(animateRotation).autoRelease();
	    loadingAnimatingSprite.runAction(repeatRotation);
	    Log.e(tag, "WIDTH: " + wySize.width/2 + " HEIGHT: " + wySize.height/2);
	    Log.e(tag, "LAYER X: " + loadingLayer.getPositionX() + " LAYER Y: " + loadingLayer.getPositionY());
	    Log.e(tag, "LABEL X: " + loadingLabel.getPositionX() + " LABEL Y: " + loadingLabel.getPositionY());
	  ((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable() 
	    {
			 @Override
			public void run() 
			 {
				 new AsyncTask<Void, Void, Void>() 
				 {
				 		 @Override
				 		 protected void onPreExecute()
				 		 {
				 			 // The push happens on the UI thread before the background step, so
				 			 // the overlay is on screen while the class is built.
				 			 Director.getInstance().pushScene(instance);
				 			 instance.autoRelease(true);
				 		 }
					 	 
						@Override
						protected Void doInBackground(Void... params) 
						{
							// This is a background Thread. Specific actions should be taken here.
				    	    instance.load(instance.sceneClass);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) 
						{			
							//This is a main to UI Thread. Tasks related to UI manipulation should be taken here.
				    	    Director.getInstance().replaceScene(instance.baseScene);
				    	    instance.baseScene.autoRelease(true);
				    	    // The overlay goes once its scene is shown, so a later call adds the only one.
				    	    instance.removeChild(loadingLayer, true);
						}
				 
				} .execute();
			}
			});
	}
	
	public void loadingScreenCallBack(boolean isLoading)
	{
	}
	
	private IntervalAction getLoadingLayerAction(boolean isLoading, float scaleFrom, float scaleTo)
    {
	    IntervalAction scaleToAction = (IntervalAction)ScaleTo.make(3.0f, scaleFrom, scaleTo).autoRelease();
	    // The selector names loadingScreenCallBack(boolean), which must stay public to be found;
	    // it targets instance, so the singleton must already be set.
	    CallFunc scaleToCallFunc = (CallFunc)CallFunc.make(new TargetSelector(instance, "loadingScreenCallBack(boolean)", new Object[] {isLoading})).autoRelease();
	    return (IntervalAction)Sequence.make(scaleToAction, scaleToCallFunc).autoRelease();
    }
	
	
}
