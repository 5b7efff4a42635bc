package ru.torletor.lentochka.fragment.order.status;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of OrderStatusFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject OrderStatusFragment's members, base ones included.
 */
public abstract class Hilt_OrderStatusFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_OrderStatusFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderStatusFragment_GeneratedInjector) this.generatedComponent()).injectOrderStatusFragment(UnsafeCasts.<OrderStatusFragment>unsafeCast(this));
    }
  }
}
