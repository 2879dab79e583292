// Stand-in for the WiEngine engine (com.wiyun.engine): sets the end scale.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleTo extends IntervalAction {

	private final float to;

	private ScaleTo(float to) {
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(to);
	}

	@Override
	public void start(Node target) {
		target.setScale(to);
	}
}
