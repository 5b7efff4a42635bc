/*
 * Fills BigLentaAuthFragment's serverManager field. injectMembers asks the provider for a value on
 * every call and passes it to the static setter. Code that already holds a ServerManager can call
 * that setter directly.
 */
package ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BigLentaAuthFragment_MembersInjector implements MembersInjector<BigLentaAuthFragment> {
  private final Provider<ServerManager> serverManagerProvider;

  public BigLentaAuthFragment_MembersInjector(Provider<ServerManager> serverManagerProvider) {
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public void injectMembers(BigLentaAuthFragment instance) {
    injectServerManager(instance, serverManagerProvider.get());
  }

  // Assigns the field directly, so it must stay non-private in the fragment.
  public static void injectServerManager(BigLentaAuthFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
