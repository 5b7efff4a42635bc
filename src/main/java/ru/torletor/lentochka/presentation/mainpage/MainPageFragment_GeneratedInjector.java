/*
 * Declares one method that takes a MainPageFragment to inject its dependencies into.
 */
package ru.torletor.lentochka.presentation.mainpage;

public interface MainPageFragment_GeneratedInjector {
  void injectMainPageFragment(MainPageFragment mainPageFragment);
}
