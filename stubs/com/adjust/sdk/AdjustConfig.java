// Stand-in for the Adjust SDK's settings (ad attribution, not had here): it keeps what it is given.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public final String appToken;
    public final String environment;
    public String defaultTracker;
    public String fbAppId;
    public Double delayStart;
    public LogLevel logLevel;
    public boolean sendInBackground;
    public OnAttributionChangedListener onAttributionChangedListener;

    /**
     * The context is ignored and the token and environment are kept unchecked, unlike the Adjust
     * SDK's config, which validates them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
    }

    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }
}
