package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of LoyaltyProgramDetailsFragment. BaseFragment's own Hilt base does the attaching; this
 * class only lets the fragment component inject LoyaltyProgramDetailsFragment's members, base ones
 * included.
 */
public abstract class Hilt_LoyaltyProgramDetailsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_LoyaltyProgramDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoyaltyProgramDetailsFragment_GeneratedInjector) this.generatedComponent()).injectLoyaltyProgramDetailsFragment(UnsafeCasts.<LoyaltyProgramDetailsFragment>unsafeCast(this));
    }
  }
}
