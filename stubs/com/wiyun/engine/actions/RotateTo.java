// Stand-in for the WiEngine engine (com.wiyun.engine): sets the end angle.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateTo extends IntervalAction {

	private final float to;

	private RotateTo(float to) {
		this.to = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(to);
	}

	@Override
	public void start(Node target) {
		target.setRotation(to);
	}
}
