// Stand-in for the WiEngine engine (com.wiyun.engine): the cells of a grid action.
package com.wiyun.engine.types;

public class WYGridSize {

	public int x;
	public int y;

	public static WYGridSize make(int x, int y) {
		WYGridSize size = new WYGridSize();
		size.x = x;
		size.y = y;
		return size;
	}
}
