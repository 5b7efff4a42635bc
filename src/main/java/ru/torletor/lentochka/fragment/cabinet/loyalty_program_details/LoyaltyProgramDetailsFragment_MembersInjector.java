/*
 * Sets LoyaltyProgramDetailsFragment's serverManager. injectMembers takes a new value from the
 * provider each time it runs and hands it to the static setter. That setter can also be called on
 * its own with any ServerManager instance.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoyaltyProgramDetailsFragment_MembersInjector implements MembersInjector<LoyaltyProgramDetailsFragment> {
  private final Provider<ServerManager> serverManagerProvider;

  public LoyaltyProgramDetailsFragment_MembersInjector(Provider<ServerManager> serverManagerProvider) {
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public void injectMembers(LoyaltyProgramDetailsFragment instance) {
    injectServerManager(instance, serverManagerProvider.get());
  }

  // Assigns the field directly, so it must stay non-private in the fragment.
  public static void injectServerManager(LoyaltyProgramDetailsFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
