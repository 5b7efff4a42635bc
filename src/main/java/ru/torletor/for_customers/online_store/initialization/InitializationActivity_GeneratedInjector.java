package ru.torletor.for_customers.online_store.initialization;

public interface InitializationActivity_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a InitializationActivity instance.
   */
  void injectInitializationActivity(InitializationActivity initializationActivity);
}
