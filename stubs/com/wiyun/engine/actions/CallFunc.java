// Stand-in for the WiEngine engine (com.wiyun.engine): calls its selector.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends InstantAction {

	private final TargetSelector selector;

	private CallFunc(TargetSelector selector) {
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	public static CallFunc make(Object target, String selector) {
		return new CallFunc(new TargetSelector(target, selector, null));
	}

	@Override
	public void start(Node target) {
		selector.invoke();
	}
}
