/*
 * Reports the end of a Google Play flow: completion, or an error with a numeric code.
 */
package com.app.common_mg.inters;

public interface KyGooglePlayFlowListener {
    void OnCompleteListener();

    void OnErrorListener(int code);
}
