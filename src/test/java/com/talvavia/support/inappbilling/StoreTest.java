/*
 * Tests the in-app billing store, IABActivity, opened on top of a freshly started game. openStore
 * builds the store with or without an item_id extra and idles, so the requests it makes on start
 * are sent. deliver reports a PURCHASED response through IABResponseHandler, and asked counts
 * IABService log lines with a given prefix, which is how the tests see what was requested. Rows
 * are built fresh from the list adapter, and unlock state is read from SharedGameData and the save
 * file.
 */
package com.talvavia.support.inappbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldara.maker.nuttyapps.Game;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.model.Mug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * The game activity started in setUp; it is the context for store intents and for the manager.
	 */
	private MainActivity game;

	@Before
	public void setUp() {
		Game.newProcess();
		game = Game.startGame();
	}

	/** Opens the store as the menu's Store button does, or as a locked item does with its package. */
	private ActivityController<IABActivity> openStore(String itemId) {
		Intent intent = new Intent(game, IABActivity.class);
		if (itemId != null)
			intent.putExtra("item_id", itemId);
		ActivityController<IABActivity> store = Robolectric.buildActivity(IABActivity.class, intent).setup();
		// Idling lets the store finish the work it posts on start, such as the purchase request
		// for a given item.
		Game.idle();
		return store;
	}

	private static View row(IABActivity store, int position) {
		ListView list = store.findViewById(R.id.iabPurchaseItemsListview);
		// A fresh view from the adapter for that position, so it shows the current purchase state
		// rather than what was last drawn.
		return list.getAdapter().getView(position, null, list);
	}

	private static int shown(View view, int id) {
		return view.findViewById(id).getVisibility();
	}

	private static void deliver(String itemId) {
		// Reports the item as PURCHASED through IABResponseHandler, then idles so the unlock and
		// the list update run.
		IABResponseHandler.purchaseResponse(IABConstants.PurchaseState.PURCHASED, itemId, 1, System.currentTimeMillis(), null);
		Game.idle();
	}

	private static long asked(String what) {
		// Counts rather than just finds, so the tests can show that a request was made once and
		// not again.
		return Game.logs("IABService").stream().filter(m -> m.startsWith(what)).count();
	}

	@Test
	public void listsTheDealsWithImagesPricesAndMarks() {
		IABActivity store = openStore(null).get();

		ListView list = store.findViewById(R.id.iabPurchaseItemsListview);
		assertEquals(5, list.getAdapter().getCount());
		// Row order: icings, addons, side orders, mugs, straws.
		int[] images = { R.drawable.store_unlock_icings, R.drawable.store_unlock_addons, R.drawable.store_unlock_sideorders,
				R.drawable.store_unlock_mugs, R.drawable.store_unlock_straws };
		for (int position = 0; position < 5; position++) {
			View row = row(store, position);
			ImageView image = row.findViewById(R.id.iabUnlockItemImage);
			assertEquals(images[position], shadowOf(image.getDrawable()).getCreatedFromResId());
			assertEquals("$2.99", ((TextView) row.findViewById(R.id.iabItemPriceText)).getText().toString());
			assertEquals(View.GONE, shown(row, R.id.iabPurchasedItemText));
		}
		// The all-items deal has its own price and purchased mark outside the list.
		assertEquals("$9.99", ((TextView) store.findViewById(R.id.iabAllItemsPriceText)).getText().toString());
		assertEquals(View.GONE, store.findViewById(R.id.iabPurchasedAllText).getVisibility());
	}

	@Test
	public void aLockedItemsPackageIsAskedForAndAnsweredUnpaid() {
		// An item_id makes the store ask for that package at once. The billing service here
		// answers unpaid, so the store shows Purchase Failed.
		openStore("all_mugs_package");

		assertEquals(1, asked("requestPurchase all_mugs_package: unpaid"));
		assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
		// subList(3, 10) covers mugs 3 to 9, the seven past the three defaults; all must stay
		// locked.
		for (Mug mug : SharedGameData.getInstance().mugsList.subList(3, 10))
			assertTrue(mug.isLocked());
	}

	@Test
	public void aDeliveredPurchaseUnlocksMarksAndSaves() {
		IABActivity store = openStore(null).get();

		deliver("all_mugs_package");
		// The mugs package unlocks every mug.
		for (Mug mug : SharedGameData.getInstance().mugsList)
			assertFalse(mug.isLocked());
		// Row 3, the mugs, now shows its purchased mark; row 0, the icings, does not.
		assertEquals(View.VISIBLE, shown(row(store, 3), R.id.iabPurchasedItemText));
		assertEquals(View.GONE, shown(row(store, 0), R.id.iabPurchasedItemText));
		// The purchase is written to the player state file right away.
		assertTrue(store.getFileStreamPath("playerStateMilkshakeMaker").exists());

		// The all-items deal unlocks a high index in each of the other lists and shows the
		// all-purchased mark.
		deliver("all_items_package");
		assertFalse(SharedGameData.getInstance().icingsList.get(11).isLocked());
		assertFalse(SharedGameData.getInstance().sideOrdersList.get(15).isLocked());
		assertFalse(SharedGameData.getInstance().addonsList.get(11).isLocked());
		assertFalse(SharedGameData.getInstance().strawsList.get(11).isLocked());
		assertEquals(View.VISIBLE, store.findViewById(R.id.iabPurchasedAllText).getVisibility());
	}

	@Test
	public void lockedDealsAreAskedForAndBoughtOnesAreNot() {
		IABActivity store = openStore(null).get();
		ListView list = store.findViewById(R.id.iabPurchaseItemsListview);

		// Both deals start locked, so each click sends one request.
		store.findViewById(R.id.iabUnlockAllButton).performClick();
		list.performItemClick(null, 0, 0);
		assertEquals(1, asked("requestPurchase all_items_package"));
		assertEquals(1, asked("requestPurchase all_icings_package"));

		deliver("all_icings_package");
		list.performItemClick(null, 0, 0);
		// Once bought, the icings row answers with a toast and sends no second request.
		assertEquals("Item Already Purchased.", ShadowToast.getTextOfLatestToast());
		deliver("all_items_package");
		// Cleared so the toast checked next can only come from the unlock-all click, not from the
		// earlier icings toast with the same text.
		ShadowToast.reset();
		store.findViewById(R.id.iabUnlockAllButton).performClick();
		assertEquals("Item Already Purchased.", ShadowToast.getTextOfLatestToast());
		// The counts are unchanged: no request was repeated for a bought deal.
		assertEquals(1, asked("requestPurchase all_items_package"));
		assertEquals(1, asked("requestPurchase all_icings_package"));
	}

	@Test
	public void transactionsAreRestoredOnce() {
		// Opening and fully closing the store sets the player's restoreTransactions flag.
		openStore(null).pause().stop().destroy();
		assertTrue(SharedGameData.getInstance().player.restoreTransactions);

		openStore(null);
		// Across both openings, restoreTransactions is asked for once.
		assertEquals(1, asked("restoreTransactions"));
	}

	@Test
	public void aBoughtDealStaysBoughtAfterARestart() {
		openStore(null);
		deliver("all_straws_package");

		// After a fresh process and start, the straws deal, straw 11 and row 4 must still show as
		// bought.
		Game.newProcess();
		game = Game.startGame();
		assertFalse(SharedGameData.getInstance().packageDealsList.get(5).isLocked());
		assertFalse(SharedGameData.getInstance().strawsList.get(11).isLocked());
		assertEquals(View.VISIBLE, shown(row(openStore(null).get(), 4), R.id.iabPurchasedItemText));
	}

	@Test
	public void managerAsksTheSameServiceAndShowsItsDialogs() {
		// Drives the manager directly, with an observer registered on the main looper, instead of
		// going through the store screen.
		IABManager manager = IABManager.getInstance(game, null);
		IABObserver observer = manager.new ItemPurchaseObserverTemplate(game, new Handler(Looper.getMainLooper()));
		IABResponseHandler.register(observer);

		// The billing service answers unpaid, so the observer's toast reports a failed request.
		manager.purchaseItem("all_addons_package", IABConstants.Managed.MANAGED);
		Game.idle();
		assertEquals(1, asked("requestPurchase all_addons_package: unpaid"));
		assertEquals("Purchase Request Failed.", ShadowToast.getTextOfLatestToast());

		manager.showPrchaseItemDialog("all_straws_package", IABConstants.Managed.MANAGED, "Straws", "Buy them?");
		// Confirming the purchase dialog sends the same kind of request the manager sends
		// directly.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertEquals(1, asked("requestPurchase all_straws_package"));

		manager.showAlreadyPurchasedDialog("Straws", "Already yours.");
		assertEquals("Already yours.", message());
		manager.showHelpDialog(IABManager.DIALOG_CANNOT_CONNECT_ID);
		assertEquals(game.getString(R.string.cannot_connect_message), message());

		// Each of these is asked for once, and the results come back as toasts.
		manager.checkInAppBillingSupported();
		manager.restorePurchasedItems();
		Game.idle();
		assertEquals(1, asked("checkBillingSupported inapp"));
		assertEquals(1, asked("restoreTransactions"));
		assertEquals("Restore Transactions Request Sent is to Google Paly.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("Android Market Billing is supported on your device"));
	}

	private static String message() {
		// The message of the most recent AlertDialog, read through its Robolectric shadow.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getMessage().toString();
	}
}
