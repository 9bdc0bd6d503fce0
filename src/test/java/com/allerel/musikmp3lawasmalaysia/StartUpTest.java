/*
 * Runs the app's start from the splash screen to the main screen under Robolectric. It answers the
 * consent dialog and pumps the looper while background work finishes.
 */
package com.allerel.musikmp3lawasmalaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The README's start command: SplashActivity, past the update check (its host is not reachable here), the ads
// settings (ADMOB in assets/ads.json) and the consent dialog, on to the main screen.
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void splashLeadsToMainScreen() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The consent dialog appears only after the update check has finished on its own thread,
        // hence the wait.
        Looping.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // Yes stores the personalised-ads answer and lets the splash screen continue.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Looping.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself as it hands over.
        assertTrue(splash.isFinishing());

        // The started intent feeds the main screen, which lists the catalogue's three categories.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView categories = main.findViewById(R.id.lv_category);
        assertEquals(3, categories.getAdapter().getCount());
        System.out.println("Main screen shows: " + categories.getAdapter().getItem(0) + ", "
                + categories.getAdapter().getItem(1) + ", " + categories.getAdapter().getItem(2));
    }
}
