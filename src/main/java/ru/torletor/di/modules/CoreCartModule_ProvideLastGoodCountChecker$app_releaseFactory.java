/*
 * Builds the LastGoodCountChecker from the cart cache and the cart-mode repository. get() resolves
 * both providers, cache first, then hands them to the module method, and the result is
 * null-checked. The cache type is also consumed by the stamps repository factory. The cart-mode
 * repository type is also consumed by the cart repository factory and the goods-to-order checker
 * factory.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory implements Factory<LastGoodCountChecker> {
  private final CoreCartModule module;

  /**
   * Resolved on each get(), before the cart-mode repository provider.
   */
  private final Provider<CartCache> cartCacheProvider;

  private final Provider<CartModeRepository> cartModeRepositoryProvider;

  public CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory(CoreCartModule module,
      Provider<CartCache> cartCacheProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider) {
    this.module = module;
    this.cartCacheProvider = cartCacheProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
  }

  @Override
  public LastGoodCountChecker get() {
    return provideLastGoodCountChecker$app_release(module, cartCacheProvider.get(), cartModeRepositoryProvider.get());
  }

  public static CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory create(
      CoreCartModule module, Provider<CartCache> cartCacheProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider) {
    return new CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory(module, cartCacheProvider, cartModeRepositoryProvider);
  }

  /**
   * The argument order is cart cache, then cart-mode repository, matching the module method. The
   * two types differ, so swapping them would not compile. A null checker from the module throws
   * NullPointerException.
   */
  public static LastGoodCountChecker provideLastGoodCountChecker$app_release(CoreCartModule instance,
      CartCache cartCache, CartModeRepository cartModeRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLastGoodCountChecker$app_release(cartCache, cartModeRepository));
  }
}
