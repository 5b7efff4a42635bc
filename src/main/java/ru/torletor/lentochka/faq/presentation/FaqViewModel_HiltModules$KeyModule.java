/*
 * Supplies the FaqViewModel class's fully qualified name as a fixed string key.
 */
package ru.torletor.lentochka.faq.presentation;

public final class FaqViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.faq.presentation.FaqViewModel";
  }
}
