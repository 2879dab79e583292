/*
 * Builds a menu scene on top of BaseScene: subclasses call the add helpers to place a full-window
 * background and up to three buttons, and each button's clicks go by method name to an abstract
 * handler that the subclass must implement. showExitDialog disables the scene and shows a yes/no
 * dialog. onYESButton and onNOButton both dismiss that dialog and re-enable the scene, and the yes
 * path also pops the current scene from the director. A button field is set only when its add
 * helper runs, so it stays null until then.
 */
package com.talvavia.support.scenes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Main Scene with basic setup. Abstract class for derived classes
 *
 */
public abstract class BaseMainScene extends BaseScene {

	protected Sprite backgroundSprite;
	/**
	 * Each of these is assigned only by its add helper. Calling a helper twice replaces the
	 * reference, while the earlier button stays a child of the scene.
	 */
	protected Button playGameButton;
	protected Button moreFunButton;
	protected Button storeButton;
	
	protected BaseMainScene()
	{
		super();
		autoRelease(true);
	}

	/**
	 * The loading assets pass to BaseScene, where -1 ids and a null or empty message fall back to
	 * defaults and the background load starts at once.
	 */
	protected BaseMainScene(int loadingBgResourceId, int animatingImageResourceId, String loadingMessage)
	{
		super(loadingBgResourceId, animatingImageResourceId, loadingMessage);
		autoRelease(true);
	}
	
	/**
	 * On hard back button clicked
	 */
	@Override
	protected boolean onBackButton()
	{
		return super.onBackButton();
	}
	
