/*
 * Rejects taps that come too soon after the last accepted tap, using one mark shared across the
 * process.
 */
package com.app.commom_ky.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts one delay in the past, so the very first tap is accepted even right after boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True for a tap within MIN_CLICK_DELAY_TIME of the last accepted one; only accepted taps move
     * the mark.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a tap accepted at 5000 ms, a tap at 5600 returns true and leaves the mark
        // at 5000, and a tap at 6000 returns false.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
