package ru.lorrator.core.view.chipslayoutmanager.layouter;

/**
 * The measuring state of the area that chips are laid out in.
 */
public interface IStateFactory {

    /** The measure spec mode of the laid-out side; 0 (UNSPECIFIED) when it may grow without end. */
    int getSizeMode();

    /** The end of the laid-out side in pixels; 0 when unknown. */
    int getEnd();
}
