/*
 * Keeps the chip list view state in one public MutableLiveData field, which observers and writers
 * share directly.
 */
package ru.torletor.lentochka.presentation.goodslist.chip;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.lorrator.core.view.compose.chips.ChipItemsViewState;

public final class ChipSelectionViewModel extends ViewModel {
  public final MutableLiveData<ChipItemsViewState> _chipListState = new MutableLiveData<>();
}
