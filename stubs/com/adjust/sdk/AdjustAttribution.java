// Stand-in for the Adjust SDK's attribution (ad attribution, not had here).
package com.adjust.sdk;

public class AdjustAttribution {
    /**
     * Only adid here; the Adjust SDK's attribution also has tracker, network and campaign fields.
     */
    public String adid;
}
