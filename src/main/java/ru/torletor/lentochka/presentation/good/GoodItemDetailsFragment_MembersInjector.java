/*
 * Fills the two dependency fields of a GoodItemDetailsFragment. injectMembers takes a cart utility
 * and a user utility from the providers given to the constructor and writes each through its
 * static setter, cart first. The setters are public and static, so a single field can be set
 * directly.
 */
package ru.torletor.lentochka.presentation.good;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.UserUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodItemDetailsFragment_MembersInjector implements MembersInjector<GoodItemDetailsFragment> {
  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public GoodItemDetailsFragment_MembersInjector(Provider<ICartUtils> cartUtilsProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.cartUtilsProvider = cartUtilsProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  @Override
  public void injectMembers(GoodItemDetailsFragment instance) {
    injectCartUtils(instance, cartUtilsProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
  }

  public static void injectCartUtils(GoodItemDetailsFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectUserUtils(GoodItemDetailsFragment instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
