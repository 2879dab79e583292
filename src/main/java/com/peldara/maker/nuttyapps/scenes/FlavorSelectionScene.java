/*
 * Shows a screen of six animated flavor buttons over a background, with a title above them; the
 * constructor builds all of it at once through setContents. Each button's image comes from the
 * matching entry of the shared flavorsList, and the button passes that entry's index to
 * onFlavorItemClicked. A tap stores the chosen flavor on the shared player and replaces this scene
 * with AddIngredientsScene. The back button pops this scene with a left push transition.
 */
package com.peldara.maker.nuttyapps.scenes;

import com.apsalar.sdk.Apsalar;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.scenes.BaseScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

public class FlavorSelectionScene extends BaseScene {

	/**
	 * Supplies the repeating rotate, scale and jump actions that addFlavorItems runs on the
	 * buttons.
	 */
	private ActionHandler actionHandler;

	public FlavorSelectionScene() {
		autoRelease(true);

		// Must be created before setContents, because addFlavorItems calls actionHandler while
		// building the buttons and would hit a null field otherwise.
		actionHandler = new ActionHandler();
		
		setContents();

	}

	@Override
	public void loadInBackground() {

	}

	@Override
	protected boolean onBackButton() {

		// Pops back to whatever scene pushed this one (MainScene pushes it), then leaves the
		// return value to the base class.
		Director.getInstance().popSceneWithTransition(
				(TransitionScene) LeftPushInTransition.make(0.5f, null).autoRelease());

		return super.onBackButton();
	}

	@Override
	public void loadPostExecute() {

	}

	/**
	 * Casts the director's context to MainActivity to reach its ads handler, so this scene only
	 * works when hosted by that activity; both ad placements are requested before any node is
	 * built.
	 */
	private void setContents() {
		
		((MainActivity) Director.getInstance().getContext()).adsHandler.loadChartboostAds("cb_middle_game");
		((MainActivity) Director.getInstance().getContext()).adsHandler.loadChartboostAds("cb_end_loop");

		setBackground();

		addFlavorItems();

		addSceneTitle();

	}

	private void setBackground() {

		Sprite backgroundSprite = Sprite.make(R.drawable.flavor_background);
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		addChild(backgroundSprite);

		backgroundSprite.autoRelease(true);
	}

	private void addFlavorItems() {
		
		// Flavors are read by fixed indexes 0 to 5, so flavorsList must hold at least six entries
		// or get throws IndexOutOfBoundsException; one image name feeds all four button states, so
		// the button looks the same when pressed, disabled or focused.
		String buttonImageNameStr = SharedGameData.getInstance().flavorsList.get(0).getButtonImageResourceName();
		Sprite mangoDefaultSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite mangoSelectedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite mangoDisabledSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite mangoFocusedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);

		// The TargetSelector hands the fixed index 0 to onFlavorItemClicked(int), tying this
		// button to flavorsList entry 0; each later button passes its own index the same way.
		Button flavorMangoButton = Button.make(mangoDefaultSprite, mangoSelectedSprite, mangoDisabledSprite,
				mangoFocusedSprite, new TargetSelector(this, "onFlavorItemClicked(int)", new Object[] { 0 }));
		flavorMangoButton.setPosition(wySize.width / 3.9f, wySize.height / 1.33f);
		addChild(flavorMangoButton);

		flavorMangoButton.autoRelease(true);
		flavorMangoButton.runAction(actionHandler.getRepeatingRotateAction(0.1f, 3));

		// //////////// Apple Item/////////////////
		
		buttonImageNameStr = SharedGameData.getInstance().flavorsList.get(1).getButtonImageResourceName();
		Sprite appleDefaultSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite appleSelectedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite appleDisabledSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite appleFocusedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
	

		Button flavorAppleButton = Button.make(appleDefaultSprite, appleSelectedSprite, appleDisabledSprite,
				appleFocusedSprite, new TargetSelector(this, "onFlavorItemClicked(int)", new Object[] { 1 }));
		// X is the first button's X plus this button's own width plus 30; e.g. on a 480-wide
		// screen the first X is 480/3.9 ≈ 123, so a 100-wide image lands at 253.
		flavorAppleButton.setPosition(flavorMangoButton.getPositionX() + flavorAppleButton.getWidth() + 30f,
				wySize.height / 1.32f);
		addChild(flavorAppleButton);

		flavorAppleButton.autoRelease(true);
		flavorAppleButton.runAction(actionHandler.getRepeatingScaleAction(0.5f, 0.9f, 1.0f));

		// //////////// Berry Item/////////////////
		
