package ru.torletor.lentochka.presentation.search;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of SearchFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject SearchFragment's members, base ones included.
 */
public abstract class Hilt_SearchFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_SearchFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchFragment_GeneratedInjector) this.generatedComponent()).injectSearchFragment(UnsafeCasts.<SearchFragment>unsafeCast(this));
    }
  }
}
