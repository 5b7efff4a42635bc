package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details;

public final class LoyaltyProgramViewModel_HiltModules$KeyModule {
  /**
   * Must equal LoyaltyProgramViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel";
  }
}
