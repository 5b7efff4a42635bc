package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing;

public interface EditProfileFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a EditProfileFragment instance.
   */
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
