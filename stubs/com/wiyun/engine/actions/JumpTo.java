// Stand-in for the WiEngine engine (com.wiyun.engine): leaves the node at the landing point.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class JumpTo extends IntervalAction {

	private final float endX, endY;

	private JumpTo(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

	public static JumpTo make(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
		return new JumpTo(endX, endY);
	}

	@Override
	public void start(Node target) {
		target.setPosition(endX, endY);
	}
}
