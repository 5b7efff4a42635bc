/*
 * Declares the single method that injects members into a GoodItemDetailsFragment.
 */
package ru.torletor.lentochka.presentation.good;

public interface GoodItemDetailsFragment_GeneratedInjector {
  void injectGoodItemDetailsFragment(GoodItemDetailsFragment goodItemDetailsFragment);
}
