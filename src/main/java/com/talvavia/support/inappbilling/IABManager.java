/*
 * Gives any Activity one shared entry point for in-app purchases and restores through a single
 * IABService, and registers the observer the caller supplies with IABResponseHandler. The first
 * getInstance call builds the object, and later calls return that same instance. When a billing
 * request cannot be sent, the matching help dialog is posted to the UI thread. The help dialogs,
 * the confirm-purchase dialog and the already-purchased dialog are built from the stored activity.
 * ItemPurchaseObserverTemplate is a ready-made observer that answers billing callbacks with
 * toasts, or with the not-supported help dialog.
 */
package com.talvavia.support.inappbilling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.peldara.maker.nuttyapps.R;

import java.util.Locale;

public class IABManager
{
	private final String tag = "IABManager";

	private Activity activity;
	private IABService iabService;

	/** Dialog for billing not supported case. */
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	/** Dialog for subscription not supported case. */
	public static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID = 3;

	/** Dialog for connection error. */
	public static final int DIALOG_CANNOT_CONNECT_ID = 1;

	private IABObserver iabObserver;
	/**
	 * Created lazily by getInstance and kept in this static field.
	 */
	private static IABManager instance;

	private IABManager(Activity activity, IABObserver iabObserver)
	{
		this.activity = activity;
		this.iabObserver = iabObserver;
		this.iabService = new IABService();

		iabService.setContext(activity);
		IABResponseHandler.register(iabObserver);
	}

	/**
	 * Not synchronized; once an instance exists, later activity and observer arguments are ignored
	 * and the first ones stay in use.
	 */
	public static IABManager getInstance(Activity activity, IABObserver iabObserver)
	{
		if(instance == null)
			instance = new IABManager(activity, iabObserver);

		return instance;
	}

	/**
	 * The null checks let this run even if construction left either field unset.
	 */
	public void destroy()
	{
		if(iabObserver != null)
			IABResponseHandler.unregister(iabObserver);
		if(iabService != null)
			iabService.unbind();
	}

	public void checkInAppBillingSupported()
	{
		if (!iabService.checkBillingSupported("inapp"))
		{
			// runOnUiThread makes the dialog be built on the UI thread, whichever thread calls
			// this method.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showHelpDialog(DIALOG_CANNOT_CONNECT_ID);
				}
			});
		}
	}

	/**
	 * Stays null, so every purchase request passes a null developer payload.
	 */
	private String payloadContents = null;
	public void purchaseItem(String itemId, IABConstants.Managed managed)
	{
		// Uses "inapp" for every item; a false return means the request could not be sent, and the
		// help dialog follows.
		if (!iabService.requestPurchase(itemId, "inapp", payloadContents))
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showHelpDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			});

		}
	}

	/**
	 * Asks the service to restore past purchases; a false return shows the not-supported help
	 * dialog, and the outcome otherwise comes through onRestoreTransactionsResponse.
	 */
	public void restorePurchasedItems()
	{
		if(!iabService.restoreTransactions())
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showHelpDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			});

		}
	}

	/**
	 * The dialog is shown at once without runOnUiThread, so the caller must already be on the UI
	 * thread.
	 */
	public void showAlreadyPurchasedDialog(String title, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * No purchase starts until the user presses BUY, which calls purchaseItem with the same id;
	 * Cancel only closes the dialog.
	 */
	public void showPrchaseItemDialog(final String itemId, final IABConstants.Managed managed, String title, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("BUY", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				purchaseItem(itemId, managed);
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * An id outside the three constants shows nothing.
	 */
	public void showHelpDialog(int id)
	{
		switch (id)
		{
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			createHelpDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
			break;
		case DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED_ID:
			createHelpDialog(R.string.subscriptions_not_supported_title, R.string.subscriptions_not_supported_message);
			break;
		case DIALOG_CANNOT_CONNECT_ID:
			createHelpDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
			break;
		}
	}

	/**
	 * Shows the dialog at once: OK closes it, and Learn more opens the help URL with the locale
	 * placeholders filled in.
	 */
	private void createHelpDialog(int title, int msg)
	{
		String helpUrl = replaceLanguageAndRegion(activity.getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
				activity.startActivity(intent);
			}
		});

		builder.show();
	}

	/**
	 * With locale en_US, "%lang%-%region%" becomes "en-us"; strings without either placeholder are
	 * returned unchanged.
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

	/**
	 * Toasts are posted through handler; the not-supported dialog goes through runOnUiThread.
	 */
	public class ItemPurchaseObserverTemplate extends IABObserver
	{
		public ItemPurchaseObserverTemplate(Activity activity, Handler handler) {
			super(activity, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String type) {

			// A null type counts as "inapp"; "subs" and any other type do nothing here.
			if (type == null || type.equals("inapp"))
			{
				if (supported)
				{
					handler.post(new Runnable()
					{
						public void run()
						{
							Toast.makeText(activity, "Android Market Billing is supported on your device", Toast.LENGTH_SHORT).show();
						}
					});
				}
				else
				{
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							showHelpDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
						}
					});

				}
			}
			else if (type.equals("subs")) 
			{

			}
		}

		@Override
		public void onPurchaseStateChange(IABConstants.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) 
		{
			// Only shows a toast; this observer unlocks no content and ignores REFUNDED.
			if (purchaseState == IABConstants.PurchaseState.PURCHASED)
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						Toast.makeText(activity, "You have successfully purchased requested Item.", Toast.LENGTH_SHORT).show();
					}
				});

			}
			else if (purchaseState == IABConstants.PurchaseState.REFUNDED)
			{

			}
		}

		@Override
		public void onRequestPurchaseResponse(IABService.RequestPurchase request, IABConstants.ResponseCode responseCode) 
		{
			// A user cancel is silent; any other code except RESULT_OK shows the failure toast.
			if (responseCode == IABConstants.ResponseCode.RESULT_OK) 
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						Toast.makeText(activity, "Purchase request successfully sent to Google Play.", Toast.LENGTH_SHORT).show();
					}
				});
			} 
			else if (responseCode == IABConstants.ResponseCode.RESULT_USER_CANCELED) 
			{
			} 
			else
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						Toast.makeText(activity, "Purchase Request Failed.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		@Override
		public void onRestoreTransactionsResponse(IABService.RestoreTransactions request, IABConstants.ResponseCode responseCode) 
		{
			// The toast reports only that the restore request was sent; any other code asks the
			// user to try again.
			if (responseCode == IABConstants.ResponseCode.RESULT_OK) 
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						Toast.makeText(activity, "Restore Transactions Request Sent is to Google Paly.", Toast.LENGTH_SHORT).show();
					}
				});
			} 
			else 
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						Toast.makeText(activity, "Restore Transactions Failed. Please try again.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
}
