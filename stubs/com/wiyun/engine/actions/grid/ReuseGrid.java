// Stand-in for the WiEngine engine (com.wiyun.engine): keeps a grid for the next effect, which changes nothing here.
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.InstantAction;
import com.wiyun.engine.nodes.Node;

public class ReuseGrid extends InstantAction {

	public static ReuseGrid make(int times) {
		return new ReuseGrid();
	}

	@Override
	public void start(Node target) {
	}
}
