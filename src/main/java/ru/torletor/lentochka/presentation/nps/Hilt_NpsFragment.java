package ru.torletor.lentochka.presentation.nps;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of NpsFragment. BaseFragment's own Hilt base does the attaching; this class only lets
 * the fragment component inject NpsFragment's members, base ones included.
 */
public abstract class Hilt_NpsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NpsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NpsFragment_GeneratedInjector) this.generatedComponent()).injectNpsFragment(UnsafeCasts.<NpsFragment>unsafeCast(this));
    }
  }
}
