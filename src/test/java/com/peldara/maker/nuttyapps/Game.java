package com.peldara.maker.nuttyapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.layers.GridLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYRect;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Drives the game as a player does: through the engine's surface view and the back key. */
public final class Game {

	/** A new process: no shared game data yet, and background loads run in turn on the caller's thread. */
	public static void newProcess() {
		// This clears the singleton so that nothing carries over from the last test.
		SharedGameData.setInstance(null);
		// Background loads run at once on the thread that starts them, so scenes are ready when
		// start returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static <T extends Activity> ActivityController<T> start(Class<T> activityClass) {
		// setup drives the activity to resumed and visible. idle then runs the work it posted.
		ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		return (T) ReflectionHelpers.getField(object, name);
	}

	private static View surface() {
		// This reads the Director's private view field by reflection.
		return field(Director.getInstance(), "view");
	}

	/** Touches the surface at an engine point (y up, in the 480x800 base size). */
	public static void touch(int action, float x, float y) {
		View view = surface();
		long now = SystemClock.uptimeMillis();
		// x scales from the 480 base width. y is flipped because engine y grows upward and view y
		// grows downward. On a 960x1600 view, engine (240, 200) becomes (480, 1200).
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
				view.getHeight() - y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a node as it lies on the screen. */
	public static void tap(Node node) {
		WYRect box = node.getBoundingBoxRelativeToWorld();
		tap(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	/** Taps the button whose selector names the given method. */
	public static void tap(String selector) {
		tap(button(scene(), selector));
	}

	public static Button button(Node root, String selector) {
		for (Button button : buttons(root))
			if (button.toString().contains("." + selector))
				return button;
		// The failure names the scene so the test report shows where the lookup ran.
		throw new AssertionError("No button " + selector + " in " + root);
	}

	public static List<Button> buttons(Node node) {
		List<Button> buttons = new ArrayList<Button>();
		// The walk is depth-first with a parent before its children. The indices that gridItem and
		// toIngredients use depend on this order.
		if (node instanceof Button)
			buttons.add((Button) node);
		for (Node child : node.getChildren())
			buttons.addAll(buttons(child));
		return buttons;
	}

	/** The running scene and its buttons, as the start command prints them. */
	public static String describe() {
		StringBuilder text = new StringBuilder("Running scene: " + scene());
		for (Button button : buttons(scene()))
			text.append("\n  ").append(button);
		return text.toString();
	}

	public static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	// ---- The way through the game, a scene at a time, as a player goes.

	public static MainActivity startGame() {
		return start(MainActivity.class).get();
	}

	public static void toFlavors() {
		tap("onPlayGameButtonClicked");
	}

	public static void toIngredients(int flavor) {
		toFlavors();
		// The index counts every button in the scene in tree order, not only the flavour buttons.
		tap(buttons(scene()).get(flavor));
	}

	public static void toMixing() {
		for (String ingredient : new String[] { "fridgeCoverSprite", "iceFridgeSprite", "milkFridgeSprite",
				"icecreamFridgeSprite", "sugarShelfSprite" })
			tap((Node) field(scene(), ingredient));
		tap("onSoftNextButtonClicked");
	}

	public static void toMugSelection() {
		tap("onIngMachinePushButtonPressed");
		tap("onSoftNextButtonClicked");
	}

	public static void toPouring(int mug) {
		tap("onMugsButtonClicked");
		tap(gridItem(mug));
		tap("onSoftNextButtonClicked");
	}

	public static void toDecoration() {
		tap("onJugClicked");
		tap("onSoftNextButtonClicked");
	}

	/** From the start to the decoration, with the first flavour and mug. */
	public static MainActivity playToDecoration() {
		MainActivity activity = startGame();
		toIngredients(0);
		toMixing();
		toMugSelection();
		toPouring(0);
		toDecoration();
		return activity;
	}

	/** The item button at this index of the open grid. */
	public static Button gridItem(int index) {
		GridLayer gridLayer = field(scene(), "gridLayer");
		// Only the grid view's buttons are counted, so index 0 is its first item in tree order.
		return buttons(gridLayer.gridView).get(index);
	}

	/** The messages a stand-in service or the engine's sound player logged under its tag. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// Messages are kept in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
}
