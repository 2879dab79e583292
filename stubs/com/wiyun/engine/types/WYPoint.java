// Stand-in for the WiEngine engine (com.wiyun.engine): a point in engine coordinates (y up).
package com.wiyun.engine.types;

public class WYPoint {

	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint point = new WYPoint();
		point.x = x;
		point.y = y;
		return point;
	}
}
