// Stand-in for the WiEngine engine (com.wiyun.engine): a node of the scene tree. It draws nothing;
// it keeps the tree in z order and the state the game sets and reads. Actions run to their end
// at once on a node of the running scene; on any other node they wait until it is shown.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node extends BaseWYObject {

	private Node parent;
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private final List<Action> pendingActions = new ArrayList<Action>();
	private int zOrder;
	private float positionX, positionY;
	protected float anchorX = 0.5f, anchorY = 0.5f;
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private boolean visible = true, enabled = true, touchEnabled;
	private WYColor3B color = WYColor3B.make(255, 255, 255);
	private int alpha = 255;
	private WYRect clipRect;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.zOrder = z;
		insert(child);
		if (isRunning())
			child.onEnter();
	}

	private void insert(Node child) {
		children.remove(child);
		int index = 0;
		while (index < children.size() && children.get(index).zOrder <= child.zOrder)
			index++;
		children.add(index, child);
	}

	/**
	 * The cleanup flag is ignored, so actions still pending on the removed node stay queued,
	 * unlike WiEngine, which stops the node's actions when cleanup is true.
	 */
	public void removeChild(Node child, boolean cleanup) {
		if (child != null && children.remove(child))
			child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children)
			removeChild(child, cleanup);
	}

	public void bringToFront(Node child) {
		if (children.contains(child))
			insert(child);
	}

	public void setZOrder(int z) {
		zOrder = z;
		if (parent != null)
			parent.insert(this);
	}

	public int getZOrder() {
		return zOrder;
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public void setPosition(WYPoint point) {
		setPosition(point.x, point.y);
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setAnchorY(float y) {
		anchorY = y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * The inNodeSpace flag is ignored and the rect is stored as given, and nothing is clipped
	 * since nothing is drawn, unlike WiEngine, which clips drawing to the rect.
	 */
	public void setClipRect(WYRect rect, boolean inNodeSpace) {
		clipRect = rect;
	}

	public WYRect getClipRect() {
		return clipRect;
	}

	public void runAction(Action action) {
		if (isRunning()) {
			action.start(this);
		} else {
			synchronized (pendingActions) {
				pendingActions.add(action);
			}
		}
	}

	/** True when the node hangs under the running scene or the shown dialog. */
	public boolean isRunning() {
		Node root = this;
		while (root.parent != null)
			root = root.parent;
		return Director.getInstance().isShown(root);
	}

	/**
	 * This stub has no matching onExit, so a removed or popped node is never told it left, unlike
	 * WiEngine, which calls onExit.
	 */
	void onEnter() {
		List<Action> actions;
		synchronized (pendingActions) {
			actions = new ArrayList<Action>(pendingActions);
			pendingActions.clear();
		}
		for (Action action : actions)
			action.start(this);
		for (Node child : children)
			child.onEnter();
	}

	/** A point of this node's content (origin at its bottom-left corner) in world coordinates. */
	public WYPoint toWorld(float x, float y) {
		float parentX = positionX + (x - anchorX * width) * scaleX;
		float parentY = positionY + (y - anchorY * height) * scaleY;
		return parent == null ? WYPoint.make(parentX, parentY) : parent.toWorld(parentX, parentY);
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = toWorld(0, 0);
		WYPoint b = toWorld(width, height);
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	/** Whether a touch at this world point may reach the node's children. */
	boolean admits(WYPoint point) {
		return true;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at (" + positionX + ", " + positionY + ") " + width + "x" + height;
	}
}
