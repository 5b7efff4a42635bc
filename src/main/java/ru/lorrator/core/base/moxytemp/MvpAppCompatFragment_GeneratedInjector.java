/*
 * Entry point through which the component injects fields into an MvpAppCompatFragment.
 */
package ru.lorrator.core.base.moxytemp;

public interface MvpAppCompatFragment_GeneratedInjector {
  void injectMvpAppCompatFragment(MvpAppCompatFragment mvpAppCompatFragment);
}
