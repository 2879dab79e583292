// Stand-in for the WiEngine engine (com.wiyun.engine): a wait, over at once.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class DelayTime extends IntervalAction {

	public static DelayTime make(float duration) {
		return new DelayTime();
	}

	@Override
	public void start(Node target) {
	}
}
