package ru.torletor.lentochka.presentation.order.orderDetails.presentation;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of OrderDetailsFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject OrderDetailsFragment's members, base ones included.
 */
public abstract class Hilt_OrderDetailsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_OrderDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderDetailsFragment_GeneratedInjector) this.generatedComponent()).injectOrderDetailsFragment(UnsafeCasts.<OrderDetailsFragment>unsafeCast(this));
    }
  }
}
