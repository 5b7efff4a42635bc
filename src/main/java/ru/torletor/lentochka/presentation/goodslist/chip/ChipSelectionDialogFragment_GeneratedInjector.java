/*
 * Declares a single injection entry point that takes a ChipSelectionDialogFragment instance to
 * fill.
 */
package ru.torletor.lentochka.presentation.goodslist.chip;

public interface ChipSelectionDialogFragment_GeneratedInjector {
  void injectChipSelectionDialogFragment(ChipSelectionDialogFragment chipSelectionDialogFragment);
}
