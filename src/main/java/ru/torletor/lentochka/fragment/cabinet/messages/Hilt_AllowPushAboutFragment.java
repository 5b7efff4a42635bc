package ru.torletor.lentochka.fragment.cabinet.messages;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of AllowPushAboutFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject AllowPushAboutFragment's members, base ones included.
 */
public abstract class Hilt_AllowPushAboutFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_AllowPushAboutFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AllowPushAboutFragment_GeneratedInjector) this.generatedComponent()).injectAllowPushAboutFragment(UnsafeCasts.<AllowPushAboutFragment>unsafeCast(this));
    }
  }
}
