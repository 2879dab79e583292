/*
 * Shows the game's package deals from SharedGameData.packageDealsList and buys them through
 * IABService. Entry 0 drives the unlock-everything button and its price, and entries from index 1
 * fill the list. An inner IABPurchaseObserver is registered with IABResponseHandler and receives
 * the billing results. When an item reaches PURCHASED, it unlocks the matching content in
 * SharedGameData, rebuilds the list, records the product id on the player and saves the player
 * state. The observer is registered in onCreate and onStart and unregistered in onStop, and the
 * service is unbound in onDestroy. An "item_id" intent extra starts a purchase as soon as the
 * screen is created.
 */
package com.talvavia.support.inappbilling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.peldara.maker.nuttyapps.R;
import com.peldara.maker.nuttyapps.data.SharedGameData;
import com.peldara.maker.nuttyapps.model.PackageDeal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IABActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private static final String tag = "IABActivity";

	/** Dialog for billing not supported case. */
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	/** Dialog for subscription not supported case. */
	public static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;

	/** Dialog for connection error. */
	public static final int DIALOG_CANNOT_CONNECT_ID = 1;

	private ListView purchaseableItemListView;
	/**
	 * Adapter backed by purchaseableArrayList, so rebuilding that list and calling
	 * notifyDataSetChanged refreshes the ListView.
	 */
	private PurchaseableListAdapter purchaseableListAdapter;
	/**
	 * Holds packageDealsList entries from index 1 onward; getView reads rows straight from it, so
	 * it must always match the adapter's contents.
	 */
	private ArrayList<PackageDeal> purchaseableArrayList;

	private Button unlockEverythingButton;
	private TextView purchasedEverythingText,allItemsPriceText;

	/**
	 * A {@link IABObserver} is used to get callbacks when Android Market sends
	 * messages to this application so that we can update the UI.
	 */
	private IABPurchaseObserver iabObserver;
	/**
	 * Created in onCreate, so it is tied to the thread running onCreate; it is handed to the
	 * observer's constructor.
	 */
	private Handler mHandler;

	/**
	 * One service per activity; its context is set before any billing call and it is unbound in
	 * onDestroy.
	 */
	private IABService iabService;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iab_main_layout);
		mHandler = new Handler();
		iabObserver = new IABPurchaseObserver(mHandler);
		iabService = new IABService();
		// The context must be set before checkBillingSupported and requestPurchase are called
		// below.
		iabService.setContext(this);

		// Views, adapter and list are built before the observer is registered, because its
		// purchase callback calls setPurchaseableItems and updates the views.
		setContents();

		IABResponseHandler.register(iabObserver);

		// A false return means the support request could not be made at all; the actual supported
		// or unsupported answer is handled in onBillingSupported.
		if (!iabService.checkBillingSupported("inapp"))
		{
			showDialog(DIALOG_CANNOT_CONNECT_ID);
		}

		// Optional extra; a null or empty id opens the store without starting a purchase.
		final String itemId = getIntent().getStringExtra("item_id");

		if(itemId != null && itemId.length() > 0)
		{
			purchaseItem(itemId);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		IABResponseHandler.register(iabObserver);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Pairs with the registration in onStart.
		IABResponseHandler.unregister(iabObserver);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The activity makes no further billing calls after this point.
		iabService.unbind();

	}

	/**
	 * Stays null, so every purchase request here passes a null developer payload.
	 */
	private String payloadContents = null;

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.iabUnlockAllButton:
		Apsalar.event("Store> Unlock_all >Click");

		// Stays false when no "all_items_package" entry exists, and that case shows the
		// already-purchased toast.
		boolean isLocked = false;

		for(int i=0; i<SharedGameData.getInstance().packageDealsList.size(); i++)
		{
			if(SharedGameData.getInstance().packageDealsList.get(i).getId().equalsIgnoreCase("all_items_package"))
			{
				isLocked = SharedGameData.getInstance().packageDealsList.get(i).isLocked();
				break;
			}
		}
		// Buys entry 0, the same entry whose price setContents shows next to the button.
		if(isLocked)
			purchaseItem(SharedGameData.getInstance().packageDealsList.get(0).getId());
		else
			Toast.makeText(this, "Item Already Purchased.", Toast.LENGTH_SHORT).show();
		break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position, long id)
	{
		// Position indexes purchaseableArrayList, which is one behind packageDealsList: row 0 is
		// deal 1, because entry 0 is left out.
		if(purchaseableArrayList.get(position).isLocked())
		{
			// purchaseable item is locked yet

			if(purchaseableArrayList.get(position).equals(1))
			{
				Apsalar.event("Store> flavors >Click");
			}
			else if(purchaseableArrayList.get(position).equals(2))
			{
				Apsalar.event("Store> stick >Click");
			}
			else if(purchaseableArrayList.get(position).equals(3))
			{
				Apsalar.event("Store> add_on >Click ");
			}
			else if(purchaseableArrayList.get(position).equals(4))
			{
				Apsalar.event("Store> topping >Click");
			}
			else if(purchaseableArrayList.get(position).equals(5))
			{
				Apsalar.event("Store> scene >Click");
			}

			// The result arrives later through the observer; nothing is unlocked here.
			purchaseItem(purchaseableArrayList.get(position).getId());

		}
		else
		{
			// purchaseable item already bought
			Toast.makeText(this, "Item Already Purchased.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requires packageDealsList to hold at least one entry, since get(0) supplies the unlock-all
	 * price.
	 */
	private void setContents()
	{
		unlockEverythingButton = (Button)findViewById(R.id.iabUnlockAllButton);
		unlockEverythingButton.setOnClickListener(this);

		purchasedEverythingText = (TextView)findViewById(R.id.iabPurchasedAllText);
		allItemsPriceText = (TextView)findViewById(R.id.iabAllItemsPriceText);
		// Plain string concatenation: the price value is shown exactly as stored, after a "$".
		allItemsPriceText.setText("$" + SharedGameData.getInstance().packageDealsList.get(0).getPackagePrice());

		// Runs before the list is filled; it reads only the lock state of "all_items_package".
		setPurchasedTextToEverythingButton();

		purchaseableItemListView = (ListView)findViewById(R.id.iabPurchaseItemsListview);
		purchaseableItemListView.setOnItemClickListener(this);

		purchaseableArrayList = new ArrayList<PackageDeal>();
		purchaseableListAdapter = new PurchaseableListAdapter(this, R.layout.iab_list_item_layout, purchaseableArrayList);

		purchaseableItemListView.setAdapter(purchaseableListAdapter);

		setPurchaseableItems();
	}
	/**
	 * The label starts hidden and is shown only when "all_items_package" exists and is unlocked;
	 * it is rerun after a purchase of that package.
	 */
	private void setPurchasedTextToEverythingButton()
	{
		purchasedEverythingText.setVisibility(View.GONE);

		for(int i=0; i<SharedGameData.getInstance().packageDealsList.size(); i++)
		{
			if(SharedGameData.getInstance().packageDealsList.get(i).getId().equalsIgnoreCase("all_items_package"))
			{
				if(SharedGameData.getInstance().packageDealsList.get(i).isLocked() == false)
				{
					purchasedEverythingText.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	}
	/**
	 * Rebuilds the list in place from index 1; for example, 6 deals give 5 rows at positions 0 to
	 * 4 that map to deals 1 to 5.
	 */
	private synchronized void setPurchaseableItems()
	{
		purchaseableArrayList.clear();

		for(int i=1; i<SharedGameData.getInstance().packageDealsList.size(); i++)
			purchaseableArrayList.add(SharedGameData.getInstance().packageDealsList.get(i));

		// Without this, the ListView would keep drawing the old rows and lock states.
		purchaseableListAdapter.notifyDataSetChanged();
	}
	/**
	 * Maps a product id, compared without case, to one unlock call; an unknown id unlocks nothing
	 * but is still refreshed, recorded and saved.
	 */
	private void updateContentsOnPurchase(String productId)
	{
		// Unlock the purchased items after a successful purchase

		if(productId.equalsIgnoreCase("all_items_package"))
		{
			SharedGameData.getInstance().unlockAllItems(); // When bought all items
			setPurchasedTextToEverythingButton();
		}
		else if(productId.equalsIgnoreCase("all_mugs_package"))
		{
			SharedGameData.getInstance().unlockAllMugs();  // When bought mugs only
		}
		else if(productId.equalsIgnoreCase("all_addons_package"))
		{
			SharedGameData.getInstance().unlockAllAddOns();
		}
		else if(productId.equalsIgnoreCase("all_icings_package"))
		{
			SharedGameData.getInstance().unlockAllIcings();
		}
		else if(productId.equalsIgnoreCase("all_sideorders_package"))
		{
			SharedGameData.getInstance().unlockAllSideOrders();
		}
		else if(productId.equalsIgnoreCase("all_straws_package"))
		{
			SharedGameData.getInstance().unlockAllStraws();
		}

		// Rebuild the rows after unlocking so each row's purchased label shows the new lock state.
		setPurchaseableItems();
		SharedGameData.getInstance().player.packageDealsIds.add(productId);
		// Saved after the id is added, so the stored state includes this purchase.
		SharedGameData.getInstance().player.saveUserState();

	}
	private void purchaseItem(String itemId)
	{
		// A false return shows the not-supported dialog; on true, the outcome comes later in
		// onRequestPurchaseResponse and onPurchaseStateChange.
		if (!iabService.requestPurchase(itemId, "inapp", payloadContents))
		{
			showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		}
	}

	/**
	 * Called through showDialog with one of the three dialog ids; any other id yields no dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;

		switch (id)
		{
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			dialog = createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
			break;
		case DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID:
			dialog = createDialog(R.string.subscriptions_not_supported_title,
					R.string.subscriptions_not_supported_message);
			break;
		case DIALOG_CANNOT_CONNECT_ID:
			dialog = createDialog(R.string.cannot_connect_title,
					R.string.cannot_connect_message);
			break;
		default:
			dialog = null;
		}

		return dialog;
	}

	/**
	 * Builds a dialog that cannot be cancelled: OK only closes it, and Learn more opens the help
	 * URL after the locale placeholders are filled in.
	 */
	private Dialog createDialog(int titleId, int messageId)
	{
		String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
		.setIcon(android.R.drawable.stat_sys_warning)
		.setMessage(messageId)
		.setCancelable(false)
		.setPositiveButton(android.R.string.ok, null)
		.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
				startActivity(intent);
			}
		});
		return builder.create();
	}

	/**
	 * Fills placeholders from the default locale in lower case; with locale en_US,
	 * "%lang%-%region%" becomes "en-us", and a locale with no country gives an empty region.
	 */
	private String replaceLanguageAndRegion(String str)
	{
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%"))
		{
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}

	private class PurchaseableListAdapter extends ArrayAdapter<PackageDeal>
	{
		public PurchaseableListAdapter(Context context, int textViewResourceId, List<PackageDeal> objects)
		{
			super(context, textViewResourceId, objects);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled rows are reused and only null ones are inflated, so every field below is
			// set again on each call to clear old values.
			View row = convertView;
			LayoutInflater inflater = null;
			if (row == null)
			{
				inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.iab_list_item_layout, null);
			}
			ImageView itemImage = (ImageView)row.findViewById(R.id.iabUnlockItemImage);
			itemImage.setImageResource(purchaseableArrayList.get(position).getImageResourceId());
			TextView itemPriceText = (TextView)row.findViewById(R.id.iabItemPriceText);

			itemPriceText.setText("$" + purchaseableArrayList.get(position).getPackagePrice());

			TextView itemPurchasedText = (TextView)row.findViewById(R.id.iabPurchasedItemText);
			// The purchased label is shown only for deals that are already unlocked.
			if(purchaseableArrayList.get(position).isLocked())
				itemPurchasedText.setVisibility(View.GONE);
			else
				itemPurchasedText.setVisibility(View.VISIBLE);
			return row;
		}
	}

	/**
	 * A {@link IABObserver} is used to get callbacks when Android Market sends
	 * messages to this application so that we can update the UI.
	 */

	private class IABPurchaseObserver extends IABObserver
	{
		public IABPurchaseObserver(Handler handler) {
			super(IABActivity.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String type) {

			// A null type is treated as "inapp"; "subs" is ignored, and any other type shows the
			// subscriptions dialog.
			if (type == null || type.equals("inapp"))
			{
				if (supported)
				{

					// The restore is requested on each supported callback until
					// onRestoreTransactionsResponse sets this flag on RESULT_OK.
					if(!SharedGameData.getInstance().player.restoreTransactions)
						iabService.restoreTransactions();

					Toast.makeText(getApplicationContext(), "Android Market Billing is supported on your device", Toast.LENGTH_SHORT).show();
				}
				else
				{
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			}
			else if (type.equals("subs"))
			{
			}
			else
			{
				showDialog(DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID);
			}
		}

		@Override
		public void onPurchaseStateChange(IABConstants.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime,
				String developerPayload) {

			// Only PURCHASED unlocks content; REFUNDED changes nothing.
			if (purchaseState == IABConstants.PurchaseState.PURCHASED)
			{
				updateContentsOnPurchase(itemId);
				Toast.makeText(getApplicationContext(), "You have successfully purchased requested Item.", Toast.LENGTH_SHORT).show();
			}
			else if (purchaseState == IABConstants.PurchaseState.REFUNDED)
			{
			}
		}

		@Override
		public void onRequestPurchaseResponse(IABService.RequestPurchase request,
				IABConstants.ResponseCode responseCode) {

			// RESULT_OK only means the request was accepted; unlocking waits for
			// onPurchaseStateChange. A user cancel is silent.
			if (responseCode == IABConstants.ResponseCode.RESULT_OK)
			{
				Toast.makeText(getApplicationContext(), request.mProductId + " purchase request successfully sent to server", Toast.LENGTH_SHORT).show();
			}
			else if (responseCode == IABConstants.ResponseCode.RESULT_USER_CANCELED)
			{
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Purchase Failed", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onRestoreTransactionsResponse(IABService.RestoreTransactions request, IABConstants.ResponseCode responseCode)
		{
			if (responseCode == IABConstants.ResponseCode.RESULT_OK) 
			{
				// Remember that transactions were restored so that we don't
				// perform a RestoreTransactions again.

				SharedGameData.getInstance().player.restoreTransactions = true;

			}
			else
			{
				Toast.makeText(getApplicationContext(), "Restore Transactions Failed.", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
