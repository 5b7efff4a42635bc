package ru.torletor.lentochka.presentation.mainpage;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of MainPageFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject MainPageFragment's members, base ones included.
 */
public abstract class Hilt_MainPageFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MainPageFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainPageFragment_GeneratedInjector) this.generatedComponent()).injectMainPageFragment(UnsafeCasts.<MainPageFragment>unsafeCast(this));
    }
  }
}
