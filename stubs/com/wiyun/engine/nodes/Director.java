// Stand-in for the WiEngine engine (com.wiyun.engine): the director. It keeps the scene stack, the
// shown dialog and the window's base size, takes its context from the surface view that the
// activity makes, tells the lifecycle listeners of the surface and of its own state, and hands the
// view's touches and back key to the running scene and its buttons. It renders nothing: a
// screenshot is a blank PNG of the window's size.
package com.wiyun.engine.nodes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Director {

	public interface IDirectorLifecycleListener {
		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);

		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();
	private static final float TAP_SLOP = 10;

	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private WYGLSurfaceView view;
	private Dialog dialog;
	private WYSize baseSize;
	private boolean surfaceCreated;
	/**
	 * The scale mode, the FPS display flag and the background-running flag are stored but read
	 * nowhere in this stub, so they change nothing, unlike WiEngine, where they govern scaling,
	 * the FPS counter and running in the background.
	 */
	private int scaleMode;
	private boolean displayFPS;
	private boolean allowBackgroundRunning = true;
	private Button pressedButton;
	private ScrollableLayer scrolledLayer;
	private WYPoint touchStart, lastTouch;

	public static Director getInstance() {
		return instance;
	}

	/** A new surface view starts the engine afresh in its activity. */
	public synchronized void attach(WYGLSurfaceView view) {
		this.view = view;
		listeners.clear();
		scenes.clear();
		dialog = null;
		surfaceCreated = false;
	}

	public Context getContext() {
		return view == null ? null : view.getContext();
	}

	public void setBaseSize(int width, int height) {
		baseSize = WYSize.make(width, height);
	}

	public void setScaleMode(int scaleMode) {
		this.scaleMode = scaleMode;
	}

	public void setDisplayFPS(boolean displayFPS) {
		this.displayFPS = displayFPS;
	}

	public void setAllowBackgroundRunning(boolean allowBackgroundRunning) {
		this.allowBackgroundRunning = allowBackgroundRunning;
	}

	public WYSize getWindowSize() {
		if (baseSize != null)
			return WYSize.make(baseSize.width, baseSize.height);
		return WYSize.make(view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
	}

	public synchronized void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.remove(listener);
	}

	private synchronized List<IDirectorLifecycleListener> listeners() {
		return new ArrayList<IDirectorLifecycleListener>(listeners);
	}

	public void surfaceChanged(int width, int height) {
		if (!surfaceCreated) {
			surfaceCreated = true;
			for (IDirectorLifecycleListener listener : listeners())
				listener.onSurfaceCreated();
		}
		for (IDirectorLifecycleListener listener : listeners())
			listener.onSurfaceChanged(width, height);
	}

	public synchronized Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/**
	 * A transition scene is never run: its incoming scene goes on the stack at once, so no
	 * transition plays, unlike WiEngine, which runs the transition scene first.
	 */
	private static Scene unwrap(Scene scene) {
		return scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene;
	}

	public void runWithScene(Scene scene) {
		synchronized (this) {
			if (!scenes.isEmpty())
				scenes.remove(scenes.size() - 1);
			scenes.add(unwrap(scene));
		}
		enterRunningScene();
	}

	public void pushScene(Scene scene) {
		synchronized (this) {
			scenes.add(unwrap(scene));
		}
		enterRunningScene();
	}

	public void replaceScene(Scene scene) {
		runWithScene(scene);
	}

	public void popScene() {
		boolean last;
		synchronized (this) {
			if (!scenes.isEmpty())
				scenes.remove(scenes.size() - 1);
			last = scenes.isEmpty();
		}
		if (last)
			end();
		else
			enterRunningScene();
	}

	/**
	 * The transition is ignored and the scene pops at once, unlike WiEngine, which plays it first.
	 */
	public void popSceneWithTransition(TransitionScene transition) {
		popScene();
	}

	private void enterRunningScene() {
		Scene scene = getRunningScene();
		if (scene != null)
			scene.onEnter();
	}

	boolean isShown(Node root) {
		return root == getRunningScene() || (root != null && root == dialog);
	}

	public void showDialog(Dialog dialog) {
		this.dialog = dialog;
		((Node) dialog).onEnter();
	}

	public void dismissDialog(Dialog dialog) {
		if (this.dialog == dialog)
			this.dialog = null;
	}

	/**
	 * Only the listeners are told here, unlike WiEngine, whose pause also halts its frame loop.
	 */
	public void pause() {
		for (IDirectorLifecycleListener listener : listeners())
			listener.onDirectorPaused();
	}

	public void resume() {
		for (IDirectorLifecycleListener listener : listeners())
			listener.onDirectorResumed();
	}

	/** Ends the game: the scenes go, the listeners are told and the activity closes. */
	public void end() {
		List<IDirectorLifecycleListener> ended = listeners();
		synchronized (this) {
			scenes.clear();
			listeners.clear();
			dialog = null;
		}
		for (IDirectorLifecycleListener listener : ended)
			listener.onDirectorEnded();
		if (getContext() instanceof Activity)
			((Activity) getContext()).finish();
	}

	public void makeScreenshot(String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		WYSize size = getWindowSize();
		Bitmap bitmap = Bitmap.createBitmap((int) size.width, (int) size.height, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("Director", "screenshot not written to " + path, e);
			return;
		}
		for (IDirectorLifecycleListener listener : listeners())
			listener.onDirectorScreenCaptured(path);
	}

	/** View pixels (y down) to engine points (y up, in the base size). */
	public WYPoint convertToGL(float x, float y) {
		WYSize size = getWindowSize();
		return WYPoint.make(x * size.width / view.getWidth(), (view.getHeight() - y) * size.height / view.getHeight());
	}

	/** A touch on the surface view: the shown dialog takes it whole, else the buttons, the scrolled layer or the scene. */
	public void touch(MotionEvent event) {
		Node root = dialog != null ? dialog : getRunningScene();
		if (root == null)
			return;
		WYPoint point = convertToGL(event.getX(), event.getY());
		Scene scene = dialog == null && root.isEnabled() && root.isTouchEnabled() ? (Scene) root : null;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchStart = lastTouch = point;
			pressedButton = topmostAt(root, point, Button.class);
			scrolledLayer = dialog == null ? topmostAt(root, point, ScrollableLayer.class) : null;
			if (pressedButton == null && scene != null)
				scene.wyTouchesBegan(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (scrolledLayer != null)
				scrolledLayer.scrollBy(point.y - lastTouch.y);
			if (Math.abs(point.x - touchStart.x) + Math.abs(point.y - touchStart.y) > TAP_SLOP && scrolledLayer != null)
				pressedButton = null;
			if (pressedButton == null && scrolledLayer == null && scene != null)
				scene.wyTouchesMoved(event);
			lastTouch = point;
			break;
		case MotionEvent.ACTION_UP:
			Button button = pressedButton;
			pressedButton = null;
			if (button != null && button == topmostAt(root, point, Button.class))
				button.click();
			else if (button == null && scene != null)
				scene.wyTouchesEnded(event);
			break;
		}
	}

	private static <T extends Node> T topmostAt(Node node, WYPoint point, Class<T> type) {
		if (!node.isVisible() || !node.isEnabled() || !node.admits(point))
			return null;
		List<Node> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			T hit = topmostAt(children.get(i), point, type);
			if (hit != null)
				return hit;
		}
		return type.isInstance(node) && node.getBoundingBoxRelativeToWorld().containsPoint(point) ? type.cast(node) : null;
	}

	/** The back key: the shown dialog's back-key button, else the running scene. False leaves it to the activity. */
	public boolean back() {
		if (dialog != null) {
			dialog.pressBackKeyButton();
			return true;
		}
		Scene scene = getRunningScene();
		return scene != null && scene.onBackButton();
	}
}
