/*
 * Wraps one view in a final field so it can be passed around and kept as a single object.
 */
package com.app.commom_ky.holder;

import android.view.View;

/**
 * Holds the layout that shows the supported login ways.
 */
public class SupportLayoutHolder {
    public final View layout;

    public SupportLayoutHolder(View layout) {
        this.layout = layout;
    }
}
