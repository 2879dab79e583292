package com.talvavia.support.test;

import android.app.Activity;
import android.util.Log;

import com.talvavia.support.ui.BaseScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;

import java.util.Random;

/**
 * Test scene whose background load adds 1000 scaled sprites between two long busy loops.
 */
public class TestScene1 extends BaseScene
{
	
	private final String tag = "TEST_SCENE1";
	/**
	 * LoaderScene builds this scene through sceneClass.newInstance(), so this no-argument
	 * constructor must stay public.
	 */
	public TestScene1() 
    {
            autoRelease(true);
    }
    public TestScene1(int backgroundImageId, int rotatoryImageId, String loadingMessage)
    {
    	super(backgroundImageId, rotatoryImageId, loadingMessage);
    	autoRelease(true);
    }

	@Override
	public void loadInBackground() 
	{
		setContents();
	}

	@Override
	public void loadPostExecute() 
	{
	}

	/**
	 * Call this method if you want to intercept the back button
	 */
	@Override
	protected boolean onBackButton() 
	{
		// Pops this scene and then ends the director, so the back button closes the game.
		Director.getInstance().popScene();
		Director.getInstance().end();
		return true;
	}

	/**
	 * Runs on a background thread when called through loadInBackground(); the sprites are added on
	 * the UI thread.
	 */
	private void setContents() 
	{
		Log.e(tag, "TEST SCENE SET CONTENTS STARTS");
		// busy loops simulate slow loading work
		for(int i =0;i< 100000000;i++);
		// The sprites join the scene on the UI thread, where the loading overlay is shown, not on
		// this worker thread.
		((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				for(int i=0; i< 1000; i++)
				{
					Sprite mSprite = Sprite.make(R.drawable.ic_launcher);
					addChild(mSprite);
					// Positions fall within the 480 by 800 base size set by TestActivity.
					mSprite.setPosition(new Random().nextInt(480), new Random().nextInt(800));
					mSprite.setScale(4);
				}
			}
		});
        for(int i =1000000000; --i >=0;);
        Log.e(tag, "TEST SCENE SET CONTENTS ENDS");
	}
}
