package com.peldara.maker.nuttyapps.scenes;

import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * Scene where the mixed shake is poured from the jug into the chosen mug; the next arrow is shown
 * once the mug is full.
 */
public class PouringScene extends BaseMugScene {

	private Sprite mugSprite;
	private Sprite flavorSprite;
	private Button jugButton;

	public PouringScene() {
		autoRelease(true);
		setContents();
	}

	@Override
	public void loadInBackground() {
	}

	@Override
	public void loadPostExecute() {
	}

	@Override
	protected boolean onBackButton() {
		Director.getInstance().replaceScene(
				(TransitionScene) LeftPushInTransition.make(0.5f, new MugSelectionScene()).autoRelease());
		return super.onBackButton();
	}

	private void setContents() {
		// This is called first, before any use of hudLayer, wySize or mugTableSprite below.
		super.setContent();

		// Next stays hidden until the mug is full.
		hudLayer.updateHudObjectsVisibility(true, false, true, wySize.width / 2, wySize.height / 1.25f,
				"Tap the Jug to Pour");

		// The chosen mug on the table, as DecorationScene places it.
		mugSprite = Sprite.make(SharedGameData.getInstance().player.mugUsed.getImageResourceId());
		// The mug's centre is half its height above a base set at the table's height / 1.4. For
		// example, a 140-high table puts that base at 100.
		mugSprite.setPosition(wySize.width / 2, mugSprite.getHeight() / 2 + mugTableSprite.getHeight() / 1.4f);
		addChild(mugSprite, 13);
		mugSprite.autoRelease(true);

		// The flavour-tinted fill, clipped to nothing until the shake is poured.
		flavorSprite = Sprite.make(R.drawable.mug_white);
		flavorSprite.setColor(SharedGameData.getInstance().player.flavorUsed.getColor());
		// The fill is shifted left by the mug's own offset so it sits inside that mug's body. It
		// also sits 2 units below the mug's centre.
		flavorSprite.setPosition(wySize.width / 2 - SharedGameData.getInstance().player.mugUsed.getLeftOffset(),
				mugSprite.getPositionY() - 2);
		// A clip of zero height hides the fill until onPouringActionEnd opens it.
		flavorSprite.setClipRect(WYRect.make(0, 0, flavorSprite.getWidth(), 0), true);
		addChild(flavorSprite);
		flavorSprite.autoRelease(true);

		// The jug of mixed shake stands above the mug, to its right.
		jugButton = Button.make(ZwoptexManager.makeSprite("ing_jug.png"), ZwoptexManager.makeSprite("ing_jug.png"),
				null, null, this, "onJugClicked");
		// The jug stands 20 units past the mug's right edge, with its bottom level with the mug's
		// top.
		jugButton.setPosition(wySize.width / 2 + mugSprite.getWidth() / 2 + 20,
				mugSprite.getPositionY() + mugSprite.getHeight() / 2 + jugButton.getHeight() / 2);
		addChild(jugButton, 14);
		jugButton.autoRelease(true);
	}

	/**
	 * Tilts the jug over the mug; the mug fills when the tilt ends.
	 */
	public void onJugClicked() {
		// The jug stays disabled, so the shake pours only once. The HUD is re-enabled only when
		// the pour ends.
		jugButton.setEnabled(false);
		hudLayer.setEnabled(false);
		SharedGameData.getInstance().soundsHandler.playMilkShakePouringSound();

		// The tilt runs first, so the fill appears only once the jug reaches -70.
		IntervalAction tilt = (IntervalAction) RotateTo.make(1.0f, 0, -70).autoRelease();
		CallFunc poured = (CallFunc) CallFunc.make(this, "onPouringActionEnd").autoRelease();
		jugButton.runAction((IntervalAction) Sequence.make(tilt, poured).autoRelease());
	}

	public void onPouringActionEnd() {
		// The whole fill is revealed at once rather than rising.
		flavorSprite.setClipRect(WYRect.make(0, 0, flavorSprite.getWidth(), flavorSprite.getHeight()), true);
		// The jug tilts back while the HUD is already live again; nothing waits for this action.
		jugButton.runAction((IntervalAction) RotateTo.make(0.5f, -70, 0).autoRelease());

		hudLayer.updateHelpMessage("Press Next Arrow");
		hudLayer.updateHudObjectsVisibility(true, true, true);
		hudLayer.setEnabled(true);
	}

	@Override
	public void onSoftBackButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		// The soft button takes the same path as the hardware back key, after the click sound.
		onBackButton();
	}

	@Override
	public void onSoftNextButtonClicked() {
		SharedGameData.getInstance().soundsHandler.playButtonClickSound();
		Director.getInstance().replaceScene(
				(TransitionScene) RightPushInTransition.make(0.5f, new DecorationScene()).autoRelease());
	}
}
