package ru.torletor.lentochka.faq.presentation;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of FaqFragment. BaseFragment's own Hilt base does the attaching; this class only lets
 * the fragment component inject FaqFragment's members, base ones included.
 */
public abstract class Hilt_FaqFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_FaqFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FaqFragment_GeneratedInjector) this.generatedComponent()).injectFaqFragment(UnsafeCasts.<FaqFragment>unsafeCast(this));
    }
  }
}
