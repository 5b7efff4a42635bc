/*
 * Fills the cartUtils and prefs fields of an ActionDetailsFragment from two providers kept since
 * construction. injectMembers asks each provider for a value at the moment of the call, cart
 * utilities first and preferences second. Each static helper assigns one field and can also be
 * called on its own.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.prefs.PreferencesApi;

public final class ActionDetailsFragment_MembersInjector implements MembersInjector<ActionDetailsFragment> {
  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<PreferencesApi> prefsProvider;

  public ActionDetailsFragment_MembersInjector(Provider<ICartUtils> cartUtilsProvider,
      Provider<PreferencesApi> prefsProvider) {
    this.cartUtilsProvider = cartUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ActionDetailsFragment instance) {
    injectCartUtils(instance, cartUtilsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectCartUtils(ActionDetailsFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectPrefs(ActionDetailsFragment instance, PreferencesApi prefs) {
    instance.prefs = prefs;
  }
}
