package com.talvavia.support.layers;

import com.talvavia.support.interfaces.HudLayerInterface;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * On-screen back and next buttons with a help message. While the layer is disabled its buttons
 * take no taps.
 */
public class HudLayer extends Layer {

	private HudLayerInterface hudLayerInterface;
	private Button backButton;
	private Button nextButton;
	private Label helpLabel;
	private WYSize wySize;

	/**
	 * setContents must run before any other method here, because the buttons and the label stay
	 * null until then.
	 */
	public HudLayer(HudLayerInterface hudLayerInterface) {
		this.hudLayerInterface = hudLayerInterface;
		wySize = Director.getInstance().getWindowSize();
		autoRelease(true);
	}

	/**
	 * Back sits at the bottom left and next at the bottom right; the help label is centred near
	 * the top, in the given font, colour, size and line width.
	 */
	public void setContents(String backDefaultFrame, String backPressedFrame, String nextDefaultFrame,
			String nextPressedFrame, String fontName, WYColor3B helpColor, float helpFontSize, float helpLineWidth) {
		backButton = Button.make(ZwoptexManager.makeSprite(backDefaultFrame), ZwoptexManager.makeSprite(backPressedFrame),
				null, null, hudLayerInterface, "onSoftBackButtonClicked");
		// The button is centred 10 units in from the bottom-left corner. An 80x60 button lands at
		// (50, 40).
		backButton.setPosition(backButton.getWidth() / 2 + 10, backButton.getHeight() / 2 + 10);
		addChild(backButton);
		backButton.autoRelease(true);

		nextButton = Button.make(ZwoptexManager.makeSprite(nextDefaultFrame), ZwoptexManager.makeSprite(nextPressedFrame),
				null, null, hudLayerInterface, "onSoftNextButtonClicked");
		// This mirrors back at the bottom right. With a 480-wide window and an 80-wide button, x
		// is 480 - 40 - 10 = 430.
		nextButton.setPosition(wySize.width - nextButton.getWidth() / 2 - 10, nextButton.getHeight() / 2 + 10);
		addChild(nextButton);
		nextButton.autoRelease(true);

		// The label starts empty until updateHelpMessage or the six-argument update sets its text.
		helpLabel = Label.make("", helpFontSize, fontName, false, helpLineWidth);
		helpLabel.setColor(helpColor);
		helpLabel.setAlignment(1);
		// This is 60 units below the top edge, so y is 740 in an 800-high window.
		helpLabel.setPosition(wySize.width / 2, wySize.height - 60);
		addChild(helpLabel);
		helpLabel.autoRelease(true);
	}

	/**
	 * Only y changes; each button keeps the x that setContents gave it.
	 */
	public void setButtonsPositionY(float backPositionY, float nextPositionY) {
		backButton.setPosition(backButton.getPositionX(), backPositionY);
		nextButton.setPosition(nextButton.getPositionX(), nextPositionY);
	}

	public void updateHudObjectsVisibility(boolean isBackVisible, boolean isNextVisible, boolean isHelpVisible) {
		backButton.setVisible(isBackVisible);
		nextButton.setVisible(isNextVisible);
		helpLabel.setVisible(isHelpVisible);
	}

	/**
	 * Also places the help label and sets its text.
	 */
	public void updateHudObjectsVisibility(boolean isBackVisible, boolean isNextVisible, boolean isHelpVisible,
			float helpPositionX, float helpPositionY, String helpText) {
		// Visibility is set first, then the label is moved and its text replaced.
		updateHudObjectsVisibility(isBackVisible, isNextVisible, isHelpVisible);
		helpLabel.setPosition(helpPositionX, helpPositionY);
		helpLabel.setText(helpText);
	}

	public void updateHelpMessage(String helpText) {
		helpLabel.setText(helpText);
	}
}
