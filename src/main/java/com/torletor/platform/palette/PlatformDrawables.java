/*
 * Holds the image resource ids a palette uses. The constructor takes twenty-eight ids by position
 * and stores eight of them in public final fields, each also readable through a matching getter.
 */
package com.torletor.platform.palette;

public final class PlatformDrawables {
    public final int fullscreenError;
    public final int fullscreenNotFoundPlaceholder;
    public final int fullscreenEmptyPlaceholder;
    public final int cameraPermissionWarning;
    public final int addressDeliveringNotAvailable;
    /**
     * In the Zenvano palette both map pins come from raw resources rather than drawables, so these
     * fields do not always hold drawable ids.
     */
    public final int mapPinUp;
    public final int mapPinDown;
    /**
     * Zenvano fills this slot with its fishka_16 drawable.
     */
    public final int stampsIcon;

    /**
     * All twenty-eight parameters are int, so passing ids in the wrong order still compiles. The
     * stored values are the 1st, 2nd, 3rd, 7th, 8th, 19th, 20th and 23rd arguments.
     */
    public PlatformDrawables(
            final int fullscreenError,
            final int fullscreenNotFoundPlaceholder,
            final int fullscreenEmptyPlaceholder,
            final int notificationEmpty,
            final int basketEmpty,
            final int warning,
            final int cameraPermissionWarning,
            final int addressDeliveringNotAvailable,
            final int tabHomeActive,
            final int tabHomeNotActive,
            final int tabSearchActive,
            final int tabSearchNotActive,
            final int tabCartActive,
            final int tabCartNotActive,
            final int tabProfileActive,
            final int tabProfileNotActive,
            final int tabCardActive,
            final int tabCardNotActive,
            final int mapPinUp,
            final int mapPinDown,
            final int creditCard32,
            final int infoMain24,
            final int stampsIcon,
            final int points,
            final int promo24,
            final int orderStatusOnTheWay,
            final int buildingStatus,
            final int editStatus) {
        this.fullscreenError = fullscreenError;
        this.fullscreenNotFoundPlaceholder = fullscreenNotFoundPlaceholder;
        this.fullscreenEmptyPlaceholder = fullscreenEmptyPlaceholder;
        this.cameraPermissionWarning = cameraPermissionWarning;
        this.addressDeliveringNotAvailable = addressDeliveringNotAvailable;
        this.mapPinUp = mapPinUp;
        this.mapPinDown = mapPinDown;
        this.stampsIcon = stampsIcon;
    }

    /**
     * The getters return the same values as the public fields, so both forms of access see one
     * value fixed at construction.
     */
    public final int getFullscreenError() {
        return fullscreenError;
    }

    public final int getFullscreenNotFoundPlaceholder() {
        return fullscreenNotFoundPlaceholder;
    }

    public final int getFullscreenEmptyPlaceholder() {
        return fullscreenEmptyPlaceholder;
    }

    public final int getCameraPermissionWarning() {
        return cameraPermissionWarning;
    }

    public final int getAddressDeliveringNotAvailable() {
        return addressDeliveringNotAvailable;
    }

    public final int getMapPinUp() {
        return mapPinUp;
    }

    public final int getMapPinDown() {
        return mapPinDown;
    }

    public final int getStampsIcon() {
        return stampsIcon;
    }
}
