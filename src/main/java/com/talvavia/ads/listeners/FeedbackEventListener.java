/*
 * Callback contract for clicks on the feedback dialog's yes and no buttons.
 */
package com.talvavia.ads.listeners;

public interface FeedbackEventListener {
	public abstract void onFeedbackYesButtonClick();
	public abstract void onFeedbackNoButtonClick();
}
