/*
 * Contract for a camera permission request counter, an order-edit hint flag and a device id.
 */
package ru.lorrator.prefs;

public interface PreferencesPersistentApi {

    void incrementAndSaveCameraPermissionRequestCounter();

    int getCameraPermissionRequestCounter();

    boolean isVisibleOrderEditHint();

    void setVisibilityOrderEditHint(boolean isVisible);

    String getDeviceId();
}
