/*
 * Checks AdsAssistants' tap gating against the bundled ads.json, whose interval is three. It then
 * checks that item taps in the song list start the song on the gated third tap as well as on the
 * others, under an AdMob and under a StartApp configuration. Robolectric gives each test fresh
 * preferences, so the counter and the stored config start empty.
 */
package com.allerel.musikmp3lawasmalaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allerel.musikmp3lawasmalaysia.ads.AdsAssistants;
import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

// assets/ads.json: ADMOB, an interstitial on every third item tap
@RunWith(RobolectricTestRunner.class)
public class AdsGatingTest {

    @Test
    public void everyThirdTapIsGatedAndResetStartsTheCountAgain() {
        AdsAssistants adsAssistants = new AdsAssistants(Robolectric.setupActivity(MainActivity.class));
        // Nothing is stored before prepareAdsConfig, so the config reads as null.
        assertNull(adsAssistants.getSessionAdsObj());
        // prepareAdsConfig calls the listener unconditionally, so an empty one must be set first.
        adsAssistants.setAdsLoadListener(() -> { });
        adsAssistants.prepareAdsConfig();
        assertEquals("ADMOB", adsAssistants.getActivatedAds());
        // Taps one and two of three are not gated.
        assertFalse(adsAssistants.isDisplayAds());
        assertFalse(adsAssistants.isDisplayAds());
        // The third tap gives 3 % 3 == 0; the fourth gives 4 % 3 == 1.
        assertTrue(adsAssistants.isDisplayAds());
        assertFalse(adsAssistants.isDisplayAds());
        adsAssistants.resetSession();
        // After the reset the count restarts, so the gate falls again on the third tap, not on the
        // sixth.
        assertFalse(adsAssistants.isDisplayAds());
        assertFalse(adsAssistants.isDisplayAds());
        assertTrue(adsAssistants.isDisplayAds());
    }

    @Test
    public void tapsOpenTheSongWithOrWithoutTheInterstitialOnBothNetworks() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AdsAssistants adsAssistants = new AdsAssistants(main);
        adsAssistants.setAdsLoadListener(() -> { });
        adsAssistants.prepareAdsConfig();
        SharedPreferences preferences = main.getSharedPreferences("ads_session", Context.MODE_PRIVATE);
        // The stored config JSON, naming ADMOB, serves as the template for both networks.
        String admob = preferences.getString("session_ads", null);

        for (String network : new String[]{"ADMOB", "STARTAPP"}) {
            // commit writes at once, so the activity built next already reads the swapped network
            // from the file every AdsAssistants opens by name.
            preferences.edit().putString("session_ads", admob.replace("ADMOB", network)).commit();
            // Starts each network's run from tap one, so the third tap in the loop below is the
            // gated one.
            adsAssistants.resetSession();
            ArrayList<ContentEntity> list = new ArrayList<>();
            list.add(new ContentEntity("Getaran Jiwa", "p-ramlee/getaran-jiwa.html", "P. Ramlee", "mp3", "mp3/getaran-jiwa.mp3", null));
            Intent intent = new Intent().putExtra(Constant.KEY_TITLE_CATEGORY, "P. Ramlee")
                    .putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, list);
            SubListContentActivity subList = Robolectric.buildActivity(SubListContentActivity.class, intent).setup().get();
            // Each network puts exactly one banner view into the ad layout.
            assertEquals(1, ((LinearLayout) subList.findViewById(R.id.ad_linear)).getChildCount());

            ListView songs = subList.findViewById(R.id.lv_subcontent);
            // Tap three is the gated one, and the song must still open with the tapped entry.
            for (int tap = 1; tap <= 3; tap++) {
                songs.performItemClick(null, 0, 0);
                Intent song = shadowOf(subList).getNextStartedActivity();
                assertEquals(network + " tap " + tap, "Getaran Jiwa",
                        ((ContentEntity) song.getParcelableExtra(Constant.KEY_CONTENT_TITLE)).getName());
            }
        }
    }
}
