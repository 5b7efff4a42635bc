package ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of BigLentaAuthFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject BigLentaAuthFragment's members, base ones included.
 */
public abstract class Hilt_BigLentaAuthFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_BigLentaAuthFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BigLentaAuthFragment_GeneratedInjector) this.generatedComponent()).injectBigLentaAuthFragment(UnsafeCasts.<BigLentaAuthFragment>unsafeCast(this));
    }
  }
}
