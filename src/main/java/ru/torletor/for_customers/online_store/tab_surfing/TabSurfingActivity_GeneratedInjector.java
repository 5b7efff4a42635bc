package ru.torletor.for_customers.online_store.tab_surfing;

public interface TabSurfingActivity_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a TabSurfingActivity instance.
   */
  void injectTabSurfingActivity(TabSurfingActivity tabSurfingActivity);
}
