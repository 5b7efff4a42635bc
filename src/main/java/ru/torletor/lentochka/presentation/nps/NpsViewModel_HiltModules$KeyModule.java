/*
 * Returns the fully qualified NpsViewModel class name as a constant string.
 */
package ru.torletor.lentochka.presentation.nps;

public final class NpsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.nps.NpsViewModel";
  }
}
