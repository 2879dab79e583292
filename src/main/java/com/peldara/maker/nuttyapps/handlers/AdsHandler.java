/*
 * Wraps the ad and analytics SDKs the app uses behind one object tied to the MainActivity. These
 * cover an AdMob banner, Airpush smart-wall and push ads, Chartboost interstitials and More Apps,
 * NuttyAds overlay icons, NuttyFeedback dialogs, Tapjoy connect, Flurry sessions and Apsalar
 * events. Work that touches views is posted to the UI thread through runOnUiThread, while
 * Chartboost, NuttyAds, Tapjoy, Flurry-start and NuttyFeedback setup run on the caller's thread.
 * State kept across calls is the banner view, the lazily created Airpush object and the Chartboost
 * instance. The Chartboost load and show methods use that instance directly, so
 * startChartboostServices or getChartboostInstance has to run first.
 */
package com.peldara.maker.nuttyapps.handlers;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.RMjDRvkz.xGRcIwJl108606.Airpush;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.peldara.maker.nuttyapps.MainActivity;
import com.peldara.maker.nuttyapps.R;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.talvavia.ads.NuttyAds;
import com.talvavia.ads.NuttyFeedback;
import com.talvavia.ads.listeners.AdsOverlayClickListener;
import com.talvavia.ads.listeners.FeedbackEventListener;
import com.talvavia.ads.listeners.FeedbackRatingsEventListener;
import com.wiyun.engine.nodes.Director;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class provides the implementation of AdMob and Airpush services
 */
public class AdsHandler implements TapjoyEarnedPointsNotifier
{
    public final String TAG = "ADS_HANDLER";

    /**
     * Set on the UI thread by showAdMobBannerAd and null until then; setGravity checks it before
     * posting its change.
     */
    private AdView adView;
    /**
     * Built once by whichever Airpush start method runs first, then reused.
     */
    private Airpush airpush;
    private MainActivity activity;
    /**
     * Must be set through startChartboostServices or getChartboostInstance before the load, show,
     * More Apps or clear methods are called.
     */
    private Chartboost chartboost;

    public boolean showMiddleInterstitial;
    /**
     * Codes accepted by setGravity, where each one maps to a vertical and a horizontal Gravity
     * flag.
     */
    public static final int GRAVITY_TOP_CENTER = 1;
    public static final int GRAVITY_BOTTOM_CENTER = 2;
    public static final int GRAVITY_TOP_LEFT = 3;
    public static final int GRAVITY_TOP_RIGHT = 4;
    public static final int GRAVITY_BOTTOM_LEFT = 5;
    public static final int GRAVITY_BOTTOM_RIGHT = 6;

