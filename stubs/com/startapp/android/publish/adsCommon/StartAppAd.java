// Stand-in for the StartApp SDK (no registry here serves it): an interstitial that loads at once and, when shown,
// reports that it was displayed, then hidden; the splash does nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener adEventListener) {
        adEventListener.onReceiveAd(this);
    }

    public void showAd(AdDisplayListener adDisplayListener) {
        adDisplayListener.adDisplayed(this);
        adDisplayListener.adHidden(this);
    }
}
