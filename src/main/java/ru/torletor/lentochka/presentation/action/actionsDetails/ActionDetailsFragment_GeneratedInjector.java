/*
 * Declares the one method through which an ActionDetailsFragment receives its injected members.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails;

public interface ActionDetailsFragment_GeneratedInjector {
  void injectActionDetailsFragment(
      ActionDetailsFragment actionDetailsFragment);
}
