// Stand-in for the WiEngine engine (com.wiyun.engine): the transition that pushes in from the left.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftPushInTransition extends TransitionScene {

	private LeftPushInTransition(Scene inScene) {
		super(inScene);
	}

	/**
	 * Ignores duration, which in the engine sets how long the push lasts.
	 */
	public static LeftPushInTransition make(float duration, Scene inScene) {
		return new LeftPushInTransition(inScene);
	}
}
