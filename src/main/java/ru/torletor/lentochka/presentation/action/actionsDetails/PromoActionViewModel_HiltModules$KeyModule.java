/*
 * Returns the fully qualified class name of PromoActionViewModel as a string key.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails;

public final class PromoActionViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel";
  }
}
