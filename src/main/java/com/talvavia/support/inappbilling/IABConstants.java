package com.talvavia.support.inappbilling;

/**
 * The states and answer codes the billing service reports.
 */
public class IABConstants
{
	public enum PurchaseState
	{
		PURCHASED, REFUNDED
	}

	public enum ResponseCode
	{
		/**
		 * These are the outcomes a purchase or restore request reports to the observer.
		 */
		RESULT_OK, RESULT_USER_CANCELED, RESULT_ERROR
	}

	/** Whether the store remembers the item for the account. */
	public enum Managed
	{
		MANAGED, UNMANAGED
	}
}
