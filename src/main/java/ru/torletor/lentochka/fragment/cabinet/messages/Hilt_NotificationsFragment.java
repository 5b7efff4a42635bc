package ru.torletor.lentochka.fragment.cabinet.messages;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of NotificationsFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject NotificationsFragment's members, base ones included.
 */
public abstract class Hilt_NotificationsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NotificationsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationsFragment_GeneratedInjector) this.generatedComponent()).injectNotificationsFragment(UnsafeCasts.<NotificationsFragment>unsafeCast(this));
    }
  }
}
