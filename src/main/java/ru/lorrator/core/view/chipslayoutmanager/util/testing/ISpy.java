/*
 * Hook that receives the RecyclerView recycler and state when children are laid out.
 */
package ru.lorrator.core.view.chipslayoutmanager.util.testing;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface for unit-testing
 */
public interface ISpy {
    void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state);
}
