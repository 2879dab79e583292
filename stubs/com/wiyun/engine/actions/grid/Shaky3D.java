// Stand-in for the WiEngine engine (com.wiyun.engine): a grid effect, which changes nothing here.
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYGridSize;

public class Shaky3D extends IntervalAction {

	public static Shaky3D make(float duration, WYGridSize gridSize, int range, boolean shakeZ) {
		return new Shaky3D();
	}

	@Override
	public void start(Node target) {
	}
}
