package ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth;

public final class BigLentaAuthViewModel_HiltModules$KeyModule {
  /**
   * Must equal BigLentaAuthViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel";
  }
}
