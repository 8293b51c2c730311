/*
 * Each getter passes a resource type name to a single lookup in the app's package.
 */
package com.app.commom_ky.utils;

import com.app.commom_ky.CommonPartyInit;

/**
 * Finds resource ids by name in the app's package; 0 when there is none.
 */
public class ResourceUtils {
    public static int getStringId(String name) {
        return getId(name, "string");
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public static int getStyleId(String name) {
        return getId(name, "style");
    }

    private static int getId(String name, String type) {
        // Resolves the id by name through Resources.getIdentifier, so getLayoutId("x") looks up
        // layout x. CommonPartyInit.mContext must already be set.
        return CommonPartyInit.mContext.getResources().getIdentifier(name, type, CommonPartyInit.mContext.getPackageName());
    }
}
