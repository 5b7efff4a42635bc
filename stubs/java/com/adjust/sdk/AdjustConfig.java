// Stand-in for the Adjust SDK 4.x (no registry serves it): an attribution service, so nothing is sent and no device id is known.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public interface OnAttributionChangedListener { void onAttributionChanged(Object attribution); }

    public interface OnEventTrackingSucceededListener { void onFinishedEventTrackingSucceeded(Object success); }

    public interface OnEventTrackingFailedListener { void onFinishedEventTrackingFailed(Object failure); }

    public interface OnSessionTrackingSucceededListener { void onFinishedSessionTrackingSucceeded(Object success); }

    public interface OnSessionTrackingFailedListener { void onFinishedSessionTrackingFailed(Object failure); }

    public interface OnDeeplinkResponseListener { boolean launchReceivedDeeplink(Uri deeplink); }

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;
    boolean sendInBackground;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public void setSendInBackground(boolean enabled) { sendInBackground = enabled; }

    /**
     * Each listener setter from here down drops its listener in this stub, so none is ever called.
     * The real SDK keeps it and calls it when attribution, tracking or a deferred deeplink result
     * comes in.
     */
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {}

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {}

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {}

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {}

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {}

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {}
}
