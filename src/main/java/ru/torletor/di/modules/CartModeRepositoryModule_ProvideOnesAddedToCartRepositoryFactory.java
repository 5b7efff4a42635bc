/*
 * Wraps the provision of the repository of ones added to the cart in Dagger's Factory interface.
 * get() passes the held module to the static helper, and that helper calls the module method. The
 * cart-mode repository factory works the same way.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.OnesAddedToCartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory implements Factory<OnesAddedToCartRepository> {
  private final CartModeRepositoryModule module;

  public CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory(
      CartModeRepositoryModule module) {
    this.module = module;
  }

  @Override
  public OnesAddedToCartRepository get() {
    return provideOnesAddedToCartRepository(module);
  }

  public static OnesAddedToCartRepository provideOnesAddedToCartRepository(
      CartModeRepositoryModule instance) {
    // Goes through the same null check as the other provisions. A null return from the module
    // becomes a NullPointerException here rather than surfacing later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideOnesAddedToCartRepository());
  }

  public static CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory create(
      CartModeRepositoryModule module) {
    return new CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory(module);
  }
}