	protected void addBackgroundSprite(int backgroundResourceId)
	{
		// Centred and sized to the window; a 720 by 1280 window gives position (360, 640) and
		// content size 720 by 1280.
		Sprite backgroundSprite = Sprite.make(backgroundResourceId);
		backgroundSprite.setPosition(wySize.width/2, wySize.height/2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}
	
	/**
	 * on click on play game
	 */
	public abstract void onPlayGameButtonClicked();

	protected void addPlayGameButton(float positionX, float positionY, int playDefaultResourceId, int playPressedResourceId)
	{
		// The selector string must match the abstract handler's name, because the button calls it
		// by that name on this scene. Renaming the handler without changing this string breaks the
		// click.
		playGameButton = Button.make(playDefaultResourceId, playPressedResourceId, this, "onPlayGameButtonClicked");	
		playGameButton.setPosition(positionX, positionY);
		addChild(playGameButton);
		playGameButton.autoRelease(true);
	}
	protected void addPlayGameButton(float positionX, float positionY, int playDefaultResourceId, int playPressedResourceId, Action buttonRepeatAction)
	{
		addPlayGameButton(positionX, positionY, playDefaultResourceId, playPressedResourceId);

		// A null action is allowed and just leaves the button unanimated; otherwise the action
		// runs after the button has been placed and added.
		if(buttonRepeatAction != null)
		{
			playGameButton.runAction(buttonRepeatAction);
		}
	}
	
	/**
	 * on click on more fun
	 */
	public abstract void onMoreFunButtonClicked();

	protected void addMoreFunButton(float positionX, float positionY, int moreFunDefaultResourceId, int moreFunPressedResourceId)
	{
		// Clicks reach onMoreFunButtonClicked by name, like the play button.
		moreFunButton = Button.make(moreFunDefaultResourceId, moreFunPressedResourceId, this, "onMoreFunButtonClicked");	
		moreFunButton.setPosition(positionX, positionY);
		addChild(moreFunButton);
		moreFunButton.autoRelease(true);
	}
	protected void addMoreFunButton(float positionX, float positionY, int moreFunDefaultResourceId, int moreFunPressedResourceId, Action buttonRepeatAction)
	{
		addMoreFunButton(positionX, positionY, moreFunDefaultResourceId, moreFunPressedResourceId);

		if(buttonRepeatAction != null)
		{
			moreFunButton.runAction(buttonRepeatAction);
		}
	}
	
	/**
	 * on click on store button
	 */
	public abstract void onStoreButtonClicked();
	
	/**
	 * Create button for store
	 * @param positionX
	 * @param positionY
	 * @param storeDefaultResourceId
	 * @param storePressedResourceId
	 */
	protected void addStoreButton(float positionX, float positionY, int storeDefaultResourceId, int storePressedResourceId)
	{
		// Clicks reach onStoreButtonClicked by name, like the play button.
		storeButton = Button.make(storeDefaultResourceId, storePressedResourceId, this, "onStoreButtonClicked");	
		storeButton.setPosition(positionX, positionY);
		addChild(storeButton);
		storeButton.autoRelease(true);
	}
	protected void addStoreButton(float positionX, float positionY, int storeDefaultResourceId, int storePressedResourceId, Action buttonRepeatAction)
	{
		addStoreButton(positionX, positionY, storeDefaultResourceId, storePressedResourceId);

		if(buttonRepeatAction != null)
		{
			storeButton.runAction(buttonRepeatAction);
		}
	}
		
	/**
	 * on start ads
	 */
	public abstract void startAdsServices();
	
	/**
	 * Simple exit dialog
	 */
	protected void showExitDialog(String fontName, int dialogButtonBackgroundSprite)
	{
		// Disabling interaction
		this.setEnabled(false);
		
		// Creating dialog
		Label titleLabel = Label.make("Do you want to Quit?", 40f, fontName, false, wySize.width - 50f);
		titleLabel.setColor(new WYColor3B(96,56,19));
		titleLabel.setAlignment(1);
		titleLabel.autoRelease(true);
 
		// Both button backgrounds share a 1.2 vertical scale, and both labels sit 40 units below
		// the vertical centre.
		float defaultScaleY = 1.2f;
		float defaultDistanceFromVerticalCenter = 40f;
		
		Sprite yesButtonSprite = Sprite.make(dialogButtonBackgroundSprite);
		yesButtonSprite.setScaleY(defaultScaleY);
		yesButtonSprite.autoRelease(true);
		Label yesLabel = Label.make("Yes", 30f, fontName, false, 0f);
		yesLabel.setColor(new WYColor3B(0, 0, 0));
		yesLabel.setAlignment(1);
		// The labels sit one eighth of the width left and right of centre. For a 720 wide window,
		// yes is at x 270 and no at x 450.
		yesLabel.setPosition(wySize.width/2 - wySize.width/8, wySize.height/2 - defaultDistanceFromVerticalCenter);
		yesLabel.autoRelease(true);
		
		Sprite noButtonSprite = Sprite.make(dialogButtonBackgroundSprite);
		noButtonSprite.setScaleY(defaultScaleY);
		noButtonSprite.autoRelease(true);
		Label noLabel = Label.make("No!", 30f, fontName, false, 0f);
		noLabel.setColor(new WYColor3B(0, 0, 0));
		noLabel.setAlignment(1);
		noLabel.setPosition(wySize.width/2 + wySize.width/8, wySize.height/2 - defaultDistanceFromVerticalCenter);
		noLabel.autoRelease(true);
 
		// Creating dialog and setting it to pop out
		Dialog dialog = Dialog.make();
		dialog.setTitle(titleLabel);
		float left = 110f;
		float right = 40f;
		float top = 0f;
		float bottom = 40f;
		dialog.setBackgroundPadding(left, right, top, bottom);
		// Each selector names a public method taking (float, Object) and passes 0.0f and this
		// dialog, so the handler can dismiss the dialog that called it. The handler signatures
		// must stay as written.
		dialog.addTwoColumnsButton(
				yesButtonSprite,
				yesLabel,
				new TargetSelector(this, "onYESButton(float,Object)", new Object[] {0.0f, dialog}),
				noButtonSprite,
				noLabel,
				new TargetSelector(this, "onNOButton(float,Object)", new Object[] {0.0f, dialog})
		);
		dialog.setTransition(DialogPopupTransition.make());
		dialog.setBackKeyEquivalentButtonIndex(1);
		dialog.show(true);
		dialog.autoRelease(true);
	}
	
	/**
	 * Exit Dialog - YES
	 * @param delta
	 * @param d
	 */
	public void onYESButton(float delta, Object d)
	{
		// Dismisses the dialog and undoes the setEnabled(false) from showExitDialog, then pops
		// this scene from the director.
		Dialog dialog = (Dialog)d;
		dialog.dismiss(true);
		this.setEnabled(true);
		Director.getInstance().popScene();
	}
	
	/**
	 * Exit Dialog - NO
	 * @param delta
	 * @param d
	 */	
	public void onNOButton(float delta, Object d)
	{
		// Only dismisses the dialog and re-enables the scene, which stays on the stack.
		Dialog dialog = (Dialog)d;
		dialog.dismiss(true);
		this.setEnabled(true);		
	}
	
}
