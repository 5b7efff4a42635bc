/*
 * Declares the single method that injects members into a DeveloperFragment.
 */
package ru.torletor.lentochka.presentation.developer;

public interface DeveloperFragment_GeneratedInjector {
  void injectDeveloperFragment(DeveloperFragment developerFragment);
}
