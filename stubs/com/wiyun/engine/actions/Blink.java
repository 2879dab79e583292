// Stand-in for the WiEngine engine (com.wiyun.engine): a blink, which ends with the node as it was.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Blink extends IntervalAction {

	public static Blink make(float duration, int times) {
		return new Blink();
	}

	@Override
	public void start(Node target) {
	}
}
