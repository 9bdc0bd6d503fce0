/*
 * Drives NotifCheckerAssistant with update documents written to temporary files. It covers the
 * same version, an unreadable address and a newer version, then checks that the dialog stays open
 * after its button is tapped.
 */
package com.allerel.musikmp3lawasmalaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.allerel.musikmp3lawasmalaysia.notifupdate.notif.NotifCheckerAssistant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

// The update document is served from a file of this machine; the installed versionCode is 1.
@RunWith(RobolectricTestRunner.class)
public class NotifCheckerAssistantTest {

    /**
     * Runs one check on a fresh activity and pumps the main looper until either the next action
     * has run or a dialog has appeared. Returns whether the next action ran.
     */
    private boolean check(String url) throws Exception {
        final AtomicBoolean nextRun = new AtomicBoolean();
        final Activity activity = Robolectric.setupActivity(Activity.class);
        new NotifCheckerAssistant(activity, url, "New Update is available.").runCheck(() -> nextRun.set(true));
        Looping.until(() -> nextRun.get() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return nextRun.get();
    }

    private static String document(int versionCode) throws Exception {
        File file = File.createTempFile("notifupdate", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"versionCode\": " + versionCode + ", \"appUrl\": \"market://details?id=x\"}").getBytes());
        // A file URI, which URL.openConnection reads just like a web address.
        return file.toURI().toString();
    }

    @Test
    public void newerVersionStopsWithTheDialogElseNextRuns() throws Exception {
        // Version 1 equals the installed one and is not newer, so the next action runs and no
        // dialog shows.
        assertTrue(check(document(1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // An unreadable document leaves the update null, which also lets the next action run.
        assertTrue(check("file:///no/such/notifupdate.json"));

        // Version 2 exceeds 1, so the dialog shows and the next action does not run.
        assertFalse(check(document(2)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update is available.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button's own listener opens the address without dismissing the dialog.
        assertTrue(dialog.isShowing());
    }
}
