/*
 * Runs a two-step feedback flow over the app's own dialogs. showFeedbackDialog asks for an answer.
 * A yes opens the rating dialog, which can open the app's store page, and a no opens a mail app
 * with a prefilled feedback mail. The package and display name that initialize stores in AdUtils
 * feed the titles, the store address and the mail subject, so initialize is expected to run first.
 * Each button tells the caller's listener before it acts, and a missing store or mail app is shown
 * to the player instead of being thrown.
 */
package com.talvavia.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvavia.ads.listeners.FeedbackEventListener;
import com.talvavia.ads.listeners.FeedbackRatingsEventListener;
import com.talvavia.ads.util.AdUtils;

/**
 * Asks the player for feedback: Yes leads on to rating the app in the store, No to a mail to the
 * feedback address.
 */
public class NuttyFeedback {

	/**
	 * One shared object, made on the first getInstance call; the class keeps no other state, since
	 * the names it uses live in AdUtils.
	 */
	private static NuttyFeedback instance;

	public static NuttyFeedback getInstance() {
		if (instance == null)
			instance = new NuttyFeedback();
		return instance;
	}

	/**
	 * Takes the app's package and display name, which the dialogs, the store page and the mail
	 * use.
	 */
	public void initialize(Context context) {
		AdUtils.baseAppPackageName = context.getPackageName();
		AdUtils.baseAppDisplayName = context.getString(R.string.app_name);
	}

	public void showFeedbackDialog(final Activity activity, final FeedbackEventListener feedbackListener,
			final FeedbackRatingsEventListener ratingsListener) {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle(activity.getString(R.string.feedbackTitlePrefix) + " " + AdUtils.baseAppDisplayName);
		dialog.setContentView(R.layout.feedback_dialog_layout);

		dialog.findViewById(R.id.feedbackYesButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each handler dismisses its dialog first, so it is closed before the next dialog
				// or activity opens.
				dialog.dismiss();
				feedbackListener.onFeedbackYesButtonClick();
				showRatingDialog(activity, ratingsListener);
			}
		});
		dialog.findViewById(R.id.feedbackNoButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				feedbackListener.onFeedbackNoButtonClick();
				sendFeedbackMail(activity);
			}
		});
		dialog.show();
	}

	private void showRatingDialog(final Activity activity, final FeedbackRatingsEventListener ratingsListener) {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.feedbackRatingTitle);
		dialog.setContentView(R.layout.feedback_rating_dialog_layout);
		((TextView) dialog.findViewById(R.id.feedbackRatingText)).setText(activity.getString(R.string.feedbackRatingText1)
				+ " " + AdUtils.baseAppDisplayName + " " + activity.getString(R.string.feedbackRatingText2));

		dialog.findViewById(R.id.feedbackRateAppButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				ratingsListener.onRateAppButtonClick();
				try {
					// The address is the store base URL followed by the package name. If no app
					// can open it, a long toast shows the error text, after the listener has
					// already been told of the tap.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdUtils.GOOGLE_PLAY_APP_BASE_URL
							+ AdUtils.baseAppPackageName)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, R.string.feedbackRatingErrorText, Toast.LENGTH_LONG).show();
				}
			}
		});
		dialog.findViewById(R.id.feedbackNoThanksButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				ratingsListener.onNoThanksButtonClick();
			}
		});
		dialog.show();
	}

	private void sendFeedbackMail(Activity activity) {
		// SENDTO with a mailto URI is answered only by mail apps. The subject is the subject
		// constant followed by the display name, and if no mail app is there, an alert with a
		// single OK button is shown instead.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AdUtils.FEEDBACK_EMAIL_ADDRESS));
		mail.putExtra(Intent.EXTRA_SUBJECT, AdUtils.FEEDBACK_EMAIL_SUBJECT + AdUtils.baseAppDisplayName);
		mail.putExtra(Intent.EXTRA_TEXT, AdUtils.FEEDBACK_EMAIL_BODY);
		try {
			activity.startActivity(mail);
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(activity).setTitle(R.string.feedbackOopsText).setMessage(R.string.feedbackMailErrorText)
					.setPositiveButton(R.string.feedbackOkText, null).show();
		}
	}
}
