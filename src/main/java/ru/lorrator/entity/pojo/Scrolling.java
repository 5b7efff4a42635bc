/*
 * Auto-scrolling settings read from JSON and exposed read-only, with value equality over both
 * fields.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class Scrolling {
    @SerializedName(value = "IsAutoScrollingEnabled")
    private boolean isAutoScrollingEnabled;
    @SerializedName(value = "AutoScrollingRate")
    private int autoScrollingRate;

    public final boolean isAutoScrollingEnabled() {
        return isAutoScrollingEnabled;
    }

    public final int getAutoScrollingRate() {
        return autoScrollingRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Scrolling)) return false;

        Scrolling scrolling = (Scrolling) o;

        if (isAutoScrollingEnabled != scrolling.isAutoScrollingEnabled) return false;
        return autoScrollingRate == scrolling.autoScrollingRate;
    }

    @Override
    public int hashCode() {
        // Example: enabled with rate 5 hashes to 31 * 1 + 5 = 36, and disabled with rate 5 hashes
        // to 5.
        int result = (isAutoScrollingEnabled ? 1 : 0);
        result = 31 * result + autoScrollingRate;
        return result;
    }

    @Override
    public String toString() {
        return "Scrolling(isAutoScrollingEnabled=" + isAutoScrollingEnabled + ", autoScrollingRate=" + autoScrollingRate + ")";
    }
}
