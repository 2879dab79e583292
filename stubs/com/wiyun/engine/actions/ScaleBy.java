// Stand-in for the WiEngine engine (com.wiyun.engine): multiplies the scale.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleBy extends IntervalAction {

	private final float by;

	private ScaleBy(float by) {
		this.by = by;
	}

	public static ScaleBy make(float duration, float by) {
		return new ScaleBy(by);
	}

	@Override
	public void start(Node target) {
		// Both axes take scaleX times by, unlike the engine, which multiplies each axis by its
		// own.
		target.setScale(target.getScaleX() * by);
	}
}
