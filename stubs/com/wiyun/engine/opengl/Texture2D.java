// Stand-in for the WiEngine engine (com.wiyun.engine): a texture, known by its drawable's pixel size.
package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;

public class Texture2D extends BaseWYObject {

	private final SpriteFrame image;

	private Texture2D(SpriteFrame image) {
		this.image = image;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(Sprite.drawableFrame(resId));
	}

	public float getWidth() {
		return image.getWidth();
	}

	public float getHeight() {
		return image.getHeight();
	}
}
