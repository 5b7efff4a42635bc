package ru.torletor.lentochka.presentation.deliveryTime;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of DeliveryTimeFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject DeliveryTimeFragment's members, base ones included.
 */
public abstract class Hilt_DeliveryTimeFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_DeliveryTimeFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeliveryTimeFragment_GeneratedInjector) this.generatedComponent()).injectDeliveryTimeFragment(UnsafeCasts.<DeliveryTimeFragment>unsafeCast(this));
    }
  }
}
