package ru.torletor.for_customers.online_store.tab_surfing;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.torletor.platform.navigation.NavigatorHolder;

/**
 * Puts a NavigatorHolder into the field named navigationHolder of TabSurfingActivity.
 */
public final class TabSurfingActivity_MembersInjector implements MembersInjector<TabSurfingActivity> {
  private final Provider<NavigatorHolder> navigationHolderProvider;

  public TabSurfingActivity_MembersInjector(Provider<NavigatorHolder> navigationHolderProvider) {
    this.navigationHolderProvider = navigationHolderProvider;
  }

  @Override
  public void injectMembers(TabSurfingActivity instance) {
    injectNavigationHolder(instance, navigationHolderProvider.get());
  }

  public static void injectNavigationHolder(TabSurfingActivity instance, NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }
}
