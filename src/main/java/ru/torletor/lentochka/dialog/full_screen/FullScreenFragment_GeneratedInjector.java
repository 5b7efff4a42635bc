/*
 * Injector contract through which a FullScreenFragment receives its dependencies.
 */
package ru.torletor.lentochka.dialog.full_screen;

public interface FullScreenFragment_GeneratedInjector {
  void injectFullScreenFragment(FullScreenFragment fullScreenFragment);
}
