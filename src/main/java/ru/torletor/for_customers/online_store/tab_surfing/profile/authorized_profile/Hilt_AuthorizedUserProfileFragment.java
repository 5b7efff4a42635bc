package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of AuthorizedUserProfileFragment. BaseFragment's own Hilt base does the attaching; this
 * class only lets the fragment component inject AuthorizedUserProfileFragment's members, base ones
 * included.
 */
public abstract class Hilt_AuthorizedUserProfileFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_AuthorizedUserProfileFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AuthorizedUserProfileFragment_GeneratedInjector) this.generatedComponent()).injectAuthorizedUserProfileFragment(UnsafeCasts.<AuthorizedUserProfileFragment>unsafeCast(this));
    }
  }
}
