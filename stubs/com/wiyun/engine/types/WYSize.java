// Stand-in for the WiEngine engine (com.wiyun.engine): a width and height.
package com.wiyun.engine.types;

public class WYSize {

	public float width;
	public float height;

	public static WYSize make(float width, float height) {
		WYSize size = new WYSize();
		size.width = width;
		size.height = height;
		return size;
	}
}
