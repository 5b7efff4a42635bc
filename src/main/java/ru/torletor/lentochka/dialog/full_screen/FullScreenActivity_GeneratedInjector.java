/*
 * Injector contract through which a FullScreenActivity receives its dependencies.
 */
package ru.torletor.lentochka.dialog.full_screen;

public interface FullScreenActivity_GeneratedInjector {
  void injectFullScreenActivity(FullScreenActivity fullScreenActivity);
}
