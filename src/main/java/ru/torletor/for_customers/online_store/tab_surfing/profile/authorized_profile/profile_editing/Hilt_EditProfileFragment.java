package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of EditProfileFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject EditProfileFragment's members, base ones included.
 */
public abstract class Hilt_EditProfileFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_EditProfileFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditProfileFragment_GeneratedInjector) this.generatedComponent()).injectEditProfileFragment(UnsafeCasts.<EditProfileFragment>unsafeCast(this));
    }
  }
}
