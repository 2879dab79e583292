// Stand-in for the WiEngine engine (com.wiyun.engine): a modal dialog shown over the running scene.
// Its title and two column buttons (each at its label's place) take the taps; the back key presses
// the button it is told to.
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Dialog extends Layer {

	private final List<Button> buttons = new ArrayList<Button>();
	private int backKeyButtonIndex = -1;

	public static Dialog make() {
		return new Dialog();
	}

	public void setTitle(Label title) {
		addChild(title);
	}

	public void setBackgroundPadding(float left, float right, float top, float bottom) {
	}

	public void addTwoColumnsButton(Node background1, Label label1, TargetSelector selector1, Node background2,
			Label label2, TargetSelector selector2) {
		addButton(background1, label1, selector1);
		addButton(background2, label2, selector2);
	}

	private void addButton(Node background, Label label, TargetSelector selector) {
		Button button = Button.make(background, null, null, null, selector);
		button.setPosition(label.getPositionX(), label.getPositionY());
		label.setPosition(button.getWidth() / 2, button.getHeight() / 2);
		button.addChild(label);
		buttons.add(button);
		addChild(button);
	}

	public void setTransition(DialogPopupTransition transition) {
	}

	public void setBackKeyEquivalentButtonIndex(int index) {
		backKeyButtonIndex = index;
	}

	public void show(boolean withTransition) {
		Director.getInstance().showDialog(this);
	}

	public void dismiss(boolean withTransition) {
		Director.getInstance().dismissDialog(this);
	}

	public void pressBackKeyButton() {
		if (backKeyButtonIndex >= 0 && backKeyButtonIndex < buttons.size())
			buttons.get(backKeyButtonIndex).click();
	}
}
