/*
 * Supplies EditProfileViewModel's key string to Dagger; get and the static provide return the same
 * KeyModule string, and throw if it is null.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditProfileViewModel_HiltModules$KeyModule.provide());
  }
}
