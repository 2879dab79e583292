// Stand-in for the WiEngine engine (com.wiyun.engine): runs its actions in order.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {

	private final FiniteTimeAction[] actions;

	private Sequence(FiniteTimeAction[] actions) {
		this.actions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		for (FiniteTimeAction action : actions)
			action.start(target);
	}
}
