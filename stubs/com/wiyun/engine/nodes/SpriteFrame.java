// Stand-in for the WiEngine engine (com.wiyun.engine): a named frame of a sprite sheet, or a
// sprite's whole image.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;

public class SpriteFrame extends BaseWYObject {

	private final String name;
	private final float width;
	private final float height;
	private float duration;

	public SpriteFrame(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
}
