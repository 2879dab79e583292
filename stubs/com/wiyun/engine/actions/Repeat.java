// Stand-in for the WiEngine engine (com.wiyun.engine): runs its action the given number of times.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Repeat extends IntervalAction {

	private final FiniteTimeAction action;
	private final int times;

	private Repeat(FiniteTimeAction action, int times) {
		this.action = action;
		this.times = times;
	}

	public static Repeat make(FiniteTimeAction action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public void start(Node target) {
		for (int i = 0; i < times; i++)
			action.start(target);
	}
}
