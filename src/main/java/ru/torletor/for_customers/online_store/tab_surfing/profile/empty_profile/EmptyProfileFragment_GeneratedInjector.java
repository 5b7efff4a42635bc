package ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile;

public interface EmptyProfileFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a EmptyProfileFragment instance.
   */
  void injectEmptyProfileFragment(EmptyProfileFragment emptyProfileFragment);
}
