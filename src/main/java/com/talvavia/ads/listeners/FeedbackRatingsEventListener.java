package com.talvavia.ads.listeners;

/**
 * Receives the rate and no-thanks answers from the rating dialog.
 */
public interface FeedbackRatingsEventListener {
	/**
	 * Both calls come after the rating dialog is dismissed. The rate call also comes before the
	 * store is opened.
	 */
	public abstract void onRateAppButtonClick();
	public abstract void onNoThanksButtonClick();
}
