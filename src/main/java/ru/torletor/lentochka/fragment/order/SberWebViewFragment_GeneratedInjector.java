/*
 * Declares one method that injects dependencies into a SberWebViewFragment instance.
 */
package ru.torletor.lentochka.fragment.order;

public interface SberWebViewFragment_GeneratedInjector {
  void injectSberWebViewFragment(SberWebViewFragment sberWebViewFragment);
}
