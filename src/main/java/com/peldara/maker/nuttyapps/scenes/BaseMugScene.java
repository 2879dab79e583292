/*
 * Abstract base for the mug-making scenes: setContent lays out a full-screen background, then a
 * table that slides up from below the screen, then a HUD with back and next buttons. Subclasses
 * call setContent from their own setup and afterwards use hudLayer and mugTableSprite. The scene
 * itself is the HUD's callback target.
 */
package com.peldara.maker.nuttyapps.scenes;

import com.peldara.maker.nuttyapps.R;
import com.talvavia.support.handlers.ActionHandler;
import com.talvavia.support.interfaces.HudLayerInterface;
import com.talvavia.support.layers.HudLayer;
import com.talvavia.support.scenes.BaseScene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

public abstract class BaseMugScene extends BaseScene implements
		HudLayerInterface {

	protected HudLayer hudLayer;
	protected Sprite mugTableSprite;
	protected ActionHandler actionHandler;

	public BaseMugScene() {
		autoRelease(true);
		actionHandler = new ActionHandler();
	}

	protected void setContent() {
		setBackground();
		addTable();
		addHudLayer();
	}

	private void setBackground() {
		Sprite backgroundSprite = Sprite.make(R.drawable.making_background);
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);
	}

	private void addTable() {
		mugTableSprite = ZwoptexManager.makeSprite("mug_table.png");
		// Starts centred just below the bottom edge (y = -height/2) and moves over one second to y
		// = height/2, where its bottom edge meets the screen bottom.
		mugTableSprite.setPosition(wySize.width / 2, -mugTableSprite.getHeight()
				/ 2);
		addChild(mugTableSprite);
		mugTableSprite.autoRelease(true);
		mugTableSprite.runAction(actionHandler.getMoveAction(1,
				mugTableSprite.getPositionX(), mugTableSprite.getPositionY(),
				mugTableSprite.getPositionX(), mugTableSprite.getHeight() / 2));
	}

	private void addHudLayer() {
		hudLayer = new HudLayer(this);
		hudLayer.setContents("button_back_default.png",
				"button_back_default.png", "button_next_default.png",
				"button_next_default.png", "cookies.ttf",
				new WYColor3B(255, 0, 0), 35, wySize.width - 30);
		hudLayer.setButtonsPositionY(100, 100);
		addChild(hudLayer);
		// Z order 15 plus bringToFront keeps the HUD above sprites that subclasses add later, such
		// as DecorationScene's mug at 13 and icing at 14.
		hudLayer.setZOrder(15);
		hudLayer.autoRelease(true);
		bringToFront(hudLayer);
	}
}
