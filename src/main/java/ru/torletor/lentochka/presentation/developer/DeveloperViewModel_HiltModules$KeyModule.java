/*
 * Supplies the fully qualified DeveloperViewModel class name as a string key.
 */
package ru.torletor.lentochka.presentation.developer;

public final class DeveloperViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.developer.DeveloperViewModel";
  }
}
