/*
 * Supplies the fully qualified class name of ReplacementActionsViewModel as a constant string key.
 */
package ru.torletor.lentochka.presentation.replacements;

public final class ReplacementActionsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel";
  }
}
