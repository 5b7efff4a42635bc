/*
 * Supplies the fully qualified view model class name as a constant string key.
 */
package ru.lorrator.core.base;

public final class BaseFragmentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.lorrator.core.base.BaseFragmentViewModel";
  }
}
