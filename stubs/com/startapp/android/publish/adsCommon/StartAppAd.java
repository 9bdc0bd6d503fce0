// Stand-in for the StartApp SDK (no registry here serves it): an interstitial that loads on the main thread's
// next turn; shown before then, it reports that it was not displayed, else that it was displayed, then hidden.
// The splash does nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(final AdEventListener adEventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adEventListener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public void showAd(AdDisplayListener adDisplayListener) {
        if (!loaded) {
            adDisplayListener.adNotDisplayed(this);
            return;
        }
        loaded = false;
        // Hidden follows at once here; the SDK reports it only when the user closes the ad.
        adDisplayListener.adDisplayed(this);
        adDisplayListener.adHidden(this);
    }
}
