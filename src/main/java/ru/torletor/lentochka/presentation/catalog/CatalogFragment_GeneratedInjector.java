/*
 * Declares the one method through which a CatalogFragment receives its injected members.
 */
package ru.torletor.lentochka.presentation.catalog;

public interface CatalogFragment_GeneratedInjector {
  void injectCatalogFragment(CatalogFragment catalogFragment);
}
