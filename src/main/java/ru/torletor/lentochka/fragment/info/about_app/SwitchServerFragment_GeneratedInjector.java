/*
 * Declares one method that injects dependencies into a SwitchServerFragment instance.
 */
package ru.torletor.lentochka.fragment.info.about_app;

public interface SwitchServerFragment_GeneratedInjector {
  void injectSwitchServerFragment(SwitchServerFragment switchServerFragment);
}
