/*
 * Returns the fully qualified name of ConfirmDeveloperAccessViewModel as a fixed string key for
 * that view model.
 */
package ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access;

public final class ConfirmDeveloperAccessViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel";
  }
}
