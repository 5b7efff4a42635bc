/*
 * Sets the server manager field of an OrderSuccessFragment. injectMembers asks the stored provider
 * for a ServerManager, and the static setter assigns it straight to the field, which therefore
 * cannot be private.
 */
package ru.torletor.lentochka.order.success.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderSuccessFragment_MembersInjector implements MembersInjector<OrderSuccessFragment> {
  private final Provider<ServerManager> serverManagerProvider;

  public OrderSuccessFragment_MembersInjector(Provider<ServerManager> serverManagerProvider) {
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public void injectMembers(OrderSuccessFragment instance) {
    injectServerManager(instance, serverManagerProvider.get());
  }

  // Can be called alone to set the field without going through a provider.
  public static void injectServerManager(OrderSuccessFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
