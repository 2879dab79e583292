// Stand-in for the WiEngine engine (com.wiyun.engine): an RGBA colour.
package com.wiyun.engine.types;

public class WYColor4B {

	public int r;
	public int g;
	public int b;
	public int a;

	public static WYColor4B make(int r, int g, int b, int a) {
		WYColor4B color = new WYColor4B();
		color.r = r;
		color.g = g;
		color.b = b;
		color.a = a;
		return color;
	}
}
