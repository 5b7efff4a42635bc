/*
 * Callbacks for a new string min/max range per filter, and item focus.
 */
package ru.lorrator.core.view.compose.filters.items;

public interface RangeFilterListeners {
    void onNewRangeListener(String min, String max, String filterUuid);
    void onItemFocusedListener();
}
