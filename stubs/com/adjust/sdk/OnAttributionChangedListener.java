// Stand-in for the Adjust SDK's attribution listener (ad attribution, not had here).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
