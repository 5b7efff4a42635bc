/*
 * Builds the StampsRepository from a CartCache. get() resolves the cache provider on each call and
 * passes the cache to the module method. The result has the type the cart repository factory takes
 * as one of its inputs.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.StampsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvideStampsRepository$app_releaseFactory implements Factory<StampsRepository> {
  private final CartModule module;

  /**
   * Kept as a Provider so the cache is obtained only when a repository is requested, not when this
   * factory is created.
   */
  private final Provider<CartCache> cartCacheProvider;

  public CartModule_ProvideStampsRepository$app_releaseFactory(CartModule module,
      Provider<CartCache> cartCacheProvider) {
    this.module = module;
    this.cartCacheProvider = cartCacheProvider;
  }

  @Override
  public StampsRepository get() {
    return provideStampsRepository$app_release(module, cartCacheProvider.get());
  }

  public static CartModule_ProvideStampsRepository$app_releaseFactory create(CartModule module,
      Provider<CartCache> cartCacheProvider) {
    return new CartModule_ProvideStampsRepository$app_releaseFactory(module, cartCacheProvider);
  }

  /**
   * The parameter order is module, then cache; the static form lets a caller supply an
   * already-resolved cache.
   */
  public static StampsRepository provideStampsRepository$app_release(CartModule instance,
      CartCache cartCache) {
    return Preconditions.checkNotNullFromProvides(instance.provideStampsRepository$app_release(cartCache));
  }
}
