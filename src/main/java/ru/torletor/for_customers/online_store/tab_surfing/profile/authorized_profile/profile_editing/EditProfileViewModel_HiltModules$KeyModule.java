package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing;

public final class EditProfileViewModel_HiltModules$KeyModule {
  /**
   * Must equal EditProfileViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel";
  }
}
