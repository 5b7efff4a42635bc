/*
 * Returns the fully qualified name of AboutAppViewModel as a fixed string key.
 */
package ru.torletor.lentochka.fragment.info.about_app;

public final class AboutAppViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel";
  }
}
