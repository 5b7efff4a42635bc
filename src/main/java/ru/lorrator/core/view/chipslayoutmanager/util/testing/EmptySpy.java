package ru.lorrator.core.view.chipslayoutmanager.util.testing;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This spy does nothing
 */
public class EmptySpy implements ISpy {

    /**
     * Lets callers hold an ISpy and call it with no null check.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //do nothing
    }
}
