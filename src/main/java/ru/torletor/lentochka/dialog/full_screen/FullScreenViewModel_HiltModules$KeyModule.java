/*
 * Supplies the FullScreenViewModel class's fully qualified name as a fixed string key.
 */
package ru.torletor.lentochka.dialog.full_screen;

public final class FullScreenViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel";
  }
}