    /**
     * Constructer for this class
     * 
     * @param mainActivity
     */
    public AdsHandler(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    /**
     * starts the AdMob banner ad services
     */
    public void showAdMobBannerAd()
    {
        // Views may only be added on the UI thread, so the banner is built inside a posted
        // Runnable and this method returns before the banner exists.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // add the AdMob Banner to Screen
                    adView = new AdView(activity, AdSize.SMART_BANNER, activity.getResources().getString(
                            R.string.admob_app_id));

                    // Starts at bottom center, the same placement as GRAVITY_BOTTOM_CENTER, and
                    // setGravity can move it later. Each call adds another banner view, and adView
                    // refers to the newest one.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    // Add the adView to it
                    activity.addContentView(adView, params);

                    // A plain request with no targeting settings. Any exception in this block is
                    // caught and ignored, so no banner appears and nothing is logged.
                    AdRequest adRequest = new AdRequest();

                    // Initiate a generic request to load it with an ad
                    adView.loadAd(adRequest);

                }
                catch (Exception e)
                {

                }
            }

        });

    }

    /**
     * Allow you to set the gravity of the AdMob Banner Ads
     * 
     * @param gravity - use the following constants:-
     *            GRAVITY_TOP_CENTER, GRAVITY_BOTTOM_CENTER, GRAVITY_TOP_LEFT, GRAVITY_TOP_RIGHT, GRAVITY_BOTTOM_LEFT,
     *            GRAVITY_BOTTOM_RIGHT
     */
    public void setGravity(final int gravity)
    {
        // The null check runs on the calling thread, so a setGravity call made before the posted
        // banner Runnable has run does nothing.
        if (adView != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // These are the FrameLayout params set in showAdMobBannerAd, so the cast
                    // holds. The same object is edited and passed back to setLayoutParams so that
                    // the new gravity is laid out.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();

                    // A code outside 1 to 6 matches no case, and the existing gravity is set again
                    // unchanged.
                    switch (gravity)
                    {
                        case GRAVITY_TOP_CENTER:
                            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            break;
                        case GRAVITY_BOTTOM_CENTER:
                            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            break;
                        case GRAVITY_TOP_LEFT:
                            params.gravity = Gravity.TOP | Gravity.LEFT;
                            break;
                        case GRAVITY_TOP_RIGHT:
                            params.gravity = Gravity.TOP | Gravity.RIGHT;
                            break;
                        case GRAVITY_BOTTOM_LEFT:
                            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            break;
                        case GRAVITY_BOTTOM_RIGHT:
                            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            break;
                    }
                    adView.setLayoutParams(params);
                }

            });
        }
    }

    /**
     * destroys the AdMob banner
     */
    public void stopAdMobServices()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // adView keeps its reference after destroy, so a later setGravity still passes its
                // null check.
                if (adView != null)
                {
                    adView.destroy();
                }
            }

        });
    }

    /**
     * Start the AirPush Smart Ads wall.
     */
    public void startAirPushSmartAds()
    {
        activity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    // Created on first use so that startAirPushSmartAds and startAirPushAllAds
                    // share one Airpush object.
                    if (airpush == null)
                    {
                        airpush = new Airpush(activity);
                    }

                    airpush.startSmartWallAd();
                }
                catch (NullPointerException e)
                {
                    // Only a NullPointerException is caught: its trace is printed and the ad is
                    // skipped, while other exceptions are not handled here.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Start both the Smart Ads Wall and the Push Notifications
     */
    public void startAirPushAllAds()
    {
        activity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    // start the airpush SmartWall ad service
                    if (airpush == null)
                    {
                        airpush = new Airpush(activity);
                    }

                    // The smart wall starts before push notifications, and both use the same
                    // shared object.
                    airpush.startSmartWallAd();

                    // start the push notification service
                    airpush.startPushNotification(false);
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chart boost Delegates are implemented here
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate()
    {
        /**
         * Called before requesting an interstitial via the Chartboost API server.
         * 
         * @param location
         *            The location for the interstitial.
         * @return Whether or not to actually send the request to the Chartboost API server.
         */
        @Override
        public boolean shouldRequestInterstitial(String location)
        {
            // Every should... callback returns true, so each interstitial and More Apps request
            // and display is allowed, including in the first session.
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location)
        {
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps()
        {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps()
        {
            return true;
        }

        @Override
        public void didClickInterstitial(String location)
        {
        }

        @Override
        public void didCloseInterstitial(String location)
        {
        }

        @Override
        public void didDismissInterstitial(String location)
        {
            // After an interstitial is dismissed, another is cached for the same location, so the
            // next showChartBoostInterstitial(location) can find one ready.
            loadChartboostAds(location);
        }

        @Override
        public void didClickMoreApps()
        {
        }

        @Override
        public void didCloseMoreApps()
        {
        }

        @Override
        public void didDismissMoreApps()
        {
        }

        @Override
        public void didCacheInterstitial(String location)
        {

        }

        @Override
        public void didFailToLoadInterstitial(String location)
        {

        }

        @Override
        public void didCacheMoreApps()
        {

        }

        @Override
        public void didFailToLoadMoreApps()
        {

        }

        @Override
        public void didShowInterstitial(String location)
        {
        }

        @Override
        public boolean shouldRequestInterstitialsInFirstSession()
        {
            return true;
        }

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps()
        {
            return true;
        }

        @Override
        public void didShowMoreApps()
        {
        }
    };

    /**
     * start ChartBoost services
     */
    public void startChartboostServices()
    {
        /**
         * Begin session tracking.
         * 
         * @param activity
         * @param appId
         * @param appSignature
         * @param delegate
         *            - Optional ChartboostDelegate.
         */
        chartboost = Chartboost.sharedChartboost();

        // onCreate takes the app id and signature from string resources plus the delegate above.
        // It has to come before startSession, which begins session tracking.
        chartboost.onCreate(activity, activity.getResources().getString(R.string.chartboost_app_id), activity
                .getResources().getString(R.string.chartboost_app_signature), chartBoostDelegate);

        // start the session
        chartboost.startSession();
    }

    /**
     * returns the chartboost instance
     */
    public Chartboost getChartboostInstance()
    {
        // Starts the services on first use. A later call finds the field set and skips setup, so
        // the services are started once through this getter.
        if (chartboost == null)
        {
            startChartboostServices();
        }

        return chartboost;
    }

    /**
     * load the chartboost ad.
     */
    public void loadChartboostAds()
    {
        // cache the interstitial to the current location
        if (!chartboost.hasCachedInterstitial())
        {
            // Requested only when nothing is cached, so repeated calls send no further cache
            // request while an ad is waiting. The String overloads below check and cache each
            // location separately.
            chartboost.cacheInterstitial();
        }
    }

    /**
     * load the chartboost ad for the given location.
     */
    public void loadChartboostAds(String location)
    {
        // cache the interstitial to the given location
        if (!chartboost.hasCachedInterstitial(location))
        {
            chartboost.cacheInterstitial(location);
        }
    }

    /**
     * Show ChartBoost Interstitial ads.
     */
    public void showChartBoostInterstitial()
    {
        // Shows only an ad that is already cached. With nothing cached, the call returns without
        // showing anything and does not start a download.
        if (chartboost.hasCachedInterstitial())
        {
            chartboost.showInterstitial();
        }
    }

    /**
     * Show ChartBoost Interstitial ads for the given location.
     */
    public void showChartBoostInterstitial(String location)
    {
        if (chartboost.hasCachedInterstitial(location))
        {
            chartboost.showInterstitial(location);
        }
    }

    /**
     * Show ChartBoost MoreApps Dialog Window.
     */
    public void showChartBoostMoreApps()
    {
        chartboost.showMoreApps();
    }

    /**
     * Stop Chartboost Ads services
     */
    public void stopChartboostAds()
    {
        // The chartboost field stays set, so loadChartboostAds can cache again after this.
        chartboost.clearCache();
    }

    /**
     * Start NettyAds ad services.
     */
    public void startNuttyAdsServices()
    {
        // disable logging.
        NuttyAds.getInstance().enableLogging(false);
        // load overlay ads/icons.
        NuttyAds.getInstance().loadOverlayAds(activity.getApplicationContext(),
                "http://ads.example/AdNetwork/getAds.php?key=YOUR_AD_NETWORK_KEY", 1);
    }

    /**
     * Shows the Overlay ad icon.
     */
    public void showOverlayNuttyAd()
    {
        ((MainActivity) Director.getInstance().getContext()).runOnUiThread(new Runnable()
        {
            // Both the posting and the overlay call use the Director's context cast to
            // MainActivity rather than the activity field, so that context must be a MainActivity.
            @Override
            public void run()
            {
                // show the overlay ad icon
                NuttyAds.getInstance().showOverlayAd((MainActivity) Director.getInstance().getContext(),
                        new AdsOverlayClickListener()
                        {
                            @Override
                            public void onClick(int id, String data)
                            {
                                // Each click is logged with the data string the overlay passes;
                                // for example, data "Cart" is sent as the event "Ad>Cart".
                                Apsalar.event("Ad>" + data);
                            }
                        });
            }
        });
    }

    /**
     * Start tapjoy advertiser service
     */
    public void startTapjoyAdvertiser()
    {
        // Connects with the app id and secret key from resources, then registers this object as
        // the earned-points notifier on the connect instance that call set up. The order matters
        // because the second line reads that instance.
        TapjoyConnect.requestTapjoyConnect(activity,
                activity.getResources().getString(R.string.tapjoy_app_id),
                activity.getResources().getString(R.string.tapjoy_secret_key));
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
    }

    @Override
    public void earnedTapPoints(int amount)
    {

    }

    /**
     * Send data to apsalar server.
     * 
     * @param jsonName
     *            = it is the variable name
     * @param jsonValue
     *            = it is the variable value
     * @param apsalarString
     *            = it is the name of apsalar event on dashboard
     */
    public void sendApsalarEvent(String jsonName, Object jsonValue, String apsalarString)
    {
        try
        {
            // Wraps one key/value pair. For example, ("level", 3, "Game>Level") sends the event
            // "Game>Level" with {"level":3}. If put throws JSONException, such as for a null name
            // or a non-finite number, no event is sent.
            JSONObject apsalarJSON = new JSONObject();
            apsalarJSON.put(jsonName, jsonValue);
            Apsalar.event(apsalarString, apsalarJSON);
        }
        catch (JSONException e)
        {

        }
    }

    /**
     * Start flurry reporting service
     */
    public void startFlurryServices()
    {
        // Reads the Flurry key through the Director's context while the session uses the activity
        // field. Logging is switched on for every session.
        FlurryAgent.onStartSession(activity, Director.getInstance().getContext().getResources()
                .getString(R.string.flurry_api_key));
        FlurryAgent.setLogEnabled(true);

        String versionName = null;
        try
        {
            // If the package lookup fails, the trace is printed and versionName stays null, which
            // is still passed to setVersionName.
            versionName = Director
                    .getInstance()
                    .getContext()
                    .getPackageManager()
                    .getPackageInfo(Director.getInstance().getContext().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        FlurryAgent.setVersionName(versionName);
    }

    /**
     * Stop the flurry reporting services
     */
    public void stopFlurryServices()
    {
        // The session is ended on the UI thread, unlike startFlurryServices, which runs on the
        // caller's thread.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FlurryAgent.onEndSession(activity);
            }
        });
    }

    /**
     * Log any event to flurry
     * 
     * @param eventName
     */
    public void logEvent(String eventName)
    {
        FlurryAgent.logEvent(eventName);
    }

    /**
     * Start NettyFeedback Services.
     */
    public void startNuttyFeedbackServices()
    {
        // disable logging.
        NuttyAds.getInstance().enableLogging(false);
        // initialize the NuttyFeedback system.
        NuttyFeedback.getInstance().initialize(Director.getInstance().getContext());
    }

    /**
     * Posts through the Director's context but builds the dialog on the activity field. Each of
     * the four buttons only sends a fixed Apsalar event, such as "FEEDBACK>CLICK>Yes" for the yes
     * button, and the dialog's own behaviour is left to NuttyFeedback.
     */
    public void showNuttyFeedbackDialog()
    {
        ((MainActivity) Director.getInstance().getContext()).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                NuttyFeedback.getInstance().showFeedbackDialog(activity,
                        new FeedbackEventListener()
                        {
                            @Override
                            public void onFeedbackYesButtonClick()
                            {
                                Apsalar.event("FEEDBACK>CLICK>Yes");
                            }

                            @Override
                            public void onFeedbackNoButtonClick()
                            {
                                Apsalar.event("FEEDBACK>CLICK>No");
                            }
                        }, new FeedbackRatingsEventListener()
                        {
                            @Override
                            public void onRateAppButtonClick()
                            {
                                Apsalar.event("FEEDBACK>CLICK>RateApp");
                            }

                            @Override
                            public void onNoThanksButtonClick()
                            {
                                Apsalar.event("FEEDBACK>CLICK>NoThanks");
                            }
                        });
            }
        });
    }

}
