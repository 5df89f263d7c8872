/*
 * Holds one AppOpenAdManager for the process, made in onCreate. The manager has at most one
 * app-open ad load in flight and holds at most one loaded ad. It records when a load fails. A
 * loaded ad is shown once: dismissal clears it, so a later loadAd can fetch another.
 * showAdIfAvailable calls the listener at once when no ad is loaded, and otherwise after the ad is
 * dismissed.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the app-open ad that the splash waits for. needToShow is true while an interstitial is on
 * screen.
 */
public class MyApplication extends Application {
    public static boolean needToShow = false;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
    }

    /** Shows the app-open ad if one is loaded; the listener hears when it is gone, or at once. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public class AppOpenAdManager {
        private AppOpenAd appOpenAd;
        private boolean isLoadingAd = false;
        /** Set when the last load failed; the splash reads it and puts it back. */
        public boolean isFaildLoadingAd = false;

        public void loadAd(Context context) {
            // Returns early while a load is running or an ad is held, so repeated calls start no
            // second request.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            // Set before the request, so a call made while it runs returns early.
            isLoadingAd = true;
            AppOpenAd.load(context, MS_SplashActivity.appopen, ConsentSDK.getAdRequest(context),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            // A successful load clears only the loading mark; it leaves
                            // isFaildLoadingAd as it was.
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(int errorCode) {
                            isLoadingAd = false;
                            isFaildLoadingAd = true;
                        }
                    });
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener listener) {
            if (!isAdAvailable()) {
                // With no ad, the listener runs synchronously, before this method returns.
                listener.onShowAdComplete();
                return;
            }
            appOpenAd.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropped on dismissal, so the same ad isn't shown twice and loadAd may fetch
                    // a new one.
                    appOpenAd = null;
                    listener.onShowAdComplete();
                }
            });
        }
    }
}
