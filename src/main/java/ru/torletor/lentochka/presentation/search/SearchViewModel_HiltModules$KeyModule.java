/*
 * Supplies the fully qualified class name of SearchViewModel as a constant string key.
 */
package ru.torletor.lentochka.presentation.search;

public final class SearchViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.search.SearchViewModel";
  }
}
