// Stand-in for the WiEngine engine (com.wiyun.engine): the transition that pushes in from the right.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {

	private RightPushInTransition(Scene inScene) {
		super(inScene);
	}

	/**
	 * Ignores duration, which in the engine sets how long the push lasts.
	 */
	public static RightPushInTransition make(float duration, Scene inScene) {
		return new RightPushInTransition(inScene);
	}
}
