package ru.torletor.lentochka.presentation.map;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of MapFragment. BaseFragment's own Hilt base does the attaching; this class only lets
 * the fragment component inject MapFragment's members, base ones included.
 */
public abstract class Hilt_MapFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MapFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MapFragment_GeneratedInjector) this.generatedComponent()).injectMapFragment(UnsafeCasts.<MapFragment>unsafeCast(this));
    }
  }
}
