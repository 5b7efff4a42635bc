package ru.torletor.lentochka.presentation.orderlist;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of OrderHistoryFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject OrderHistoryFragment's members, base ones included.
 */
public abstract class Hilt_OrderHistoryFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_OrderHistoryFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderHistoryFragment_GeneratedInjector) this.generatedComponent()).injectOrderHistoryFragment(UnsafeCasts.<OrderHistoryFragment>unsafeCast(this));
    }
  }
}
