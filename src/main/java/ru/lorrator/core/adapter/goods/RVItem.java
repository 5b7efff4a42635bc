/*
 * Pairs a view type with a position in a source list as a value object. Two items are equal when
 * both fields match.
 */
package ru.lorrator.core.adapter.goods;

public final class RVItem {
    public int viewType;
    public int posInSource;
    public RVItem(int viewType, int posInSource) {
        this.viewType = viewType;
        this.posInSource = posInSource;
    }
    public final int getPosInSource() {
        return this.posInSource;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RVItem)) {
            return false;
        } else {
            RVItem item = (RVItem)other;
            if (this.viewType != item.viewType) {
                return false;
            } else {
                return this.posInSource == item.posInSource;
            }
        }
    }

    public int hashCode() {
        // Mixes both fields so equal items hash alike; for example, viewType 2 and posInSource 5
        // give 2*31+5 = 67.
        return this.viewType * 31 + this.posInSource;
    }

    public String toString() {
        return "RVItem(viewType=" + this.viewType + ", posInSource=" + this.posInSource + ")";
    }

}
