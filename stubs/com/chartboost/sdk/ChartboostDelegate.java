// Stand-in for the Chartboost ads SDK: the callbacks an app gives it.
package com.chartboost.sdk;

public interface ChartboostDelegate {

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps();

	void didClickInterstitial(String location);

	void didCloseInterstitial(String location);

	void didDismissInterstitial(String location);

	void didClickMoreApps();

	void didCloseMoreApps();

	void didDismissMoreApps();

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didCacheMoreApps();

	void didFailToLoadMoreApps();

	void didShowInterstitial(String location);

	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldDisplayLoadingViewForMoreApps();

	void didShowMoreApps();
}
