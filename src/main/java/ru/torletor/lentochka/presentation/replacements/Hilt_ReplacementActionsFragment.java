package ru.torletor.lentochka.presentation.replacements;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of ReplacementActionsFragment. BaseFragment's own Hilt base does the attaching; this
 * class only lets the fragment component inject ReplacementActionsFragment's members, base ones
 * included.
 */
public abstract class Hilt_ReplacementActionsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_ReplacementActionsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReplacementActionsFragment_GeneratedInjector) this.generatedComponent()).injectReplacementActionsFragment(UnsafeCasts.<ReplacementActionsFragment>unsafeCast(this));
    }
  }
}
