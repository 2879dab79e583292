// Stand-in for the WiEngine engine (com.wiyun.engine): leaves the node at the end point.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveTo extends IntervalAction {

	private final float endX, endY;

	private MoveTo(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(endX, endY);
	}

	@Override
	public void start(Node target) {
		target.setPosition(endX, endY);
	}
}
