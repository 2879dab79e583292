/*
 * Robolectric tests for the game's final scene, which each test reaches by playing from the start
 * with the Game helper. Each test starts a fresh process with external storage mounted and
 * finishes a milkshake. It then checks one feature through taps, held touches and a paused main
 * looper: the saved screenshot, drinking and eating, sharing, the feedback dialogs or leaving the
 * scene. Scene state is read from private fields by name, and services are checked through the
 * messages they log.
 */
package com.peldara.maker.nuttyapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peldara.maker.nuttyapps.scenes.DecorationScene;
import com.peldara.maker.nuttyapps.scenes.EndGameScene;
import com.peldara.maker.nuttyapps.scenes.MainScene;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndGameTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		// Clearing the shared game data keeps an earlier test's choices out of this one; mounting
		// storage lets the end scene write its screenshot.
		Game.newProcess();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Plays to the end scene with two side orders, and an icing when asked for. */
	private EndGameScene finish(boolean withIcing) {
		// Each choice opens its grid with its button and taps an item by index, so the icing is
		// item 0 and the side orders are items 0 and 1.
		activity = Game.playToDecoration();
		if (withIcing) {
			Game.tap("onIcingButtonClicked");
			Game.tap(Game.gridItem(0));
		}
		for (int item = 0; item < 2; item++) {
			Game.tap("onSideOrderButtonClicked");
			Game.tap(Game.gridItem(item));
		}
		Game.tap("onSoftNextButtonClicked");
		return (EndGameScene) Game.scene();
	}

	private static File screenshot() {
		return new File(Environment.getExternalStorageDirectory(), "MilkshakeMaker/milkshake.png");
	}

	/**
	 * Advances the paused main looper's clock by the given time and runs every task due within it;
	 * this is how held touches get their ticks.
	 */
	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static float clipped(EndGameScene scene, String sprite, boolean height) {
		WYRect clip = ((Node) Game.field(scene, sprite)).getClipRect();
		// -1 stands for no clip rectangle at all; otherwise the clip's height or width is
		// returned.
		return clip == null ? -1 : height ? clip.size.height : clip.size.width;
	}

	@Test
	public void openingSavesTheScreenshotThenSlidesTheButtonsInAndAsksForAds() {
		EndGameScene scene = finish(false);

		assertTrue(screenshot().length() > 0);
		// Expected end positions of the slid-in buttons, in the 480x800 engine base size.
		assertEquals(60, ((Node) Game.field(scene, "eatButton")).getPositionX(), 0);
		assertEquals(420, ((Node) Game.field(scene, "fbButton")).getPositionX(), 0);
		assertEquals(760, ((Node) Game.field(scene, "drinkButton")).getPositionY(), 0);
		assertEquals(420, ((Node) Game.field(scene, "mainMenuButton")).getPositionX(), 0);
		assertTrue(Game.logs("Chartboost").contains("hasCachedInterstitial cb_end_loop: false"));
		assertTrue(Game.logs("NuttyAds").contains("showOverlayAd"));
	}

	@Test
	public void holdingTheStrawDrinksAStepATickUntilEmpty() {
		EndGameScene scene = finish(false);
		Sprite fill = Game.field(scene, "flavorSprite");
		Node straw = Game.field(scene, "strawSprite");
		WYRect box = straw.getBoundingBoxRelativeToWorld();
		float x = box.origin.x + box.size.width / 2, y = box.origin.y + box.size.height / 2;

		Game.touch(MotionEvent.ACTION_DOWN, x, y);
		wait(1000);
		// Holding the straw before the drink button does nothing: after a second the fill still
		// has no clip.
		assertEquals(-1, clipped(scene, "flavorSprite", true), 0);

		Game.tap("onDrinkButtonClicked");
		Game.touch(MotionEvent.ACTION_DOWN, x, y);
		wait(300);
		// After the drink button, 300 ms of holding leaves 97% of the fill height, three 1% steps.
		// Releasing stops the steps, so a further second changes nothing.
		assertEquals(fill.getHeight() / 100 * 97, clipped(scene, "flavorSprite", true), 0.01);
		Game.touch(MotionEvent.ACTION_UP, x, y);
		wait(1000);
		assertEquals(fill.getHeight() / 100 * 97, clipped(scene, "flavorSprite", true), 0.01);

		Game.touch(MotionEvent.ACTION_DOWN, x, y);
		wait(20000);
		// Twenty seconds covers the remaining steps. The fill settles at -1% of its height, and a
		// new hold after a release takes it no further.
		assertEquals(fill.getHeight() / 100 * -1, clipped(scene, "flavorSprite", true), 0.01);
		Game.touch(MotionEvent.ACTION_UP, x, y);
		Game.touch(MotionEvent.ACTION_DOWN, x, y);
		wait(1000);
		assertEquals(fill.getHeight() / 100 * -1, clipped(scene, "flavorSprite", true), 0.01);
		assertTrue(Game.logs("AudioManager").contains("playEffect sip"));
	}

	@Test
	public void eatingTakesSideOrdersAndTheIcingOnlyWithAnIcing() {
		EndGameScene scene = finish(true);
		List<Sprite> sideOrders = Game.field(scene, "eatableSpriteList");
		Sprite first = sideOrders.get(0);
		Node icing = Game.field(scene, "icingSprite");

		Game.tap("onEatButtonClicked");
		Game.tap(first);
		assertEquals(1, sideOrders.size());
		assertTrue(first.getParent() == null);
		Game.touch(MotionEvent.ACTION_DOWN, icing.getPositionX(), icing.getPositionY());
		wait(200);
		// The icing is eaten sideways: 200 ms of holding trims its clip width to 96%.
		assertEquals(icing.getWidth() / 100 * 96, clipped(scene, "icingSprite", false), 0.01);
		Game.touch(MotionEvent.ACTION_UP, icing.getPositionX(), icing.getPositionY());
		assertTrue(Game.logs("AudioManager").contains("playEffect eat_munch"));

		// A second play in the same test, without an icing: the same taps leave both side orders
		// in place.
		sideOrders = Game.field(finish(false), "eatableSpriteList");
		Game.tap("onEatButtonClicked");
		Game.tap(sideOrders.get(0));
		assertEquals(2, sideOrders.size());
	}

	@Test
	public void saveToGalleryWritesTheScreenshotAgain() {
		finish(false);
		assertTrue(screenshot().delete());

		Game.tap("onSaveGalleryButtonClicked");
		assertTrue(screenshot().exists());
	}

	@Test
	public void facebookSharesTheScreenshotOrElseTheLauncherIcon() {
		finish(false);

		Game.tap("onFacebookButtonClicked");
		String shared = " made a colorful milkshake in Milkshake Maker Game. Click here to see it.";
		// With the screenshot on disk the full 480x800 picture is shared; once it is deleted, a
		// 48x48 image is shared instead.
		assertEquals("updateTimelineWithPic \"" + shared + "\" 480x800", last(Game.logs("FacebookConnector")));

		assertTrue(screenshot().delete());
		Game.tap("onFacebookButtonClicked");
		assertEquals("updateTimelineWithPic \"" + shared + "\" 48x48", last(Game.logs("FacebookConnector")));
		assertTrue(Game.logs("Apsalar").contains("event EndGame>FB_share>Click"));
	}

	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	@Test
	public void feedbackLeadsToRatingOrToAMail() {
		finish(false);

		Game.tap("onFeedbackButtonClicked");
		Dialog feedback = ShadowDialog.getLatestDialog();
		assertNotNull(feedback.findViewById(com.talvavia.ads.R.id.feedbackYesButton));
		feedback.findViewById(com.talvavia.ads.R.id.feedbackYesButton).performClick();
		Dialog rating = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) rating.findViewById(com.talvavia.ads.R.id.feedbackRatingText)).getText().toString()
				.contains("Milkshake Maker"));
		rating.findViewById(com.talvavia.ads.R.id.feedbackRateAppButton).performClick();
		assertEquals("market://details?id=com.peldara.maker.nuttyapps",
				shadowOf(activity).getNextStartedActivity().getDataString());

		Game.tap("onFeedbackButtonClicked");
		ShadowDialog.getLatestDialog().findViewById(com.talvavia.ads.R.id.feedbackNoButton).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@mail.example", mail.getDataString());
		assertEquals("Feedback on Milkshake Maker", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// From here on, starting an activity that no app can answer throws, which sends the No
		// answer into the mail error alert.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Game.tap("onFeedbackButtonClicked");
		ShadowDialog.getLatestDialog().findViewById(com.talvavia.ads.R.id.feedbackNoButton).performClick();
		assertEquals("No mail app is set up to send your feedback.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		List<String> events = Game.logs("Apsalar");
		assertTrue(events.contains("event FEEDBACK>CLICK>Yes"));
		assertTrue(events.contains("event FEEDBACK>CLICK>RateApp"));
		assertTrue(events.contains("event FEEDBACK>CLICK>No"));
	}

	@Test
	public void mainMenuPopsBackToTheMenuAndBackReopensTheDecoration() {
		finish(false);
		// The back key leaves the end scene for the decoration. From there, next and the main-menu
		// button reach the menu scene without finishing the activity.
		Game.back(activity);
		assertTrue(Game.scene() instanceof DecorationScene);

		Game.tap("onSoftNextButtonClicked");
		Game.tap("onMainMenuButtonClicked");
		assertTrue(Game.scene() instanceof MainScene);
		assertFalse(activity.isFinishing());
	}
}
