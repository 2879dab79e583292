// Stand-in for the WiEngine engine (com.wiyun.engine): with no engine time, its action runs once.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {

	private final IntervalAction action;

	private RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		action.start(target);
	}
}
