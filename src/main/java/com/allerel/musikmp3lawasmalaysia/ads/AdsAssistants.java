/*
 * Keeps the ad settings and the per-session ad state in the private preferences file ads_session.
 * prepareAdsConfig parses the ads.json asset and stores it there as JSON, and each getter parses
 * that JSON again on every call. The getters therefore need prepareAdsConfig to have run first,
 * and prepareAdsConfig needs a listener set beforehand, since it notifies it unconditionally. A
 * tap counter decides when an interstitial is due, and the stored consent answer decides whether
 * AdMob requests ask for non-personalised ads.
 */
package com.allerel.musikmp3lawasmalaysia.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.allerel.musikmp3lawasmalaysia.SplashActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStreamReader;

public class AdsAssistants {

    private static final String PREFS_NAME = "ads_session";
    private static final String KEY_SESSION_ADS = "session_ads";
    private static final String KEY_TAP_COUNT = "tap_count";
    private static final String KEY_PERSONALIZED = "personalized_ads";

    /**
     * The activity supplies the assets, the preferences file, the window of the consent dialog and
     * the context of the ad views.
     */
    private Activity activity;
    private SharedPreferences preferences;
    private AdsLoadListener adsLoadListener;

    public AdsAssistants(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    // reads assets/ads.json and keeps it for the session
    public void prepareAdsConfig() {
        try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("ads.json"), "UTF-8")) {
            AdsObj adsObj = new Gson().fromJson(reader, AdsObj.class);
            // The config is stored as JSON, so later calls and any other AdsAssistants of the app
            // read the same copy. When reading the asset fails, an earlier stored copy, if any,
            // stays.
            preferences.edit().putString(KEY_SESSION_ADS, new Gson().toJson(adsObj)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when the asset could not be read, so the caller carries on. A listener must be
        // set before this call.
        adsLoadListener.onConfigLoaded();
    }

    public AdsObj getSessionAdsObj() {
        String json = preferences.getString(KEY_SESSION_ADS, null);
        // Null until prepareAdsConfig has stored a config, which the tests check on a fresh
        // install.
        return json == null ? null : new Gson().fromJson(json, AdsObj.class);
    }

    public String getActivatedAds() {
        // Throws NullPointerException when no config is stored yet.
        return getSessionAdsObj().getCurrentActivatedAds();
    }

    public int getAdsMerge() {
        return getSessionAdsObj().getADS_MERGE();
    }

    public void resetSession() {
        // Removing the count makes the next isDisplayAds call count from 1 again.
        preferences.edit().remove(KEY_TAP_COUNT).apply();
    }

    // counts the item taps of the session: an interstitial is due on every ADS_INTERVAL-th one
    public boolean isDisplayAds() {
        // Read, increment and store happen once per call. With ADS_INTERVAL 3, calls return false,
        // false, true, false, and the sixth call is due again. An ADS_INTERVAL of zero throws
        // ArithmeticException.
        int tapCount = preferences.getInt(KEY_TAP_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_TAP_COUNT, tapCount).apply();
        return tapCount % getSessionAdsObj().getADS_INTERVAL() == 0;
    }

    // asks once whether ads may be personalised, then runs the action
    public void checkConsent(final SplashActivity.ActionPostCheck actionPostCheck) {
        // Any stored answer, yes or no, skips the dialog on later starts.
        if (preferences.contains(KEY_PERSONALIZED)) {
            actionPostCheck.run();
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button stores true. The dialog cannot be cancelled, so one of
                // the two buttons is the only way past it, and the action runs after the answer is
                // stored.
                preferences.edit().putBoolean(KEY_PERSONALIZED, which == DialogInterface.BUTTON_POSITIVE).apply();
                actionPostCheck.run();
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage("May we show you ads that are personalised to your interests?")
                .setCancelable(false)
                .setPositiveButton("Yes", answer)
                .setNegativeButton("No", answer)
                .show();
    }

    public void runStartApp(boolean returnAds) {
        // The StartApp id comes from the stored config, so prepareAdsConfig must have run.
        StartAppSDK.init(activity, getSessionAdsObj().getADS_STARTAPP_ID(), returnAds);
    }

    public void createAdmobBanner(LinearLayout linearLayout, String unitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        // The view joins the layout before its request is loaded.
        linearLayout.addView(adView);
        adView.loadAd(buildAdRequest());
    }

    // an AdMob request that asks for non-personalised ads unless the user agreed to personalised ones
    public AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        // Defaults to false, so a user who was never asked also gets the non-personalised flag.
        if (!preferences.getBoolean(KEY_PERSONALIZED, false)) {
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    public void createStartAppBanner(LinearLayout linearLayout) {
        linearLayout.addView(new Banner(activity));
    }
}
