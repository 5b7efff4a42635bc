package ru.torletor.lentochka.presentation.action.actionsDetails;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of ActionDetailsFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject ActionDetailsFragment's members, base ones included.
 */
public abstract class Hilt_ActionDetailsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_ActionDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActionDetailsFragment_GeneratedInjector) this.generatedComponent()).injectActionDetailsFragment(UnsafeCasts.<ActionDetailsFragment>unsafeCast(this));
    }
  }
}
