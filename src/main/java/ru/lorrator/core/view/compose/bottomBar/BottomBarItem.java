/*
 * Immutable value holding bottom bar state: a sorting state id, whether filtering is enabled, and
 * a count of selected filters, with value-based equality and hashing.
 */
package ru.lorrator.core.view.compose.bottomBar;

public final class BottomBarItem {

    public final int sortingStateId;
    public final boolean filterIsEnable;
    public final int numberOfSelectedFilters;

    public BottomBarItem(int sortingStateId, boolean filterIsEnable, int numberOfSelectedFilters) {
        this.sortingStateId = sortingStateId;
        this.filterIsEnable = filterIsEnable;
        this.numberOfSelectedFilters = numberOfSelectedFilters;
    }

    public final int getSortingStateId() {
        return sortingStateId;
    }

    public final boolean getFilterIsEnable() {
        return filterIsEnable;
    }

    public final int getNumberOfSelectedFilters() {
        return numberOfSelectedFilters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null or any object that is not a BottomBarItem is unequal; otherwise all three fields
        // must match.
        if (!(o instanceof BottomBarItem)) return false;
        BottomBarItem that = (BottomBarItem) o;
        if (sortingStateId != that.sortingStateId) return false;
        if (filterIsEnable != that.filterIsEnable) return false;
        return numberOfSelectedFilters == that.numberOfSelectedFilters;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, counting false as 0 and true as 1; for example
        // (2, true, 3) gives 2, then 63, then 1956, so equal items hash equally.
        int result = sortingStateId;
        result = 31 * result + (filterIsEnable ? 1 : 0);
        result = 31 * result + numberOfSelectedFilters;
        return result;
    }

    @Override
    public String toString() {
        return "BottomBarItem(" +
            "sortingStateId=" + sortingStateId + ", " +
            "filterIsEnable=" + filterIsEnable + ", " +
            "numberOfSelectedFilters=" + numberOfSelectedFilters + ')';
    }
}
