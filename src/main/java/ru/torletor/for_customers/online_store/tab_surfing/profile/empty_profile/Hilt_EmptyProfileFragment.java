package ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of EmptyProfileFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject EmptyProfileFragment's members, base ones included.
 */
public abstract class Hilt_EmptyProfileFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_EmptyProfileFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EmptyProfileFragment_GeneratedInjector) this.generatedComponent()).injectEmptyProfileFragment(UnsafeCasts.<EmptyProfileFragment>unsafeCast(this));
    }
  }
}
