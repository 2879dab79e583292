/*
 * Holds shared constants for the ads code: database and offer table column names, JSON keys for ad
 * lists, orientation codes and feedback mail text. It also keeps mutable app identity and debug
 * settings and one random-number helper. Every member is static, so callers read the values
 * without an instance.
 */
package com.talvavia.ads.util;

import java.util.Random;

public class AdUtils {

	// Database and table related info
	public static final String DATABASE_NAME		= "NuttyDatabase";
	public static final int DATABASE_VERSION		= 1;
	public static final String OFFER_TABLENAME 		= "offerwall";
	public static final String OFFER_COLUM_ID	 		= "_id";
	public static final String OFFER_COLUM_OFFER_ID	 = "offerId";
	public static final String OFFER_COLUM_OFFER_NAME = "offerName";
	public static final String OFFER_COLUM_OFFER_TARGET_URL = "targetUrl"; 
	public static final String OFFER_COLUM_REWARD		= "reward";
	public static final String OFFER_COLUM_ISREWARDED = "isRewrded";
	public static final String OFFER_COLUM_ISCLICKED 	= "isClicked";
	public static final String OFFER_COLUM_ISINSTALLED= "isInstalled";
	
	/**
	 * An app's package name is appended to this prefix to form a market: scheme details link.
	 */
	public static final String GOOGLE_PLAY_APP_BASE_URL = "market://details?id=";
	
	// Set these two variables properly at first app load (Like MyGameActivity)
	public static String baseAppPackageName = "";
	public static String baseAppDisplayName = ""; // Displayed to user
	
	// Set this variable true during testing/development.
	// Normally this should be false when releasing an app
	public static boolean ads_debug = true;
	
	// JSON keys for ad banner and interstitial list
	public static final String ADKEY_INTERSTITIAL = "interstitial";
	public static final String ADKEY_BANNER 		= "banner";
	public static final String ADKEY_PORTRAIT 	= "portrait";
	public static final String ADKEY_LANDSCAPE 	= "landscape";
	public static final String ADKEY_AD_NAME 		= "adname";
	public static final String ADKEY_FREQUENCY 	= "frequency";
	public static final String ADKEY_TARGET_URL 	= "targeturl";
	public static final String ADKEY_ID 			= "id";
	public static final String ADKEY_REFRESH_RATE = "refreshRate";
	
	/**
	 * Returns a value in the inclusive range min to max. For example, with min 1 and max 6,
	 * nextInt(6) yields 0 to 5 and adding 1 gives 1 to 6. Each call seeds a new Random from the
	 * current time, so two calls in the same millisecond with the same bounds return the same
	 * number. If max is below min, the bound is zero or negative and nextInt throws
	 * IllegalArgumentException.
	 */
	public static int getRandom(int min, int max) {
		Random r = new Random();
		r.setSeed(System.currentTimeMillis());
		
		return r.nextInt(max - min + 1) + min;
	}
	
	// Interstitial and Banner Orientation
	public static final int ORIENTATION_LANDSCAPE = 0;
	public static final int ORIENTATION_PORTRAIT = 1;
	
	public static final String FEEDBACK_EMAIL_ADDRESS = "support@mail.example";
	public static final String FEEDBACK_EMAIL_BODY    = "Thank you for playing our game! Your feedback regarding the game is invaluable to us."
														+ " We're an emerging company doing its best to make it out there. If you're reporting an error,"
														+ " please specify which device you encountered the issue on and we'll fix it as soon as we can.";
	public static final String FEEDBACK_EMAIL_SUBJECT = "Feedback on ";
	
	public AdUtils() {
		
	}
}
