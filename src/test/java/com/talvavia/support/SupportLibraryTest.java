/*
 * Tests the support library's scenes and ad handler inside the milkshake app under Robolectric.
 * Two nested scenes subclass the library the way a game would: OffersScene counts its showAd and
 * onEnd calls, and MenuScene records which menu callbacks fire. Together they show when the base
 * classes call into their subclasses. Each test starts after Game.newProcess, runs or pushes a
 * scene on the Director, and then drives it by tapping, by calling callbacks directly or by idling
 * the main looper.
 */
package com.talvavia.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.peldara.maker.nuttyapps.Game;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.handlers.AdsHandler;
import com.talvavia.support.scenes.BaseMainScene;
import com.talvavia.support.scenes.InterstitialAdScene;
import com.talvavia.support.test.TestActivity;
import com.talvavia.support.test.TestScene1;
import com.talvavia.support.test.TestScene2;
import com.talvavia.support.ui.LoadingInterface;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SupportLibraryTest {

	@Before
	public void setUp() {
		Game.newProcess();
	}

	/** An offers scene as a caller writes one. */
	public static class OffersScene extends InterstitialAdScene {
		/**
		 * How many times the base class called showAd and onEnd.
		 */
		int shown, ended;

		@Override
		public void showAd() {
			shown++;
		}

		@Override
		public void onEnd() {
			ended++;
		}
	}

	/** A main menu as a caller writes one. */
	public static class MenuScene extends BaseMainScene {
		/**
		 * Callback names in the order the taps reached them.
		 */
		final List<String> clicked = new ArrayList<String>();

		/**
		 * Adds the three menu buttons; Game.tap later finds each one by the callback names below.
		 */
		public MenuScene() {
			addPlayGameButton(240, 400, R.drawable.button_playgame_default, R.drawable.button_playgame_default);
			addMoreFunButton(80, 200, R.drawable.button_morefun_default, R.drawable.button_morefun_default, null);
			addStoreButton(400, 200, R.drawable.button_store_default, R.drawable.button_store_default);
		}

		public void onPlayGameButtonClicked() {
			clicked.add("play");
		}

		public void onMoreFunButtonClicked() {
			clicked.add("more fun");
		}

		public void onStoreButtonClicked() {
			clicked.add("store");
		}

		public void startAdsServices() {
		}

		public void loadInBackground() {
		}

		public void loadPostExecute() {
		}

		/**
		 * Package-private, so the test can open the base class's exit dialog with a font and a
		 * button image.
		 */
		void exitDialog() {
			showExitDialog("cookies.ttf", R.drawable.button_dialog_empty);
		}
	}

	@Test
	public void testActivityLoadsTestScene1AndBackClosesTheGame() {
		TestActivity activity = Game.start(TestActivity.class).get();

		assertTrue(Game.scene() instanceof TestScene1);
		int sprites = 0;
		for (Node child : Game.scene().getChildren())
			if (child instanceof Sprite)
				sprites++;
		// TestScene1 ends up with 1000 sprite children.
		assertEquals(1000, sprites);
		System.out.println(Game.describe());
		Game.back(activity);
		// Back on the library's test activity leaves no running scene and finishes the activity.
		assertNull(Game.scene());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void testScene1ShownWhileItLoadsAddsItsSpritesOnTheUiThread() throws InterruptedException {
		Game.startGame();
		ExecutorService worker = Executors.newSingleThreadExecutor();
		// AsyncTasks run on this single worker, so the background part of the load finishes on its
		// own thread while the main looper stays paused.
		ShadowPausedAsyncTask.overrideExecutor(worker);
		TestScene1 scene = new TestScene1();
		Node loadingLayer = Game.field(scene, "loadingLayer");
		Director.getInstance().runWithScene(scene);
		// shutdown followed by awaitTermination waits until the background load is done.
		worker.shutdown();
		assertTrue(worker.awaitTermination(60, TimeUnit.SECONDS));
		// With the main looper not yet run, the scene holds only its loading layer: the sprites
		// are added on the UI thread, not by the worker.
		assertEquals(1, scene.getChildren().size());

		// Running the posted work adds the 1000 sprites and detaches the loading layer, leaving
		// exactly 1000 children.
		Game.idle();
		assertEquals(1000, scene.getChildren().size());
		assertNull(loadingLayer.getParent());
	}

	@Test
	public void interstitialSceneShowsItsAdAndEndsOnce() {
		Game.startGame();
		OffersScene offers = new OffersScene();
		// The label text is already set after the constructor, while showAd has not yet been
		// called.
		assertEquals("Loading Offers. . .", ((Label) Game.field(offers, "adInfoLabel")).getText());
		assertEquals(0, offers.shown);

		// Pushing the scene calls showAd once.
		Director.getInstance().pushScene(offers);
		assertEquals(1, offers.shown);
		// Failure, dismissal, a delayed action and the close button all run, yet onEnd fires once.
		offers.onInterstitialFailed();
		offers.onInterstitialDismissed();
		offers.startDelayedAction(1f);
		offers.onCloseButtonClicked();
		assertEquals(1, offers.ended);
	}

	@Test
	public void baseMainSceneButtonsAndExitDialog() {
		Game.startGame();
		Scene menu = Game.scene();
		MenuScene scene = new MenuScene();
		// Pushed over the game's menu, so Yes on the exit dialog pops back to that menu.
		Director.getInstance().pushScene(scene);

		Game.tap("onPlayGameButtonClicked");
		Game.tap("onMoreFunButtonClicked");
		Game.tap("onStoreButtonClicked");
		assertEquals(List.of("play", "more fun", "store"), scene.clicked);

		scene.exitDialog();
		Game.tap(Game.button((Dialog) Game.field(Director.getInstance(), "dialog"), "onNOButton"));
		// No leaves the pushed scene running and enabled.
		assertSame(scene, Game.scene());
		assertTrue(scene.isEnabled());
		scene.exitDialog();
		Game.tap(Game.button((Dialog) Game.field(Director.getInstance(), "dialog"), "onYESButton"));
		assertSame(menu, Game.scene());
	}

	@Test
	public void testScene2RunsItsStepsAfterItsBlinkAndLeaves() {
		Game.startGame();
		final List<String> steps = new ArrayList<String>();
		TestScene2 layer = new TestScene2(new LoadingInterface() {
			public void loadInBackground() {
				steps.add("background");
			}

			public void loadPostExecute() {
				steps.add("post execute");
			}
		});
		// Building the layer runs neither step.
		assertTrue(steps.isEmpty());

		// Adding it to a scene runs the background step, then the post-execute step, after which
		// the layer has removed itself.
		Game.scene().addChild(layer);
		assertEquals(List.of("background", "post execute"), steps);
		assertNull(layer.getParent());
	}

	@Test
	public void adsHandlerCallsReachTheirServices() {
		MainActivity activity = Game.startGame();
		AdsHandler ads = activity.getAdHandlerReference();

		ads.setGravity(AdsHandler.GRAVITY_TOP_LEFT);
		ads.showChartBoostMoreApps();
		ads.sendApsalarEvent("level", 3, "Level>Done");
		ads.logEvent("Level finished");
		ads.loadChartboostAds();
		ads.showChartBoostInterstitial();
		// Idling runs the work these calls posted to the main looper.
		Game.idle();

		AdView banner = null;
		FrameLayout content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				banner = (AdView) content.getChildAt(i);
		// GRAVITY_TOP_LEFT gives the banner TOP|LEFT layout gravity.
		assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(Game.logs("Chartboost").contains("showMoreApps"));
		assertTrue(Game.logs("Chartboost").contains("cacheInterstitial"));
		assertTrue(Game.logs("Chartboost").contains("hasCachedInterstitial: false"));
		// showInterstitial is never logged because the Chartboost class here reports no cached
		// interstitial.
		assertFalse(Game.logs("Chartboost").contains("showInterstitial"));
		// Apsalar receives the event name and a JSON object holding the value under the given key.
		assertTrue(Game.logs("Apsalar").contains("event Level>Done {\"level\":3}"));
		assertTrue(Game.logs("FlurryAgent").contains("logEvent Level finished"));
	}
}
