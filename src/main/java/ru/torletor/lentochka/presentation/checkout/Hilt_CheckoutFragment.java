package ru.torletor.lentochka.presentation.checkout;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of CheckoutFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject CheckoutFragment's members, base ones included.
 */
public abstract class Hilt_CheckoutFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_CheckoutFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CheckoutFragment_GeneratedInjector) this.generatedComponent()).injectCheckoutFragment(UnsafeCasts.<CheckoutFragment>unsafeCast(this));
    }
  }
}
