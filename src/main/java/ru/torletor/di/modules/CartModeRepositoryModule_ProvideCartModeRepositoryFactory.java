/*
 * Wraps the cart-mode repository provision in Dagger's Factory interface. get() hands the stored
 * module to the static helper, which calls the module method and rejects a null result. The create
 * method only forwards to the constructor.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.CartModeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartModeRepositoryModule_ProvideCartModeRepositoryFactory implements Factory<CartModeRepository> {
  private final CartModeRepositoryModule module;

  public CartModeRepositoryModule_ProvideCartModeRepositoryFactory(
      CartModeRepositoryModule module) {
    this.module = module;
  }

  @Override
  public CartModeRepository get() {
    return provideCartModeRepository(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * repository never reaches a caller. Callers that already hold a module can use this static
   * helper directly.
   */
  public static CartModeRepository provideCartModeRepository(CartModeRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartModeRepository());
  }

  public static CartModeRepositoryModule_ProvideCartModeRepositoryFactory create(
      CartModeRepositoryModule module) {
    return new CartModeRepositoryModule_ProvideCartModeRepositoryFactory(module);
  }
}
