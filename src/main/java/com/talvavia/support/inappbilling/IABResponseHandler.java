/*
 * Keeps one registered observer in a static slot and turns each billing answer into a small Answer
 * object, posted to that observer's handler.
 */
package com.talvavia.support.inappbilling;

/**
 * Hands each answer of the billing service on to the registered observer, on its handler's
 * thread. With no observer registered an answer is dropped.
 */
public class IABResponseHandler
{
	private static IABObserver observer;

	public static synchronized void register(IABObserver iabObserver)
	{
		observer = iabObserver;
	}

	/**
	 * Clears the slot only when the same object is still registered, so a late unregister from an
	 * old screen does not drop a newer observer.
	 */
	public static synchronized void unregister(IABObserver iabObserver)
	{
		if (observer == iabObserver)
			observer = null;
	}

	private static synchronized void post(final Answer answer)
	{
		// The observer is read under the lock and captured, so the answer reaches the observer
		// registered at post time even if it unregisters before the runnable runs.
		final IABObserver current = observer;
		if (current != null)
		{
			current.handler.post(new Runnable()
			{
				public void run()
				{
					answer.deliver(current);
				}
			});
		}
	}

	private interface Answer
	{
		void deliver(IABObserver observer);
	}

	public static void checkBillingSupportedResponse(final boolean supported, final String type)
	{
		post(new Answer()
		{
			public void deliver(IABObserver observer)
			{
				observer.onBillingSupported(supported, type);
			}
		});
	}

	public static void purchaseResponse(final IABConstants.PurchaseState purchaseState, final String itemId,
			final int quantity, final long purchaseTime, final String developerPayload)
	{
		post(new Answer()
		{
			public void deliver(IABObserver observer)
			{
				observer.onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}

	/**
	 * The two responseCodeReceived overloads are chosen by the request's declared type, purchase
	 * or restore.
	 */
	public static void responseCodeReceived(final IABService.RequestPurchase request, final IABConstants.ResponseCode responseCode)
	{
		post(new Answer()
		{
			public void deliver(IABObserver observer)
			{
				observer.onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	public static void responseCodeReceived(final IABService.RestoreTransactions request, final IABConstants.ResponseCode responseCode)
	{
		post(new Answer()
		{
			public void deliver(IABObserver observer)
			{
				observer.onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
