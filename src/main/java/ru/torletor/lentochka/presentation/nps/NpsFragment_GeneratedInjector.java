/*
 * Declares the single call that injects dependencies into an NpsFragment.
 */
package ru.torletor.lentochka.presentation.nps;

public interface NpsFragment_GeneratedInjector {
  void injectNpsFragment(NpsFragment npsFragment);
}
