// Stand-in for the WiEngine engine (com.wiyun.engine): the frames an Animate action shows.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;

import java.util.ArrayList;
import java.util.List;

public class Animation extends BaseWYObject {

	private final List<SpriteFrame> frames = new ArrayList<SpriteFrame>();

	public Animation(int id) {
	}

	public void addFrame(SpriteFrame frame) {
		frames.add(frame);
	}

	public List<SpriteFrame> getFrames() {
		return frames;
	}
}
