package ru.torletor.lentochka.fragment.cabinet.phone_confirmation;

public final class UserPhoneConfirmationViewModel_HiltModules$KeyModule {
  /**
   * Must equal UserPhoneConfirmationViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel";
  }
}
