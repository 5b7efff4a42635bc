package ru.torletor.lentochka.presentation.good;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of GoodItemDetailsFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject GoodItemDetailsFragment's members, base ones included.
 */
public abstract class Hilt_GoodItemDetailsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_GoodItemDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GoodItemDetailsFragment_GeneratedInjector) this.generatedComponent()).injectGoodItemDetailsFragment(UnsafeCasts.<GoodItemDetailsFragment>unsafeCast(this));
    }
  }
}
