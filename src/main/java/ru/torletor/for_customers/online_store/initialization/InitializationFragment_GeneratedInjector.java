package ru.torletor.for_customers.online_store.initialization;

public interface InitializationFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a InitializationFragment instance.
   */
  void injectInitializationFragment(InitializationFragment initializationFragment);
}
