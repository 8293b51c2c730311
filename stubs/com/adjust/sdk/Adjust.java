// Stand-in for the Adjust SDK (ad attribution, not had here): it keeps what it is given.
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public class Adjust {
    public static final Map<String, String> sessionCallbackParameters = new HashMap<>();
    public static AdjustConfig config;
    public static boolean enabled;

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Does nothing here, unlike the Adjust SDK, which tracks session start and end on resume and
     * pause.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }
}
