// Stand-in for the WiEngine engine (com.wiyun.engine): a rectangle from its bottom-left corner.
package com.wiyun.engine.types;

public class WYRect {

	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect rect = new WYRect();
		rect.origin = WYPoint.make(x, y);
		rect.size = WYSize.make(width, height);
		return rect;
	}

	public boolean containsPoint(WYPoint point) {
		return point.x >= origin.x && point.x <= origin.x + size.width && point.y >= origin.y
				&& point.y <= origin.y + size.height;
	}
}
