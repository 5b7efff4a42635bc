/*
 * Injector contract through which a FaqFragment receives its dependencies.
 */
package ru.torletor.lentochka.faq.presentation;

public interface FaqFragment_GeneratedInjector {
  void injectFaqFragment(FaqFragment faqFragment);
}
