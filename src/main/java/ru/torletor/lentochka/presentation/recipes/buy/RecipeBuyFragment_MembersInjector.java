/*
 * Supplies RecipeBuyFragment with its ICartUtils. injectMembers calls the provider's get on every
 * injection and writes the result into the fragment's cartUtils field. The static injectCartUtils
 * lets callers assign an already obtained instance directly.
 */
package ru.torletor.lentochka.presentation.recipes.buy;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart_api.ICartUtils;

public final class RecipeBuyFragment_MembersInjector implements MembersInjector<RecipeBuyFragment> {
  private final Provider<ICartUtils> cartUtilsProvider;

  public RecipeBuyFragment_MembersInjector(Provider<ICartUtils> cartUtilsProvider) {
    this.cartUtilsProvider = cartUtilsProvider;
  }

  @Override
  public void injectMembers(RecipeBuyFragment instance) {
    injectCartUtils(instance, cartUtilsProvider.get());
  }

  public static void injectCartUtils(RecipeBuyFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }
}