		buttonImageNameStr = SharedGameData.getInstance().flavorsList.get(2).getButtonImageResourceName();
		Sprite berryDefaultSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite berrySelectedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite berryDisabledSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite berryFocusedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);


		Button flavorBerryButton = Button.make(berryDefaultSprite, berrySelectedSprite, berryDisabledSprite,
				berryFocusedSprite, new TargetSelector(this, "onFlavorItemClicked(int)", new Object[] { 2 }));
		// The berry button is anchored 20 left of screen centre; the peach button's X and this
		// button's jump are both derived from this position.
		flavorBerryButton.setPosition(wySize.width / 2 - 20f, wySize.height / 2);
		addChild(flavorBerryButton);

		flavorBerryButton.autoRelease(true);
		// The jump action takes the button's current position, so it has to be created after
		// setPosition; moving the button later would leave the jump based on the old point.
		flavorBerryButton.runAction(actionHandler.getRepeatingJumpAction(0.3f, flavorBerryButton.getPositionX(),
				flavorBerryButton.getPositionY(), 4));

		// //////////// Peach Item/////////////////
		
		buttonImageNameStr = SharedGameData.getInstance().flavorsList.get(3).getButtonImageResourceName();
		Sprite peachDefaultSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite peachSelectedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite peachDisabledSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite peachFocusedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);


		Button flavorPeachButton = Button.make(peachDefaultSprite, peachSelectedSprite, peachDisabledSprite,
				peachFocusedSprite, new TargetSelector(this, "onFlavorItemClicked(int)", new Object[] { 3 }));
		// Placed right of the berry button by its own width plus 15, on the same centre line.
		flavorPeachButton.setPosition(flavorPeachButton.getWidth() + flavorBerryButton.getPositionX() + 15f,
				wySize.height / 2);
		addChild(flavorPeachButton);

		flavorPeachButton.autoRelease(true);
		flavorPeachButton.runAction(actionHandler.getRepeatingRotateAction(0.1f, 3));

		// //////////// Banana Item/////////////////
		
		buttonImageNameStr = SharedGameData.getInstance().flavorsList.get(4).getButtonImageResourceName();
		Sprite bananaDefaultSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite bananaSelectedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite bananaDisabledSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite bananaFocusedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);


		Button flavorBananaButton = Button.make(bananaDefaultSprite, bananaSelectedSprite, bananaDisabledSprite,
				bananaFocusedSprite, new TargetSelector(this, "onFlavorItemClicked(int)", new Object[] { 4 }));
		// The Y is a fraction of the height plus 10; e.g. on a 320-high screen 320/4.3 + 10 ≈ 84.
		flavorBananaButton.setPosition(wySize.width / 3.35f, wySize.height / 4.3f + 10f);
		addChild(flavorBananaButton);

		flavorBananaButton.autoRelease(true);
		flavorBananaButton.runAction(actionHandler.getRepeatingScaleAction(0.5f, 0.9f, 1.0f));

		// //////////// Strawberry Item/////////////////

		buttonImageNameStr = SharedGameData.getInstance().flavorsList.get(5).getButtonImageResourceName();
		Sprite strawberryDefaultSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite strawberrySelectedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite strawberryDisabledSprite = ZwoptexManager.makeSprite(buttonImageNameStr);
		Sprite strawberryFocusedSprite = ZwoptexManager.makeSprite(buttonImageNameStr);


		Button flavorStrawberryButton = Button.make(strawberryDefaultSprite, strawberrySelectedSprite,
				strawberryDisabledSprite, strawberryFocusedSprite, new TargetSelector(this,
						"onFlavorItemClicked(int)", new Object[] { 5 }));
		// Sits right of the banana button by its own width plus 40, and slightly lower because 4.7
		// is larger than 4.3 (≈ 78 on a 320-high screen).
		flavorStrawberryButton.setPosition(flavorBananaButton.getPositionX() + flavorStrawberryButton.getWidth() + 40f,
				wySize.height / 4.7f + 10f);
		addChild(flavorStrawberryButton);

		flavorStrawberryButton.autoRelease(true);
		flavorStrawberryButton.runAction(actionHandler.getRepeatingJumpAction(0.3f, flavorStrawberryButton
				.getPositionX(), flavorStrawberryButton.getPositionY(), 4));

	}

	private void addSceneTitle() {

		// The wrap width of wySize.width - 50 leaves 25 on each side once the label is centred
		// horizontally.
		Label helpMessageLabel = Label.make("Select your flavor", 40.0f, "cookies.ttf", false, wySize.width - 50);
		helpMessageLabel.setColor(new WYColor3B(255, 0, 0));
		helpMessageLabel.setAlignment(1);
		helpMessageLabel.setPosition(wySize.width / 2, wySize.height / 1.08f);
		addChild(helpMessageLabel);

		helpMessageLabel.autoRelease(true);

	}

	public void onFlavorItemClicked(int flavorItemId) {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// flavorItemId is always one of the fixed indexes 0 to 5 passed by the buttons, so get
		// stays in range when six flavors exist; the chosen flavor object is stored on the shared
		// player for later scenes to read.
		SharedGameData.getInstance().player.flavorUsed = SharedGameData.getInstance().flavorsList.get(flavorItemId);

		moveToNextscene();

		Apsalar.event("Milkshake> Flavor>"+flavorItemId);
	}

	/**
	 * replaceScene swaps this scene for the ingredients scene instead of stacking on it, so this
	 * selection screen is not kept to return to.
	 */
	private void moveToNextscene() {
		Director.getInstance().replaceScene(
				(TransitionScene) RightPushInTransition.make(0.5f, new AddIngredientsScene()).autoRelease());
	}

}
