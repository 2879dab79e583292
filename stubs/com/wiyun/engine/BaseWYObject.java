// Stand-in for the WiEngine engine (com.wiyun.engine): the root of its objects. Memory is Java's, so releasing does nothing.
package com.wiyun.engine;

public class BaseWYObject {

	public BaseWYObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean autoRelease) {
	}
}
