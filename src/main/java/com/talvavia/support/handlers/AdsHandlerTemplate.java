package com.talvavia.support.handlers;

import android.app.Activity;

public class AdsHandlerTemplate {
	/**
	 * Integration code for other ad SDKs is meant to be called from this constructor.
	 */
	public AdsHandlerTemplate(Activity mainActivity) {
		// @WHOEVER WANTS TO INTEGRATE ADMOB, ADROLL, IAD BY APPLE etc
		/*!
		 * From this constructor, call the Activity's activity method
		 * e.g. If you want to initialize admob, CALL AdmobAd(Activity activity)
		 * From that method, all the initialization of admob SDK should be made
		 */
	}
}
