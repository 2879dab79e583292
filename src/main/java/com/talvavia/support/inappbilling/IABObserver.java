/*
 * Base for a billing screen's listener: a subclass implements the four callbacks, which
 * IABResponseHandler runs on the given handler's thread.
 */
package com.talvavia.support.inappbilling;

import android.app.Activity;
import android.os.Handler;

/**
 * Hears the billing service's answers, which IABResponseHandler posts to its handler.
 */
public abstract class IABObserver
{
	protected final Activity activity;
	/**
	 * Every callback is posted through this handler, so the callbacks run on whatever thread it is
	 * bound to.
	 */
	protected final Handler handler;

	public IABObserver(Activity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChange(IABConstants.PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(IABService.RequestPurchase request, IABConstants.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(IABService.RestoreTransactions request, IABConstants.ResponseCode responseCode);
}
