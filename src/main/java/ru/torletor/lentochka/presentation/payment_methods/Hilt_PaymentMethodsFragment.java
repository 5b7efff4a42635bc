package ru.torletor.lentochka.presentation.payment_methods;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of PaymentMethodsFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject PaymentMethodsFragment's members, base ones included.
 */
public abstract class Hilt_PaymentMethodsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_PaymentMethodsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentMethodsFragment_GeneratedInjector) this.generatedComponent()).injectPaymentMethodsFragment(UnsafeCasts.<PaymentMethodsFragment>unsafeCast(this));
    }
  }
}
