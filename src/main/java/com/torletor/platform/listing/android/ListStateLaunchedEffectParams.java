/*
 * Immutable holder of three list flags passed around as one value. The fields are public and
 * final, and each getter returns its field unchanged, so the fields and getters give the same
 * reads.
 */
package com.torletor.platform.listing.android;

public final class ListStateLaunchedEffectParams {
    public final boolean bottomLoaderVisible;
    public final boolean needScrollItemsToTop;
    public final boolean isBottomFloatingButtonsVisible;

    /**
     * Arguments are stored in declaration order: bottom loader visibility, scroll-to-top request,
     * then floating-buttons visibility.
     */
    public ListStateLaunchedEffectParams(boolean bottomLoaderVisible, boolean needScrollItemsToTop, boolean isBottomFloatingButtonsVisible) {
        this.bottomLoaderVisible = bottomLoaderVisible;
        this.needScrollItemsToTop = needScrollItemsToTop;
        this.isBottomFloatingButtonsVisible = isBottomFloatingButtonsVisible;
    }

    public final boolean getBottomLoaderVisible() {
        return bottomLoaderVisible;
    }

    public final boolean getNeedScrollItemsToTop() {
        return needScrollItemsToTop;
    }

    public final boolean isBottomFloatingButtonsVisible() {
        return isBottomFloatingButtonsVisible;
    }
}
