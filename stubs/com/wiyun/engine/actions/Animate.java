// Stand-in for the WiEngine engine (com.wiyun.engine): shows the animation's frames in turn on a sprite.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;

public class Animate extends IntervalAction {

	private final Animation animation;

	private Animate(Animation animation) {
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void start(Node target) {
		for (SpriteFrame frame : animation.getFrames())
			((Sprite) target).setDisplayFrame(frame);
	}
}
