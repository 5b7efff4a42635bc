package ru.torletor.lentochka.fragment.cabinet.phone_confirmation;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of UserPhoneConfirmationFragment. BaseFragment's own Hilt base does the attaching; this
 * class only lets the fragment component inject UserPhoneConfirmationFragment's members, base ones
 * included.
 */
public abstract class Hilt_UserPhoneConfirmationFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_UserPhoneConfirmationFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserPhoneConfirmationFragment_GeneratedInjector) this.generatedComponent()).injectUserPhoneConfirmationFragment(UnsafeCasts.<UserPhoneConfirmationFragment>unsafeCast(this));
    }
  }
}
