/*
 * Drives the milkshake game end to end under Robolectric through the Game helper. Each test starts
 * the main activity and walks the scenes in play order (menu, flavor, ingredients, mixing, mug,
 * pouring, decoration, end) by tapping buttons and grid items by name. It then checks which scene
 * is showing, the shared player's choices, store intents, and the ad and audio logs. Every test
 * begins after Game.newProcess, and the save tests call it again between two starts. The
 * toIngredients, toMixing, toMugSelection and toPouring helpers are always chained in that order,
 * each going on from the scene the one before it left.
 */
package com.peldara.maker.nuttyapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.layers.GridLayer;
import com.peldara.maker.nuttyapps.model.Player;
import com.peldara.maker.nuttyapps.scenes.AddIngredientsScene;
import com.peldara.maker.nuttyapps.scenes.DecorationScene;
import com.peldara.maker.nuttyapps.scenes.EndGameScene;
import com.peldara.maker.nuttyapps.scenes.FlavorSelectionScene;
import com.peldara.maker.nuttyapps.scenes.MainScene;
import com.peldara.maker.nuttyapps.scenes.MixIngredientsScene;
import com.peldara.maker.nuttyapps.scenes.MugSelectionScene;
import com.peldara.maker.nuttyapps.scenes.PouringScene;
import com.talvavia.support.inappbilling.IABActivity;
import com.talvavia.support.layers.HudLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PlayThroughTest {

	@Before
	public void setUp() {
		Game.newProcess();
	}

	/**
	 * Looked up on every call rather than kept in a field, so a test that starts the game again
	 * reads whatever player getInstance returns at that point.
	 */
	private static Player player() {
		return SharedGameData.getInstance().player;
	}

	/**
	 * Takes the next intent Robolectric recorded for the activity, which also removes it from the
	 * shadow's queue, and fails unless it targets IABActivity. Callers then read its item_id extra
	 * to see which package the store was opened for; the plain Store button sends none.
	 */
	private static Intent storeIntent(MainActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(IABActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * True when the HUD's next button is visible, reached through the current scene's hudLayer and
	 * that layer's nextButton field. The tests use it as the sign that a step's work is done.
	 */
	private static boolean nextShown() {
		HudLayer hudLayer = Game.field(Game.scene(), "hudLayer");
		return ((Node) Game.field(hudLayer, "nextButton")).isVisible();
	}

	@Test
	public void startLoadsTheMenuBehindTheLoadingScreen() {
		MainActivity activity = Game.startGame();

		assertTrue(Game.scene() instanceof MainScene);
		assertTrue(Game.scene().isEnabled());
		// The menu has three buttons; the next test taps each of them by its callback name.
		assertEquals(3, Game.buttons(Game.scene()).size());
		// A detached loading layer shows that loading finished and the layer was removed, not just
		// hidden.
		assertNull(((Node) Game.field(Game.scene(), "loadingLayer")).getParent());
		// Each named frame must already be found in ZwoptexManager once the menu is up.
		for (String frame : new String[] { "icing_1.png", "mug_table.png", "sideorder_1.png", "straw_1.png" })
			assertNotNull(frame, ZwoptexManager.getSpriteFrame(frame));
		assertEquals(Arrays.asList("mug_1", "mug_2", "mug_3"), player().glassIdsList);
		// Counted through a HashSet, so this checks for six distinct flavor ids; a repeated id
		// would make the count smaller.
		assertEquals(6, new HashSet<String>(player().flavorIdsList).size());
		assertEquals(Arrays.asList("straw_1", "straw_2", "straw_3", "straw_4"), player().strawIdsList);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner must be the last child of the content view, so it is added after the game
		// view and drawn over it.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
		assertTrue(Game.logs("AudioManager").contains("playBackgroundMusic background_final"));
		// Prints the scene tree to the test output only; nothing is asserted on it.
		System.out.println(Game.describe());
	}

	@Test
	public void menuButtonsAndExitDialog() {
		MainActivity activity = Game.startGame();

		Game.tap("onPlayGameButtonClicked");
		assertTrue(Game.scene() instanceof FlavorSelectionScene);
		Game.back(activity);
		assertTrue(Game.scene() instanceof MainScene);

		Game.tap("onMoreFunButtonClicked");
		// The first More Fun tap opens a Play Store search for the publisher.
		assertEquals("market://search?q=pub:Example Games", shadowOf(activity).getNextStartedActivity().getDataString());
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
		// no activity handles. The second tap therefore takes the app's not-found path and shows a
		// toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Game.tap("onMoreFunButtonClicked");
		assertEquals("Google Store App not found!", ShadowToast.getTextOfLatestToast());

		Game.tap("onStoreButtonClicked");
		// The menu's Store button opens the whole store, so no item_id extra is sent.
		assertNull(storeIntent(activity).getStringExtra("item_id"));

		Game.back(activity);
		// Back on the menu opens the exit dialog, kept in the Director's dialog field, and
		// disables the scene under it.
		Dialog dialog = Game.field(Director.getInstance(), "dialog");
		assertFalse(Game.scene().isEnabled());
		// No removes the dialog and re-enables the menu without finishing the activity.
		Game.tap(Game.button(dialog, "onNOButton"));
		assertNull(Game.field(Director.getInstance(), "dialog"));
		assertTrue(Game.scene() instanceof MainScene);
		assertTrue(Game.scene().isEnabled());
		assertFalse(activity.isFinishing());

		Game.back(activity);
		// Here Yes finishes the activity; in the support library test the same dialog pops a
		// pushed scene instead.
		Game.tap(Game.button((Dialog) Game.field(Director.getInstance(), "dialog"), "onYESButton"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void flavorPickStoresItAndOpensTheIngredients() {
		MainActivity activity = Game.startGame();
		// Picks the flavor at index 2, then goes on to the ingredients.
		Game.toIngredients(2);

		// assertSame: the player holds the very flavor object from flavorsList, not an equal copy.
		assertSame(SharedGameData.getInstance().flavorsList.get(2), player().flavorUsed);
		assertTrue(Game.scene() instanceof AddIngredientsScene);
		// Each back steps one scene back: from ingredients to flavors, then from flavors to the
		// menu.
		Game.back(activity);
		assertTrue(Game.scene() instanceof FlavorSelectionScene);
		Game.back(activity);
		assertTrue(Game.scene() instanceof MainScene);
	}

	@Test
	public void ingredientsGoInOnlyInTheirOrder() {
		Game.startGame();
		Game.toIngredients(0);
		Node scene = Game.scene();

		// Opens the fridge. The milk tapped next is still refused, because in the accepted order
		// ice comes first.
		Game.tap((Node) Game.field(scene, "fridgeCoverSprite"));
		Node milk = Game.field(scene, "milkFridgeSprite");
		// Milk before ice is ignored: its flag stays false and its sprite stays a direct child of
		// the scene.
		Game.tap(milk);
		assertFalse((Boolean) Game.field(scene, "isMilkAdded"));
		assertSame(scene, milk.getParent());

		// The accepted order is ice, milk, then ice cream.
		for (String ingredient : new String[] { "iceFridgeSprite", "milkFridgeSprite", "icecreamFridgeSprite" })
			Game.tap((Node) Game.field(scene, ingredient));
		assertTrue((Boolean) Game.field(scene, "isIcecreamAdded"));
		// The three fridge items are not enough; next appears only after the sugar from the shelf.
		assertFalse(nextShown());
		Game.tap((Node) Game.field(scene, "sugarShelfSprite"));
		assertTrue(nextShown());
		assertTrue(Game.logs("AudioManager").containsAll(Arrays.asList("playEffect ice_cube_fall",
				"playEffect milk_pour", "playEffect sugar_fall")));

		Game.tap("onSoftNextButtonClicked");
		assertTrue(Game.scene() instanceof MixIngredientsScene);
	}

	@Test
	public void mixingRunsToItsEndAndTheMiddleInterstitialShowsOnce() {
		MainActivity activity = Game.startGame();
		Game.toIngredients(0);
		Game.toMixing();
		assertFalse(nextShown());

		// One push of the machine button runs the mix to its end within the tap: next appears, the
		// mixer sound is logged and the device vibrates.
		Game.tap("onIngMachinePushButtonPressed");
		assertTrue(nextShown());
		assertTrue(Game.logs("AudioManager").contains("playEffect mixer_final"));
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The shadow reports the length of the last vibrate call, here 10000 ms.
		assertEquals(10000, shadowOf(vibrator).getMilliseconds());

		Game.tap("onSoftNextButtonClicked");
		assertTrue(Game.scene() instanceof MugSelectionScene);
		Game.back(activity);
		assertTrue(Game.scene() instanceof MixIngredientsScene);
		// Counted after going forward and coming back, a single showOverlayAd log shows that
		// returning to mixing does not show the interstitial again.
		assertEquals(1, Game.logs("NuttyAds").stream().filter(m -> m.equals("showOverlayAd")).count());
		Game.back(activity);
		assertTrue(Game.scene() instanceof AddIngredientsScene);
	}

	@Test
	public void mugShelfChoosesUnlockedMugsAndSendsLockedOnesToTheStore() {
		MainActivity activity = Game.startGame();
		Game.toIngredients(0);
		Game.toMixing();
		Game.toMugSelection();

		Game.tap("onMugsButtonClicked");
		GridLayer gridLayer = Game.field(Game.scene(), "gridLayer");
		// The mug grid offers ten mugs.
		assertEquals(10, Game.buttons(gridLayer.gridView).size());
		// Item 1 is among the three default mugs mug_1 to mug_3, so it is chosen. The player's mug
		// becomes mug_2 and the grid is detached.
		Game.tap(Game.gridItem(1));
		assertEquals("mug_2", player().mugUsed.getId());
		assertTrue(((Sprite) Game.field(Game.scene(), "mugSprite")).isVisible());
		assertNull(gridLayer.gridView.getParent());

		Game.tap("onMugsButtonClicked");
		// Item 4 lies past the three default mugs. The tap opens the store for the mugs package
		// and leaves mug_2 in use.
		Game.tap(Game.gridItem(4));
		assertEquals("all_mugs_package", storeIntent(activity).getStringExtra("item_id"));
		assertEquals("mug_2", player().mugUsed.getId());

		Game.tap("onMugsButtonClicked");
		// Read again after reopening, so the detach check below is made on the grid now showing.
		gridLayer = Game.field(Game.scene(), "gridLayer");
		Game.tap("onCrossButtonClicked");
		assertNull(gridLayer.gridView.getParent());
		// Closing with the cross keeps the earlier mug_2 choice, so next stays visible.
		assertTrue(nextShown());
		Game.tap("onSoftNextButtonClicked");
		assertTrue(Game.scene() instanceof PouringScene);
	}

	@Test
	public void pouringFillsTheChosenMugInTheFlavourColour() {
		MainActivity activity = Game.startGame();
		Game.toIngredients(3);
		Game.toMixing();
		Game.toMugSelection();
		// Flavor index 3 and mug index 2 are chosen on the way here.
		Game.toPouring(2);
		Sprite fill = Game.field(Game.scene(), "flavorSprite");
		// The fill is shown through a clip rect that starts at height 0, an empty mug.
		assertEquals(0, fill.getClipRect().size.height, 0);
		assertFalse(nextShown());

		Game.tap("onJugClicked");
		// After the jug tap the clip height equals the sprite height, so the mug is completely
		// filled by the time the tap returns.
		assertEquals(fill.getHeight(), fill.getClipRect().size.height, 0);
		// The fill is tinted with flavor 3's own color object.
		assertSame(SharedGameData.getInstance().flavorsList.get(3).getColor(), fill.getColor());
		assertTrue(Game.logs("AudioManager").contains("playEffect milkshake_pour_effect"));
		// Mug index 2 is mug_3, the frame the mug sprite now shows.
		assertEquals("mug_3", ((Sprite) Game.field(Game.scene(), "mugSprite")).makeFrame().getName());

		Game.tap("onSoftNextButtonClicked");
		assertTrue(Game.scene() instanceof DecorationScene);
		Game.back(activity);
		assertTrue(Game.scene() instanceof PouringScene);
		Game.back(activity);
		assertTrue(Game.scene() instanceof MugSelectionScene);
	}

	@Test
	public void decorationPlacesIcingStrawAddonsAndSideOrders() {
		// playToDecoration runs the whole earlier path in one call.
		MainActivity activity = Game.playToDecoration();

		Game.tap("onIcingButtonClicked");
		Game.tap(Game.gridItem(1));
		// Grid items are zero-based: icing item 1 gives icing_2 and straw item 2 gives straw_3.
		assertEquals("icing_2", player().icingUsed.getId());
		assertTrue(((Sprite) Game.field(Game.scene(), "icingSprite")).isVisible());
		Game.tap("onStrawButtonClicked");
		Game.tap(Game.gridItem(2));
		assertEquals("straw_3", player().strawUsed.getId());

		Game.tap("onAddonButtonClicked");
		Game.tap(Game.gridItem(0));
		Game.tap("onAddonButtonClicked");
		Game.tap(Game.gridItem(1));
		// Each addon tap adds one addon, so two taps give two.
		assertEquals(2, player().usedAddonsList.size());
		// Drags from 240,400 to 280,440. The checks need addon 0 to be the one under the
		// touch-down point, and it must end at the touch-up point within half a pixel.
		Game.touch(MotionEvent.ACTION_DOWN, 240, 400);
		Game.touch(MotionEvent.ACTION_MOVE, 260, 420);
		Game.touch(MotionEvent.ACTION_MOVE, 280, 440);
		Game.touch(MotionEvent.ACTION_UP, 280, 440);
		assertEquals(280, player().usedAddonsList.get(0).getPositionX(), 0.5);
		assertEquals(440, player().usedAddonsList.get(0).getPositionY(), 0.5);

		// Side order items 0, 1 and 2 are each tapped once, yet only sideorder_1 and sideorder_3
		// are stored, so the tap on item 1 adds nothing.
		for (int item = 0; item < 3; item++) {
			Game.tap("onSideOrderButtonClicked");
			Game.tap(Game.gridItem(item));
		}
		assertEquals(2, player().usedSideOrdersList.size());
		assertEquals("sideorder_1", player().usedSideOrdersList.get(0).getId());
		assertEquals("sideorder_3", player().usedSideOrdersList.get(1).getId());

		Game.tap("onIcingButtonClicked");
		// Item 6 is locked: the store opens for the icings package and icing_2 stays in use.
		Game.tap(Game.gridItem(6));
		assertEquals("all_icings_package", storeIntent(activity).getStringExtra("item_id"));
		assertEquals("icing_2", player().icingUsed.getId());

		Game.tap("onSoftNextButtonClicked");
		assertTrue(Game.scene() instanceof EndGameScene);
		// Two backs go from the end scene to decoration, then to pouring.
		Game.back(activity);
		Game.back(activity);
		assertTrue(Game.scene() instanceof PouringScene);
	}

	@Test
	public void pausingSavesThePlayerAndTheNextStartRestoresIt() {
		// start, unlike startGame, returns the controller, so the test can drive pause, stop and
		// destroy itself.
		ActivityController<MainActivity> first = Game.start(MainActivity.class);
		// The pause that follows must write the save file; its existence is checked right after.
		SharedGameData.getInstance().unlockAllStraws();
		first.pause();
		assertTrue(first.get().getFileStreamPath("playerStateMilkshakeMaker").exists());
		first.stop().destroy();

		// A fresh process followed by a normal start, so the straw check below sees what survives
		// the restart.
		Game.newProcess();
		Game.startGame();
		// Straw 11 lies past the four default straws, so only unlockAllStraws unlocks it. Mug 9
		// must stay locked, showing that only the straws changed.
		assertFalse(SharedGameData.getInstance().strawsList.get(11).isLocked());
		assertTrue(SharedGameData.getInstance().mugsList.get(9).isLocked());
	}

	@Test
	public void aBlankOrBrokenSaveFileStartsWithTheDefaults() throws IOException {
		// An empty file and a JSON object cut off in the middle of a list. Both must still start
		// with the default menu and mugs.
		for (String saved : new String[] { "", "{\"flavorIdsList\":[\"flavor_1\"" }) {
			// newProcess runs before each file is written, so each case starts on its own.
			Game.newProcess();
			Files.write(RuntimeEnvironment.getApplication().getFileStreamPath("playerStateMilkshakeMaker").toPath(),
					saved.getBytes());
			Game.startGame();
			assertEquals(3, Game.buttons(Game.scene()).size());
			assertEquals(Arrays.asList("mug_1", "mug_2", "mug_3"), player().glassIdsList);
		}
	}
}
