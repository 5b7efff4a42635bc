/*
 * Fills four fields of a ShoppingCartFragment. injectMembers pulls one instance from each provider
 * and hands it to a static helper that writes the matching field. The helpers assign values as
 * given, with no null check.
 */
package ru.lorrator.cart.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart.CartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi;

public final class ShoppingCartFragment_MembersInjector implements MembersInjector<ShoppingCartFragment> {
  /**
   * Each provider is read once per injectMembers call. Whether repeated injections get the same
   * objects depends on the providers themselves.
   */
  private final Provider<CartUtils> cartUtils;
  private final Provider<UserUtils> userUtils;
  private final Provider<AddressUtils> addressUtils;
  private final Provider<DeepLinkHolderApi> deepLinkHolderApi;

  public ShoppingCartFragment_MembersInjector(Provider<CartUtils> cartUtils,
      Provider<UserUtils> userUtils, Provider<AddressUtils> addressUtils,
      Provider<DeepLinkHolderApi> deepLinkHolderApi) {
    this.cartUtils = cartUtils;
    this.userUtils = userUtils;
    this.addressUtils = addressUtils;
    this.deepLinkHolderApi = deepLinkHolderApi;
  }

  @Override
  public void injectMembers(ShoppingCartFragment instance) {
    // Fields are set in declaration order. No helper reads another field, so the order carries no
    // dependency between them.
    injectCartUtils(instance, cartUtils.get());
    injectUserUtils(instance, userUtils.get());
    injectAddressUtils(instance, addressUtils.get());
    injectDeepLinkHolderApi(instance, deepLinkHolderApi.get());
  }

  public static void injectCartUtils(ShoppingCartFragment instance, CartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectUserUtils(ShoppingCartFragment instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAddressUtils(ShoppingCartFragment instance, AddressUtils addressUtils) {
    instance.addressUtils = addressUtils;
  }

  public static void injectDeepLinkHolderApi(ShoppingCartFragment instance,
      DeepLinkHolderApi deepLinkHolderApi) {
    // Like the other helpers, this is a plain assignment, so the field must stay accessible from
    // this package.
    instance.deepLinkHolderApi = deepLinkHolderApi;
  }
}
