package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile;

public final class AuthorizedUserProfileViewModel_HiltModules$KeyModule {
  /**
   * Must equal AuthorizedUserProfileViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel";
  }
}
