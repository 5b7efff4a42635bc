/*
 * Supplies BaseActivityViewModel's fully qualified class name as a fixed string key.
 */
package ru.torletor.lentochka.activity;

public final class BaseActivityViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.activity.BaseActivityViewModel";
  }
}
