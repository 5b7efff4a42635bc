package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile;

public interface AuthorizedUserProfileFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a AuthorizedUserProfileFragment instance.
   */
  void injectAuthorizedUserProfileFragment(AuthorizedUserProfileFragment authorizedUserProfileFragment);
}
