// Stand-in for the WiEngine engine (com.wiyun.engine): a scene, the root the Director runs. The
// back key reaches the running scene's onBackButton; false hands the key to the activity.
package com.wiyun.engine.nodes;

public class Scene extends Layer {

	protected boolean onBackButton() {
		return false;
	}
}
