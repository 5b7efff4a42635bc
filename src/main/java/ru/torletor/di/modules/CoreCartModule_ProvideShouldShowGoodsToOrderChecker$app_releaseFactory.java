/*
 * Builds the ShouldShowGoodsToOrderChecker from the repository of ones added to the cart and the
 * cart-mode repository. get() resolves the first provider before the second and passes both to the
 * module method. The result is null-checked. Both inputs are the types CartModeRepositoryModule
 * supplies, and its methods construct a new implementation per call. Whether this checker shares
 * an instance with other consumers depends on how the component binds them.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory implements Factory<ShouldShowGoodsToOrderChecker> {
  private final CoreCartModule module;

  /**
   * Only the provider is held, so the repository is fetched at get() time.
   */
  private final Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider;

  private final Provider<CartModeRepository> cartModeRepositoryProvider;

  public CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory(
      CoreCartModule module, Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider) {
    this.module = module;
    this.onesAddedToCartRepositoryProvider = onesAddedToCartRepositoryProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
  }

  @Override
  public ShouldShowGoodsToOrderChecker get() {
    return provideShouldShowGoodsToOrderChecker$app_release(module, onesAddedToCartRepositoryProvider.get(), cartModeRepositoryProvider.get());
  }

  public static CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory create(
      CoreCartModule module,
      Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider) {
    return new CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory(module, onesAddedToCartRepositoryProvider, cartModeRepositoryProvider);
  }

  /**
   * The parameter order must stay aligned with the module method: ones-added repository first,
   * cart-mode repository second. A null result throws NullPointerException.
   */
  public static ShouldShowGoodsToOrderChecker provideShouldShowGoodsToOrderChecker$app_release(
      CoreCartModule instance, OnesAddedToCartRepository onesAddedToCartRepository,
      CartModeRepository cartModeRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideShouldShowGoodsToOrderChecker$app_release(onesAddedToCartRepository, cartModeRepository));
  }
}
