/*
 * Runs the ingredient-adding step of drink making. The screen shows a background, shelves, a jug
 * holding the player's chosen flavor, sugar on a shelf, and a fridge whose cover hides ice, milk
 * and ice cream. Touches must follow a fixed order: open the fridge, then ice, milk, ice cream and
 * sugar. Each accepted touch starts an animation that ends in a CallFunc callback. That callback
 * removes the source sprite, places an ingredient image over the flavor in the jug, pulses the
 * next source, updates the help text and sets the flag that unlocks the next touch branch. The
 * HUD's next button leads to MixIngredientsScene, and back leads to FlavorSelectionScene.
 */
package com.peldara.maker.nuttyapps.scenes;

import android.view.MotionEvent;

import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.interfaces.HudLayerInterface;
import com.talvavia.support.layers.HudLayer;
import com.talvavia.support.scenes.BaseScene;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * The HudLayer is created with this scene as its argument, and onSoftBackButtonClicked and
 * onSoftNextButtonClicked are the soft button callbacks.
 */
public class AddIngredientsScene extends BaseScene implements
		HudLayerInterface {

	// ---- PRIVATE VARIABLES
	private Sprite fridgeSprite;
	private Sprite fridgeCoverSprite;
	private Sprite iceFridgeSprite;
	private Sprite milkFridgeSprite;
	private Sprite icecreamFridgeSprite;
	private Sprite sugarShelfSprite;
	private Sprite jugSprite;
	private Sprite flavorJugSprite;
	private Sprite milkJugSprite;
	private Sprite iceJugSprite;
	private Sprite icecreamJugSprite;
	private Sprite sugarJugSprite;

	private ActionHandler actionHandler;
	private HudLayer hudLayer;

	/**
	 * Each flag is set only in its own callback. Each touch branch requires the previous flag to
	 * be true and its own to be false, so the steps run in order and each completes once.
	 */
	private boolean isFridgeOpened;
	private boolean isIceAdded;
	private boolean isMilkAdded;
	private boolean isIcecreamAdded;
	private boolean isSugarAdded;

	// --- CONSTRUCTOR
	public AddIngredientsScene() {

		// Enable Touch Controls for this scene
		this.setTouchEnabled(true);

		// Enable Auto Release
		this.autoRelease(true);

		// Add Content
		this.setContents();
	}

	// ---- PUBLIC METHODS

	@Override
	public void loadInBackground() {

	}

	@Override
	public void loadPostExecute() {

	}

	// Call When Mobile Back Button is Pressed
	@Override
	protected boolean onBackButton() {
		// Going back builds a fresh FlavorSelectionScene and pushes it in over 0.5 s before the
		// base class handles the key.
		Director.getInstance().replaceScene(
				(TransitionScene) (LeftPushInTransition.make(0.5f,
						new FlavorSelectionScene())).autoRelease());
		return super.onBackButton();
	}

	// ---- METHODS ---- //
	private void setContents() {

		// Allocating Action Generating Class Memory
		actionHandler = new ActionHandler();

		// Adding Main Background Sprite
		Sprite backgroundSprite = Sprite.make(R.drawable.making_background);
		// The background is centred and sized to the full screen (wySize).
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);

		hudLayer = new HudLayer(this);
		// The same image is used for both states of each button, and the help text is red at size
		// 35.
		hudLayer.setContents("button_back_default.png",
				"button_back_default.png", "button_next_default.png",
				"button_next_default.png", "cookies.ttf", new WYColor3B(255, 0,
						0), 35, wySize.width - 30);
		// The help text starts as "Open Fridge", centred horizontally 60 px below the top edge.
		// The second visibility flag starts false and turns true only after sugar is added.
		hudLayer.updateHudObjectsVisibility(true, false, true,
				wySize.width / 2, wySize.height - 60, "Open Fridge");
		hudLayer.setButtonsPositionY(100, 100);
		addChild(hudLayer);
		hudLayer.autoRelease(true);
		// A z-order of 25 keeps the HUD above the jug (20) and the fridge cover (21).
		hudLayer.setZOrder(25);
		bringToFront(hudLayer);

		Sprite shelfCupboardSprite = ZwoptexManager
				.makeSprite("shelf_cupboard.png");
		// With a centred anchor, half the width and half the height place this sprite flush with
		// the screen's left and top edges.
		shelfCupboardSprite.setPosition(shelfCupboardSprite.getWidth() / 2,
				wySize.height - (shelfCupboardSprite.getHeight() / 2));
		addChild(shelfCupboardSprite);
		shelfCupboardSprite.autoRelease(true);

		Sprite baseShelfSprite = ZwoptexManager.makeSprite("base_shelf.png");
		baseShelfSprite.setPosition(wySize.width / 2,
				baseShelfSprite.getHeight() / 2);
		addChild(baseShelfSprite);
		baseShelfSprite.autoRelease(true);

		Sprite ingShelfSprite = ZwoptexManager.makeSprite("ing_shelf.png");
		// Dividing by 1.9 and 1.8 instead of 2 moves the centre slightly right and lower than a
		// flush top-left fit.
		ingShelfSprite.setPosition(ingShelfSprite.getWidth() / 1.9f, wySize.height
				- (ingShelfSprite.getHeight() / 1.8f));
		addChild(ingShelfSprite);
		ingShelfSprite.autoRelease(true);

		sugarShelfSprite = ZwoptexManager.makeSprite("ing_shelf_sugar.png");
		// The sugar is positioned relative to the ingredient shelf's centre, so it moves with that
		// shelf.
		sugarShelfSprite.setPosition(ingShelfSprite.getPositionX()
				+ sugarShelfSprite.getWidth() / 1.5f, ingShelfSprite
				.getPositionY() - (sugarShelfSprite.getHeight() / 3.9f));
		addChild(sugarShelfSprite);
		sugarShelfSprite.autoRelease(true);

		addFridge();

		jugSprite = ZwoptexManager.makeSprite("ing_jug.png");
		// The jug is placed just above the base shelf's centre line, near the left side.
		jugSprite.setPosition(jugSprite.getWidth() / 1.7f, baseShelfSprite
				.getPositionY() + jugSprite.getHeight() / 1.5f);
		// A z-order of 20 draws the jug image above the flavor and ingredient sprites, which are
		// added later at the default order.
		addChild(jugSprite, 20);
		jugSprite.autoRelease(true);

		// The frame name comes from the player's chosen flavor image name plus ".png". The
		// player's flavorUsed must already be set before this scene is constructed.
		flavorJugSprite = ZwoptexManager
				.makeSprite(SharedGameData.getInstance().player.flavorUsed
						.getImageResourceName());
		// The flavor sits 28 px left of the jug centre. Every ingredient image added later is
		// offset from this sprite's position.
		flavorJugSprite.setPosition(jugSprite.getPositionX() - 28f, jugSprite
				.getHeight() / 1.3f - flavorJugSprite.getHeight() / 2.4f);
		addChild(flavorJugSprite);
		flavorJugSprite.autoRelease(true);

	}

	private void addFridge() {

		// The fridge body is aligned to the bottom-right corner of the screen.
		fridgeSprite = Sprite.make(R.drawable.ing_fridge);
		fridgeSprite.setPosition(wySize.width - (fridgeSprite.getWidth() / 2),
				fridgeSprite.getHeight() / 2);
		addChild(fridgeSprite);
		fridgeSprite.autoRelease(true);

		// The ingredients are added after the body but before the cover, so they draw above the
		// body while the cover, at z 21, hides them until it slides away.
		addFridgeIngredients();

		fridgeCoverSprite = ZwoptexManager.makeSprite("ing_fridge_cover.png");
		fridgeCoverSprite.setPosition(wySize.width
				- (fridgeCoverSprite.getWidth() / 2),
				fridgeCoverSprite.getHeight() / 2);
		addChild(fridgeCoverSprite, 21);
		fridgeCoverSprite.autoRelease(true);
	}

	/**
	 * X positions are offsets from the fridge centre, and Y positions are fractions of the screen
	 * height. On an 800 px tall screen, the ice sits at about 523, the milk at about 381 and the
	 * ice cream at about 211.
	 */
	private void addFridgeIngredients() {

		iceFridgeSprite = ZwoptexManager.makeSprite("ing_fridge_ice.png");
		iceFridgeSprite.setPosition(fridgeSprite.getPositionX() + 33,
				wySize.height / 1.53f);
		addChild(iceFridgeSprite);
		iceFridgeSprite.autoRelease(true);

		milkFridgeSprite = ZwoptexManager.makeSprite("ing_fridge_milk.png");
		milkFridgeSprite.setPosition(fridgeSprite.getPositionX() + 40,
				wySize.height / 2.1f);
		addChild(milkFridgeSprite);
		milkFridgeSprite.autoRelease(true);

		icecreamFridgeSprite = ZwoptexManager
				.makeSprite("ing_fridge_icecream.png");
		icecreamFridgeSprite.setPosition(fridgeSprite.getPositionX() + 40,
				wySize.height / 3.8f);
		addChild(icecreamFridgeSprite);
		icecreamFridgeSprite.autoRelease(true);

	}

	/**
	 * This runs as the CallFunc after the cover's slide finishes. It is invoked by name, so
	 * renaming it breaks the sequence.
	 */
	public void onFridgeCoverActionEnded() {

		removeChild(fridgeCoverSprite, true);
		// A repeating scale action on the ice marks it as the next ingredient to touch.
		iceFridgeSprite.runAction(actionHandler.getRepeatingScaleAction(.5f,
				0.9f, 1.0f));
		isFridgeOpened = true;
		hudLayer.updateHelpMessage("Add Ice in Jug");
	}

	public void onIceActionEnded() {

		// Play Ice Pouring Sound
		SharedGameData.getInstance().soundsHandler.playIcePouringSound();

		// Remove Ice from Fridge Sprite
		removeChild(iceFridgeSprite, true);

		// Add Ice Sprite Into Jug
		iceJugSprite = ZwoptexManager.makeSprite("ing_jug_ice_image.png");
		// Each ingredient image is placed relative to the flavor sprite: ice on top of it, milk 20
		// px higher, ice cream 10 px right and up, and sugar 30 px left.
		iceJugSprite.setPosition(flavorJugSprite.getPositionX(),
				flavorJugSprite.getPositionY());
		addChild(iceJugSprite);
		iceJugSprite.autoRelease(true);

		// Animate Milk Sprite and Update Help Message
		milkFridgeSprite.runAction(actionHandler.getRepeatingScaleAction(.5f,
				0.9f, 1.0f));
		// Setting this flag enables the milk branch in wyTouchesBegan.
		isIceAdded = true;
		hudLayer.updateHelpMessage("Add Milk in Jug");
	}

	public void onMilkActionEnded() {

		// Play Milk Pouring Sound
		SharedGameData.getInstance().soundsHandler.playMilkPouringSound();

		// Remove Milk from Fridge Sprite
		removeChild(milkFridgeSprite, true);

		// Add Milk Sprite Into Jug
		milkJugSprite = ZwoptexManager.makeSprite("ing_jug_milk_image.png");
		milkJugSprite.setPosition(flavorJugSprite.getPositionX(),
				flavorJugSprite.getPositionY() + 20);
		addChild(milkJugSprite);
		milkJugSprite.autoRelease(true);

		// Animate Icecream Sprite and Update Help Message
		icecreamFridgeSprite.runAction(actionHandler.getRepeatingScaleAction(
				.5f, 0.9f, 1.0f));
		// Setting this flag enables the ice-cream branch.
		isMilkAdded = true;
		hudLayer.updateHelpMessage("Add Icecream in Jug");
	}

	public void onIcecreamActionEnded() {

		// Remove Icecream from Fridge Sprite
		removeChild(icecreamFridgeSprite, true);

		// Add Icecream Sprite Into Jug
		icecreamJugSprite = ZwoptexManager
				.makeSprite("ing_jug_icecream_image.png");
		icecreamJugSprite.setPosition(flavorJugSprite.getPositionX() + 10,
				flavorJugSprite.getPositionY() + 10);
		addChild(icecreamJugSprite);
		icecreamJugSprite.autoRelease(true);

		// Animate Sugar Sprite and Update Help Message
		sugarShelfSprite.runAction(actionHandler.getRepeatingScaleAction(.5f,
				0.9f, 1.0f));
		// Setting this flag enables the sugar branch, which targets the shelf sprite instead of
		// the fridge.
		isIcecreamAdded = true;
		hudLayer.updateHelpMessage("Add Sugar in Jug");
	}

	public void onSugarActionEnded() {

		// Play Sugar Pouring Sound
		SharedGameData.getInstance().soundsHandler.playSugarPouringSound();

		// Remove Sugar from Shelf Sprite
		removeChild(sugarShelfSprite, true);

		// Add Sugar Sprite Into Jug
		sugarJugSprite = ZwoptexManager.makeSprite("ing_jug_sugar_image.png");
		sugarJugSprite.setPosition(flavorJugSprite.getPositionX() - 30,
				flavorJugSprite.getPositionY());
		addChild(sugarJugSprite);
		sugarJugSprite.autoRelease(true);

		// Updatet Help Message in HUD Layer
		isSugarAdded = true;
		hudLayer.updateHelpMessage("Press Next");
		// All three visibility flags are now true, so the hidden HUD object from the initial call
		// is shown.
		hudLayer.updateHudObjectsVisibility(true, true, true);
	}

	// Soft Menu Back Button Pressed CallBack
	@Override
	public void onSoftBackButtonClicked() {
		// Play Button Click Sound
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();

		// Handle General Back Button Click
		onBackButton();
	}

	// Soft Menu Next Button Pressed CallBack
	@Override
	public void onSoftNextButtonClicked() {

		// Set Middle Interstitial Ads Show Value
		((MainActivity) Director.getInstance().getContext()).adsHandler.showMiddleInterstitial = true;

		// Play Button Click Sound
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();

		// Replace Current Scene With Mix Ingredients Scene
		Director.getInstance().replaceScene(
				(TransitionScene) (RightPushInTransition.make(0.5f,
						new MixIngredientsScene())).autoRelease());
	}

	// ---- TOUCH DETECTION METHODS ---- //
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {

		// Gets Location
		WYPoint locPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());

		// The cover responds only while the fridge is still closed. Touches elsewhere fall through
		// to the later branches, each gated by the progress flags.
		if (!isFridgeOpened
				&& fridgeCoverSprite.getBoundingBoxRelativeToWorld()
						.containsPoint(locPoint)) {
			
			
			// The target X is the screen width plus half the cover's width, which moves the cover
			// fully past the right edge in 0.5 s.
			MoveTo fridgeCoverMoveTo = MoveTo.make(0.5f,
					fridgeCoverSprite.getPositionX(),
					fridgeCoverSprite.getPositionY(), wySize.width
							+ fridgeCoverSprite.getWidth() / 2,
					fridgeCoverSprite.getPositionY());

			CallFunc fridgeCoverCallFunc = CallFunc.make(this,
					"onFridgeCoverActionEnded");

			Sequence fridgeCoverSequence = Sequence.make(fridgeCoverMoveTo,
					fridgeCoverCallFunc);

			fridgeCoverSprite.runAction(fridgeCoverSequence);

		} else if (isFridgeOpened && !isIceAdded
				&& iceFridgeSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) {
			
			CallFunc iceCallFunc = CallFunc.make(this,
					"onIceActionEnded");

			// The ice jumps once over 0.8 s to the flavor's X at the jug's height, with a peak of
			// height / 2.5. Milk and ice cream use height / 2.25 and height / 2.0, so later jumps
			// arc higher.
			JumpTo iceJumpTo = JumpTo.make(0.8f,
					iceFridgeSprite.getPositionX(),
					iceFridgeSprite.getPositionY(),
					flavorJugSprite.getPositionX(), jugSprite.getPositionY(),
					wySize.height / 2.5f, 1);

			Sequence iceSequence = Sequence.make(iceJumpTo, iceCallFunc);
			// The sprite is swapped to the loose-ice frame before it starts jumping.
			iceFridgeSprite.setDisplayFrame(ZwoptexManager.makeSprite("ing_ice.png")
					.makeFrame());
			iceFridgeSprite.runAction(iceSequence);
			
		} else if (isIceAdded && !isMilkAdded
				&& milkFridgeSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) {
			
			CallFunc milkCallFunc = CallFunc.make(this,
					"onMilkActionEnded");

			JumpTo milkJumpTo = JumpTo.make(0.8f,
					milkFridgeSprite.getPositionX(),
					milkFridgeSprite.getPositionY(),
					flavorJugSprite.getPositionX(), jugSprite.getPositionY(),
					wySize.height / 2.25f, 1);

			Sequence milkSequence = Sequence.make(milkJumpTo, milkCallFunc);
			milkFridgeSprite.runAction(milkSequence);
			
		} else if (isMilkAdded && !isIcecreamAdded
				&& icecreamFridgeSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) {
			
			CallFunc icecreamCallFunc = CallFunc.make(this,
					"onIcecreamActionEnded");

			JumpTo icecreamJumpTo = JumpTo.make(0.8f,
					icecreamFridgeSprite.getPositionX(),
					icecreamFridgeSprite.getPositionY(),
					flavorJugSprite.getPositionX(), jugSprite.getPositionY(),
					wySize.height / 2.0f, 1);

			Sequence icecreamSequence = Sequence.make(icecreamJumpTo,
					icecreamCallFunc);
			// The sprite is swapped to the scoop frame before it jumps.
			icecreamFridgeSprite.setDisplayFrame(ZwoptexManager.makeSprite(
					"ing_icecream.png").makeFrame());
			icecreamFridgeSprite.runAction(icecreamSequence);
			
		} else if (isIcecreamAdded && !isSugarAdded
				&& sugarShelfSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) {
			
			CallFunc sugarCallFunc = CallFunc.make(this,
					"onSugarActionEnded");

			// Sugar slides in a straight 0.5 s move to the jug instead of jumping.
			MoveTo sugarMoveTo = MoveTo.make(0.5f,
					sugarShelfSprite.getPositionX(),
					sugarShelfSprite.getPositionY(),
					flavorJugSprite.getPositionX(), jugSprite.getPositionY());

			Sequence sugarSequence = Sequence.make(sugarMoveTo, sugarCallFunc);
			sugarShelfSprite.runAction(sugarSequence);
		}

		// The method returns true for every touch, even one that hits nothing, so the touch is
		// always treated as handled.
		return true;
	}

}
