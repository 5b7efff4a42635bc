/*
 * Entry point through which the component injects fields into a BaseFragment.
 */
package ru.lorrator.core.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
