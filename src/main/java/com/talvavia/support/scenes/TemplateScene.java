/*
 * A minimal BaseScene subclass whose load hooks do nothing and whose back and touch handlers only
 * delegate to the base class.
 */
package com.talvavia.support.scenes;

import android.view.MotionEvent;

public class TemplateScene extends BaseScene
{

	public TemplateScene()
	{
		super();
		autoRelease(true);
	}

	public TemplateScene(int loadingBgResourceId, int animatingImageResourceId, String loadingMessage)
	{
		super(loadingBgResourceId, animatingImageResourceId, loadingMessage);
		autoRelease(true);
	}
	
	/**
	 * Runs on an AsyncTask worker thread, only when the loading constructor was used.
	 */
	public void loadInBackground()
	{
		return;
	}
	
	public void loadPostExecute()
	{
		return;
	}

	@Override
	protected boolean onBackButton()
	{
		return super.onBackButton();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		return super.wyTouchesBegan(event);
	}
}
