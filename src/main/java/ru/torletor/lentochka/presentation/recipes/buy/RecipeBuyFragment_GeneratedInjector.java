/*
 * Single hook through which a component fills a RecipeBuyFragment's injected members.
 */
package ru.torletor.lentochka.presentation.recipes.buy;

public interface RecipeBuyFragment_GeneratedInjector {
  void injectRecipeBuyFragment(RecipeBuyFragment recipeBuyFragment);
}
