// Stand-in for the WiEngine engine (com.wiyun.engine): an action. Engine time is not simulated:
// an action runs to its end at once when it starts on a node.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseWYObject {

	public abstract void start(Node target);
}
