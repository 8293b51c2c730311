/*
 * Writes info lines to the Android log under the fixed tag KySdk.
 */
package com.app.commom_ky.utils;

import android.util.Log;

public class KyLog {
    public static final String TAG = "KySdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
