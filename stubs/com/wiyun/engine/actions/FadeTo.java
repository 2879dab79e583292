// Stand-in for the WiEngine engine (com.wiyun.engine): sets the end alpha.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeTo extends IntervalAction {

	private final int to;

	private FadeTo(int to) {
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(to);
	}

	@Override
	public void start(Node target) {
		target.setAlpha(to);
	}
}
