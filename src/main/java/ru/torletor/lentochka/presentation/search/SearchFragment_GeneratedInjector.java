/*
 * Declares the hook that injects dependencies into a SearchFragment instance.
 */
package ru.torletor.lentochka.presentation.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
