// Stand-in for the WiEngine engine (com.wiyun.engine): a sprite, sized by its drawable's pixels or
// its sheet frame. A missing drawable throws where it is made, as it fails on a device.
package com.wiyun.engine.nodes;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Sprite extends Node {

	private static final Map<Integer, SpriteFrame> drawableFrames = new ConcurrentHashMap<Integer, SpriteFrame>();

	private SpriteFrame frame;
	private boolean autoFit;

	public Sprite(SpriteFrame frame) {
		setDisplayFrame(frame);
	}

	public static Sprite make(int resId) {
		return new Sprite(drawableFrame(resId));
	}

	/** The pixel size of a drawable, read from its file without decoding it. */
	public static SpriteFrame drawableFrame(int resId) {
		SpriteFrame frame = drawableFrames.get(resId);
		if (frame == null) {
			Resources resources = Director.getInstance().getContext().getResources();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources, resId, options);
			if (options.outWidth <= 0)
				throw new Resources.NotFoundException("No drawable 0x" + Integer.toHexString(resId));
			frame = new SpriteFrame(resources.getResourceEntryName(resId), options.outWidth, options.outHeight);
			drawableFrames.put(resId, frame);
		}
		return frame;
	}

	public void setDisplayFrame(SpriteFrame frame) {
		this.frame = frame;
		setContentSize(frame.getWidth(), frame.getHeight());
	}

	public SpriteFrame makeFrame() {
		return frame;
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	public void scale(float scale) {
		setScale(getScaleX() * scale);
	}

	@Override
	public String toString() {
		return super.toString() + " showing " + frame.getName();
	}
}
