package ru.torletor.lentochka.fragment.info.about_app;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of SwitchServerFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject SwitchServerFragment's members, base ones included.
 */
public abstract class Hilt_SwitchServerFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_SwitchServerFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SwitchServerFragment_GeneratedInjector) this.generatedComponent()).injectSwitchServerFragment(UnsafeCasts.<SwitchServerFragment>unsafeCast(this));
    }
  }
}
