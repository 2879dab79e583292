// Stand-in for the WiEngine engine (com.wiyun.engine): a transition. It plays no animation: the
// Director shows its inner scene at once, and one made with no scene only pops.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {

	private final Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}
}
