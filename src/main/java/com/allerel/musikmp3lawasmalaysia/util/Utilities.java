/*
 * Static cookie clearing plus instance helpers converting between playback milliseconds, timer
 * text and 0 to 100 progress.
 */
package com.allerel.musikmp3lawasmalaysia.util;

import android.content.Context;
import android.webkit.CookieManager;

public class Utilities {

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means removal runs without notification; flush then writes the cookie
        // store to persistent storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    // "m:ss", or "h:mm:ss" when there are hours
    public String convertMilliSecondsToTimer(long milliseconds) {
        // Example: 3,725,000 ms gives 1 hour, 125,000 ms left for 2 minutes, and 5 seconds, so
        // "1:02:05".
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    public int getProgressPercentage(long currentDuration, long totalDuration) {
        // Double arithmetic keeps fractions: 30,000 of 120,000 gives 25; a totalDuration of 0
        // gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        return (int) (100.0 * currentDuration / totalDuration);
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Widening to long before multiplying avoids int overflow: 50 percent of 200,000 ms gives
        // 100,000.
        return (int) ((long) totalDuration * progress / 100);
    }
}
