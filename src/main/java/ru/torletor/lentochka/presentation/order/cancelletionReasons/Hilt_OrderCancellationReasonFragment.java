package ru.torletor.lentochka.presentation.order.cancelletionReasons;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of OrderCancellationReasonFragment. BaseFragment's own Hilt base does the attaching;
 * this class only lets the fragment component inject OrderCancellationReasonFragment's members,
 * base ones included.
 */
public abstract class Hilt_OrderCancellationReasonFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_OrderCancellationReasonFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderCancellationReasonFragment_GeneratedInjector) this.generatedComponent()).injectOrderCancellationReasonFragment(UnsafeCasts.<OrderCancellationReasonFragment>unsafeCast(this));
    }
  }
}
