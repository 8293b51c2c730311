/*
 * Reads application meta-data from the manifest and returns the values as strings.
 */
package com.app.commom_ky.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaUtils {
    public static String getMetaValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle, a missing key and an unknown package all give null.
            // Other values come back as text, so an integer 5 returns "5".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAdjustParam(Context context, String key) {
        String value = getMetaValue(context, key);
        // Turns a missing value into "", so callers such as SignUtils can append it directly.
        return value == null ? "" : value;
    }

    public static String getSolmeraParam(Context context, String key) {
        return getMetaValue(context, key);
    }
}
