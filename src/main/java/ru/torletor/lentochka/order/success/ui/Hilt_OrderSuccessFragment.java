package ru.torletor.lentochka.order.success.ui;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of OrderSuccessFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject OrderSuccessFragment's members, base ones included.
 */
public abstract class Hilt_OrderSuccessFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_OrderSuccessFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderSuccessFragment_GeneratedInjector) this.generatedComponent()).injectOrderSuccessFragment(UnsafeCasts.<OrderSuccessFragment>unsafeCast(this));
    }
  }
}
