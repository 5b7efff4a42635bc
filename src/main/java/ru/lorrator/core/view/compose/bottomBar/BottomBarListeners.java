/*
 * Callbacks for clicks on a bottom bar's sort and filter controls.
 */
package ru.lorrator.core.view.compose.bottomBar;

public interface BottomBarListeners {
    void onSortClickListener();
    void onFilterClickListener();
}
