/*
 * Exposes the concrete CartUtils as the ICartUtils interface: get() takes the instance from
 * implProvider and routes it through CartUtilsModule, rejecting a null result.
 */
package ru.lorrator.cart.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.cart.CartUtils;
import ru.lorrator.cart_api.ICartUtils;

public final class CartUtilsModule_CartUtils$cart_releaseFactory implements Factory<ICartUtils> {
  private final Provider<CartUtils> implProvider;

  public CartUtilsModule_CartUtils$cart_releaseFactory(Provider<CartUtils> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ICartUtils get() {
    return cartUtils$cart_release(implProvider.get());
  }

  public static ICartUtils cartUtils$cart_release(CartUtils impl) {
    // Callable without a factory instance, and a null return from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CartUtilsModule.INSTANCE.cartUtils$cart_release(impl));
  }
}
