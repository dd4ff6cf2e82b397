/*
 * Loads an app-open ad and shows it whenever the app as a whole comes to the foreground. Activity
 * callbacks track the activity that is in front, which is the one the ad is shown over. A
 * process-lifecycle observer calls showAdIfAvailable on ON_START. A loaded ad stays usable for one
 * hour. After it shows and is dismissed, or fails to show, it is dropped, and dismissal starts the
 * next load. Whether an ad is on screen is kept as a flag in the shared prefs.
 */
package supreme.tunnel.vpn.ph;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class OpenAppAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final HarliesApplication application;
    private final SharedPreferences prefs;
    /**
     * One editor is kept and reused, and every put is applied at once.
     */
    private final SharedPreferences.Editor prefsEditor;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    /**
     * Wall-clock milliseconds of the last successful load. It stays 0 until then, which never
     * matters because isAdAvailable first requires appOpenAd to be non-null.
     */
    private long loadTime = 0;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public OpenAppAds(HarliesApplication application) {
        this.application = application;
        prefs = HarliesApplication.getPrefs();
        prefsEditor = prefs.edit();
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean isLoadedWithin(long numHours) {
        // With numHours 1 the limit is 3,600,000 ms, so an ad loaded 59 minutes ago passes and one
        // loaded 61 minutes ago does not.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    public void loadAd() {
        // Skips the request while a usable ad is already held.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                // A flag left set by a process killed while its ad showed must not block this one.
                prefsEditor.putBoolean("_isAdsShowing", false).apply();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                prefsEditor.putBoolean("_isAdsShowing", false).apply();
            }
        };
        AdRequest request = buildAdRequest();
        // The ad unit id is read from a string resource through the application, which must
        // already have run onCreate.
        AppOpenAd.load(application, HarliesApplication.getLocalizedString(R.string.adunit_app_open), request, 1, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithin(1);
    }

    public void showAdIfAvailable() {
        // "_isAdsShowing" is persisted. It is set when an ad shows and cleared on dismissal,
        // failure to show and each load, failed or not. While it is true, no ad is shown and a
        // load is attempted instead.
        if (!prefs.getBoolean("_isAdsShowing", false) && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            prefsEditor.putBoolean("_isAdsShowing", false).apply();
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            prefsEditor.putBoolean("_isAdsShowing", false).apply();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            prefsEditor.putBoolean("_isAdsShowing", true).apply();
                        }
                    };
            // The callback is attached before show so that this showing sets and clears the flag
            // and drops the ad.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            if (!prefs.getBoolean("_isAdsShowing", false)) {
                appOpenAd.show(currentActivity);
            }
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed set the target, so an ad is shown over the most recently
        // visible activity.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the target when any activity is destroyed, even one that is not the current one.
        currentActivity = null;
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, not for every
     * activity, so this runs once each time the app returns to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();

    }
}
