/*
 * Gives scenes an optional loading phase. The three-argument constructor resolves default assets,
 * then shows an animated overlay while the subclass's loadInBackground runs on an AsyncTask worker
 * thread. The overlay is removed after loadPostExecute runs back on the UI thread. The no-argument
 * constructor only records the window size and skips loading, so loadingLayer stays null there.
 * wySize is shared with subclasses for layout.
 */
package com.talvavia.support.scenes;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvavia.support.interfaces.LoadingInterface;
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
 * Base class for scenes with loading logic
 *
 */
public abstract class BaseScene extends Scene implements LoadingInterface {
	
	private int loadingBgResourceId;
	private int animatingImageResourceId;
	private String loadingMessage;
	private Layer loadingLayer;
	protected WYSize wySize;
	
	protected final String tag = "BASE_SCENE";
	
	public BaseScene()
	{
		wySize = Director.getInstance().getWindowSize();
		autoRelease(true);
	}

	public BaseScene(int loadingBgResourceId, int animatingImageResourceId, String loadingMessage)
	{
		// -1 selects the bundled default image; any other value is used unchecked.
		if(loadingBgResourceId == -1)
		{
			this.loadingBgResourceId = R.drawable.loading_background; 
		}
		else
		{
			this.loadingBgResourceId = loadingBgResourceId;
		}
		
		if(animatingImageResourceId == -1)
		{
			this.animatingImageResourceId = R.drawable.loading_animating_icon;
		}
		else
		{
			this.animatingImageResourceId = animatingImageResourceId;
		}
		
		// A null or empty message falls back to the default text.
		if(loadingMessage == null || loadingMessage.length() <= 0)
		{
			this.loadingMessage = "Loading...";
		}
		else
		{
			this.loadingMessage = loadingMessage;
		}
		
		// Must be set before load(), because addLoadingScreen reads wySize to centre the overlay.
		wySize = Director.getInstance().getWindowSize();

		// Show loading screen and load scene
		load();
		
		autoRelease(true);
	}
	
	/**
	 * On Hard back button clicked
	 */
	@Override
	protected boolean onBackButton()
	{
		// Returns true for every back press, and subclasses that delegate here get the same
		// result.
		return true;
	}

	private void load()
	{
		// The director's context is cast to an Activity, and the AsyncTask is created and executed
		// from its UI thread, where the pre- and post-execute steps run.
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AsyncTask<Void, Void, Void>(){

					@Override
					protected void onPreExecute()
					{
						addLoadingScreen();
					}

					@Override
					protected Void doInBackground(Void... params) {
						loadInBackground();

						return null;
					}

					@Override
					protected void onPostExecute(Void result)
					{	
						// The subclass hook runs before the overlay is removed, so anything it
						// adds is already in place when the overlay goes.
						loadPostExecute();
						removeLoadingLayer();
					}
				}.execute();
			}
		});
	}

	private void addLoadingScreen()
	{
		loadingLayer = Layer.make();
		// Z-order 100 keeps the overlay above scene content added at the default order.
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
		loadingLabel.setColor(WYColor3B.make(255, 255, 255));
		// Places the text 25 units below the spinner's bottom edge; a spinner at y 640 with height
		// 100 gives y 565.
		loadingLabel.setPosition(wySize.width/2, loadingAnimatingSprite.getPositionY() - loadingAnimatingSprite.getHeight()/2 - 25);
		loadingLayer.addChild(loadingLabel);
		loadingLabel.autoRelease(true);
	
		// Scales the whole overlay from 0 to full size over half a second, then calls
		// loadingScreenCallBack(true).
		loadingLayer.runAction(getLoadingLayerAction(true, 0.0f, 1.0f));

		// One full turn per second, repeated until the overlay is removed with its children.
		IntervalAction rotateAction = (IntervalAction) RotateTo.make(1.0f, 0.0f, 360.0F).autoRelease(); 
		Action repeatRotation = (Action) RepeatForever.make(rotateAction).autoRelease(); 
		loadingAnimatingSprite.runAction(repeatRotation);
	}
	
	private void removeLoadingLayer()
	{
		removeChild(loadingLayer, true);
	}
	
	/**
	 * Loading layer scale animation Intervals
	 * @param isLoading
	 * @param from
	 * @param to
	 * @return
	 */
	private IntervalAction getLoadingLayerAction(boolean isLoading, float from, float to)
	{
		IntervalAction scaleToAction =  (IntervalAction) ScaleTo.make(0.5f, from, to).autoRelease();
		// The callback is matched by name and signature, so loadingScreenCallBack must keep a
		// single boolean parameter.
		CallFunc scaleToCallFunc = (CallFunc) CallFunc.make(new TargetSelector(this, "loadingScreenCallBack(boolean)", new Object[]{isLoading})).autoRelease();
		return (IntervalAction) Sequence.make(scaleToAction, scaleToCallFunc).autoRelease();
	}
	
	/**
	 * 
	 * @param isLoading : Gives you status for loading
	 */
	public void loadingScreenCallBack(boolean isLoading)
	{
		// Empty hook reached at the end of the overlay's scale sequence; subclasses may override
		// it.
		return;
	}
	
}
