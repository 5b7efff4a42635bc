/*
 * Declares the hook that injects dependencies into a ReplacementActionsFragment instance.
 */
package ru.torletor.lentochka.presentation.replacements;

public interface ReplacementActionsFragment_GeneratedInjector {
  void injectReplacementActionsFragment(ReplacementActionsFragment replacementActionsFragment);
}
