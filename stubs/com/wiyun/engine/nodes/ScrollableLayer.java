// Stand-in for the WiEngine engine (com.wiyun.engine): a layer whose scrollable children hang from
// its top-left corner and move up and down with a drag; only what lies inside it takes touches.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYPoint;

public class ScrollableLayer extends Layer {

	private final Node content = new Node();

	public ScrollableLayer() {
		addChild(content);
		content.setPosition(0, getHeight());
	}

	@Override
	public void setContentSize(float width, float height) {
		super.setContentSize(width, height);
		if (content != null)
			content.setPosition(0, height);
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
	}

	/** Scrolls by dy, from the top down to the lowest child's bottom edge. */
	void scrollBy(float dy) {
		float lowest = 0;
		for (Node child : content.getChildren())
			lowest = Math.min(lowest, child.getBoundingBoxRelativeToWorld().origin.y - content.toWorld(0, 0).y);
		float offset = content.getPositionY() - getHeight() + dy;
		content.setPosition(0, getHeight() + Math.max(0, Math.min(offset, -lowest - getHeight())));
	}

	@Override
	boolean admits(WYPoint point) {
		return getBoundingBoxRelativeToWorld().containsPoint(point);
	}
}
