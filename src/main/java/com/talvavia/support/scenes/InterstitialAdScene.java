package com.talvavia.support.scenes;

import com.talvavia.support.interfaces.InterstititalAdInterface;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public abstract class InterstitialAdScene extends BaseScene implements
		InterstititalAdInterface {

	/**
	 * Guards onEnd so that failure, dismissal, timeout and close together trigger it only once.
	 */
	private boolean isEnded;
	private Label adInfoLabel;

	/**
	 * Only this constructor builds the content and schedules showAd; the three-argument one does
	 * neither, and setInfoText would then hit a null label.
	 */
	public InterstitialAdScene() {
		super();

		autoRelease(true);
		setContents();
	}

	public InterstitialAdScene(int loadingBgResourceId,
			int animatingImageResourceId, String loadingMessage) {
		super(loadingBgResourceId, animatingImageResourceId, loadingMessage);
		autoRelease(true);
	}
	
	public void loadInBackground()
	{
		return;
	}
	
	public void loadPostExecute()
	{
		return;
	}

	/**
	 * on click on hard back button
	 */
	@Override
	protected boolean onBackButton() {
		return super.onBackButton();
	}

	/**
	 * on ad failed
	 */
	@Override
	public void onInterstitialFailed() {
		executeEnd();
	}

	/**
	 * on ad dismissed
	 */ 
	@Override
	public void onInterstitialDismissed() {
		executeEnd();
	}

	/**
	 * Background layer and ad info label
	 */
	private void setContents() {
		// adding custom colored layer
		ColorLayer loadingPlain = ColorLayer.make(WYColor4B.make(255, 255, 255, 255));
		addChild(loadingPlain);
		loadingPlain.autoRelease(true);

		adInfoLabel = Label.make("Loading Offers. . .", 35,
				1, "", wySize.width - 40);
		adInfoLabel.setAlignment(1);
		adInfoLabel.setColor(WYColor3B.make(0, 0, 0));
		adInfoLabel.setPosition(wySize.width / 2, wySize.height / 2);
		addChild(adInfoLabel);
		adInfoLabel.autoRelease(true);

		// run start delayed action to call showAd function
		DelayTime delayedAction = (DelayTime) DelayTime.make(0.75f).autoRelease();
		// showAd runs 0.75 s after setup, giving the white "Loading Offers" screen a moment to
		// appear.
		CallFunc delayedTimeCallFunc = (CallFunc) CallFunc.make(this,"onPrimaryDelayedCallback").autoRelease();
		IntervalAction delayedActionSequence = Sequence.make(delayedAction,delayedTimeCallFunc);

		this.runAction(delayedActionSequence);
		
	}
	
	/**
	 * delayed action to end the scene
	 */
	public void startDelayedAction(float time)
	{
		DelayTime delayedAction = (DelayTime) DelayTime.make(time).autoRelease();
		CallFunc delayedTimeCallFunc = (CallFunc) CallFunc.make(this,"onDelayedCallback").autoRelease();
		IntervalAction delayedActionSequence = Sequence.make(delayedAction,delayedTimeCallFunc);
		this.runAction(delayedActionSequence);
	}

	/**
	 * Set text information for ad loading screen
	 * 
	 * @param text to show
	 */
	public void setInfoText(String text) {
		// Requires the no-argument constructor, which is the only place adInfoLabel is created.
		adInfoLabel.setText(text);
	}

	/**
	 * Handles functionality on ad hide or failed functions
	 */
	protected void executeEnd() {
		if (!isEnded) {
			isEnded = true;
			onEnd();
		}
	}

	/**
	 * intialize and show the ad
	 */
	public abstract void showAd();

	/**
	 * method call after ad hide or fail
	 */
	public abstract void onEnd();

	/**
	 * On primary delayed callback
	 */
	public void onPrimaryDelayedCallback() {
		showAd();
	}
	
	/**
	 * On delayed callback
	 */
	public void onDelayedCallback() {
		executeEnd();
	}

	/**
	 * on close button clicked.
	 */
	public void onCloseButtonClicked() {
		executeEnd();
	}
}
