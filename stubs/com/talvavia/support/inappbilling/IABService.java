// Stand-in for the in-app billing service: it answers through IABResponseHandler, as the store
// would, on the caller's thread: billing is supported, a restore finds nothing, and a purchase is
// accepted and answered unpaid, so nothing unlocks. Each call is logged.
package com.talvavia.support.inappbilling;

import android.content.Context;
import android.util.Log;

public class IABService {

	private static final String TAG = "IABService";

	public static class RequestPurchase {
		public final String mProductId;

		public RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public static class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported(String type) {
		Log.i(TAG, "checkBillingSupported " + type);
		IABResponseHandler.checkBillingSupportedResponse(true, type);
		return true;
	}

	public boolean requestPurchase(String itemId, String type, String payload) {
		Log.i(TAG, "requestPurchase " + itemId + ": unpaid");
		IABResponseHandler.responseCodeReceived(new RequestPurchase(itemId), IABConstants.ResponseCode.RESULT_ERROR);
		return true;
	}

	public boolean restoreTransactions() {
		Log.i(TAG, "restoreTransactions: nothing to restore");
		IABResponseHandler.responseCodeReceived(new RestoreTransactions(), IABConstants.ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind() {
		Log.i(TAG, "unbind");
	}
}
