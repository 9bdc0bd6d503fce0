package com.allerel.musikmp3lawasmalaysia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

// Runs the main looper until the condition holds, while the app's own threads work; fails after ten seconds.
class Looping {
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one that already holds returns at once. The real
        // sleep gives background threads time, and idleFor moves the paused main looper so posted
        // work runs.
        for (int waited = 0; !condition.getAsBoolean(); waited += 20) {
            if (waited > 10000) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }
}
