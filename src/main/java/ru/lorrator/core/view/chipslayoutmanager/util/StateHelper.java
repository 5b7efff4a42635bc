package ru.lorrator.core.view.chipslayoutmanager.util;

import ru.lorrator.core.view.chipslayoutmanager.layouter.IStateFactory;

/**
 * State helper class
 */
public class StateHelper {

    /**
     * Returns true when state is infinite
     *
     * @param state current state
     * @return true when state is infinite
     */
    public static boolean isInfinite(IStateFactory state) {
        // True only when both getSizeMode() and getEnd() are 0; a null state throws
        // NullPointerException.
        return state.getSizeMode() == 0 &&
            state.getEnd() == 0;
    }
}
