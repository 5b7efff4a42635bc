package ru.torletor.lentochka.presentation.recipes.buy;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of RecipeBuyFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject RecipeBuyFragment's members, base ones included.
 */
public abstract class Hilt_RecipeBuyFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_RecipeBuyFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RecipeBuyFragment_GeneratedInjector) this.generatedComponent()).injectRecipeBuyFragment(UnsafeCasts.<RecipeBuyFragment>unsafeCast(this));
    }
  }
}
