// Stand-in for the WiEngine engine (com.wiyun.engine): a button the size of its normal state; a
// tap on it, while it and its parents are visible and enabled, calls its selector.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {

	private final TargetSelector selector;

	private Button(Node normal, TargetSelector selector) {
		this.selector = selector;
		setContentSize(normal.getWidth() * normal.getScaleX(), normal.getHeight() * normal.getScaleY());
	}

	public static Button make(int normalResId, int selectedResId, Object target, String selector) {
		Sprite.make(selectedResId);
		return new Button(Sprite.make(normalResId), new TargetSelector(target, selector, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selector) {
		return new Button(normal, new TargetSelector(target, selector, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selector);
	}

	public void click() {
		selector.invoke();
	}

	@Override
	public String toString() {
		return "Button " + selector + " at (" + getPositionX() + ", " + getPositionY() + ")";
	}
}
