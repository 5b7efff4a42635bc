package ru.torletor.lentochka.payment.presentation;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of SDKPaymentFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject SDKPaymentFragment's members, base ones included.
 */
public abstract class Hilt_SDKPaymentFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_SDKPaymentFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SDKPaymentFragment_GeneratedInjector) this.generatedComponent()).injectSDKPaymentFragment(UnsafeCasts.<SDKPaymentFragment>unsafeCast(this));
    }
  }
}
