package com.talvavia.support.interfaces;

/**
 * Either callback ends an InterstitialAdScene, which runs its end handling at most once.
 */
public interface InterstititalAdInterface {
	
	/**
	 * on interstitial ad failed
	 */
	public void onInterstitialFailed(); 
	
	/**
	 * on interstitial ad dismissed
	 */
	public void onInterstitialDismissed();

}
