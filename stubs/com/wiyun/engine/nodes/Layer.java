// Stand-in for the WiEngine engine (com.wiyun.engine): a layer, window-sized, placed by its
// bottom-left corner.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {

	public Layer() {
		anchorX = 0;
		anchorY = 0;
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public static Layer make() {
		return new Layer();
	}
}
