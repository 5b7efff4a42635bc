/*
 * Assembles the CartRepository from ten dependencies: the modify and delete use cases, the
 * goods-operation flow, the stamps and cart-mode repositories, dispatchers, a coroutine scope, two
 * cart-list flows and the analytics implementation. Each dependency is held as a Provider and
 * resolved only when get() runs. The values are then passed in a fixed order to the static helper,
 * which calls the module method and null-checks the result. The stamps repository, cart-mode
 * repository and goods-operation flow have the same types that the stamps, cart-mode and cart-flow
 * factories produce.
 */
package ru.torletor.di.modules;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.GoodsOperationResult;
import com.torletor.platform.cart.StampsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.torletor.cart.analytics.CartItemAnalyticsImpl;
import ru.lorrator.cart.domain.CartItemDeleteUseCase;
import ru.lorrator.cart.domain.CartItemModifyUseCase;
import ru.lorrator.core.domain.UseCaseResult;
import ru.lorrator.entity.pojo.CartList;

public final class CartModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final CartModule module;

  private final Provider<CartItemModifyUseCase> cartItemModifyUseCaseProvider;

  private final Provider<CartItemDeleteUseCase> cartItemDeleteUseCaseProvider;

  private final Provider<MutableSharedFlow<GoodsOperationResult>> goodsOperationFlowProvider;

  private final Provider<StampsRepository> stampsRepositoryProvider;

  /**
   * AppDispatchers is the type DispatchersModule supplies, and that module returns the single
   * DefaultDispatchers.INSTANCE.
   */
  private final Provider<AppDispatchers> dispatchersProvider;

  private final Provider<CoroutineScope> cartCoroutineScopeProvider;

  private final Provider<CartModeRepository> cartModeRepositoryProvider;

  /**
   * cartListFlowProvider and the next field have the identical type
   * MutableSharedFlow<UseCaseResult<CartList>>. The compiler cannot detect the two being swapped,
   * so keep their positions aligned across the constructor, create, get and provideCartRepository.
   */
  private final Provider<MutableSharedFlow<UseCaseResult<CartList>>> cartListFlowProvider;

  private final Provider<MutableSharedFlow<UseCaseResult<CartList>>> cartListUpdateFlowProvider;

  /**
   * The type is the concrete CartItemAnalyticsImpl, not the CartItemAnalytics interface the
   * analytics factory returns. The graph must therefore have a binding for the implementation
   * class itself.
   */
  private final Provider<CartItemAnalyticsImpl> cartItemAnalyticsProvider;

  public CartModule_ProvideCartRepositoryFactory(CartModule module,
      Provider<CartItemModifyUseCase> cartItemModifyUseCaseProvider,
      Provider<CartItemDeleteUseCase> cartItemDeleteUseCaseProvider,
      Provider<MutableSharedFlow<GoodsOperationResult>> goodsOperationFlowProvider,
      Provider<StampsRepository> stampsRepositoryProvider,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<CoroutineScope> cartCoroutineScopeProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider,
      Provider<MutableSharedFlow<UseCaseResult<CartList>>> cartListFlowProvider,
      Provider<MutableSharedFlow<UseCaseResult<CartList>>> cartListUpdateFlowProvider,
      Provider<CartItemAnalyticsImpl> cartItemAnalyticsProvider) {
    this.module = module;
    this.cartItemModifyUseCaseProvider = cartItemModifyUseCaseProvider;
    this.cartItemDeleteUseCaseProvider = cartItemDeleteUseCaseProvider;
    this.goodsOperationFlowProvider = goodsOperationFlowProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.cartCoroutineScopeProvider = cartCoroutineScopeProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.cartListFlowProvider = cartListFlowProvider;
    this.cartListUpdateFlowProvider = cartListUpdateFlowProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
  }

  @Override
  public CartRepository get() {
    // Every provider is asked for a value on each call, left to right in field order. If any
    // provider throws, no repository is built and the exception propagates to the caller.
    return provideCartRepository(module, cartItemModifyUseCaseProvider.get(), cartItemDeleteUseCaseProvider.get(), goodsOperationFlowProvider.get(), stampsRepositoryProvider.get(), dispatchersProvider.get(), cartCoroutineScopeProvider.get(), cartModeRepositoryProvider.get(), cartListFlowProvider.get(), cartListUpdateFlowProvider.get(), cartItemAnalyticsProvider.get());
  }

  /**
   * Takes the same eleven arguments as the constructor, in the same order, and only forwards them.
   */
  public static CartModule_ProvideCartRepositoryFactory create(CartModule module,
      Provider<CartItemModifyUseCase> cartItemModifyUseCaseProvider,
      Provider<CartItemDeleteUseCase> cartItemDeleteUseCaseProvider,
      Provider<MutableSharedFlow<GoodsOperationResult>> goodsOperationFlowProvider,
      Provider<StampsRepository> stampsRepositoryProvider,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<CoroutineScope> cartCoroutineScopeProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider,
      Provider<MutableSharedFlow<UseCaseResult<CartList>>> cartListFlowProvider,
      Provider<MutableSharedFlow<UseCaseResult<CartList>>> cartListUpdateFlowProvider,
      Provider<CartItemAnalyticsImpl> cartItemAnalyticsProvider) {
    return new CartModule_ProvideCartRepositoryFactory(module, cartItemModifyUseCaseProvider, cartItemDeleteUseCaseProvider, goodsOperationFlowProvider, stampsRepositoryProvider, dispatchersProvider, cartCoroutineScopeProvider, cartModeRepositoryProvider, cartListFlowProvider, cartListUpdateFlowProvider, cartItemAnalyticsProvider);
  }

  /**
   * Builds a repository from values that are already resolved, without needing a factory instance.
   * The null check throws NullPointerException if the module returns null.
   */
  public static CartRepository provideCartRepository(CartModule instance,
      CartItemModifyUseCase cartItemModifyUseCase, CartItemDeleteUseCase cartItemDeleteUseCase,
      MutableSharedFlow<GoodsOperationResult> goodsOperationFlow,
      StampsRepository stampsRepository, AppDispatchers dispatchers, CoroutineScope scope,
      CartModeRepository cartModeRepository,
      MutableSharedFlow<UseCaseResult<CartList>> cartListFlow,
      MutableSharedFlow<UseCaseResult<CartList>> cartListUpdateFlow,
      CartItemAnalyticsImpl cartItemAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository(cartItemModifyUseCase, cartItemDeleteUseCase, goodsOperationFlow, stampsRepository, dispatchers, scope, cartModeRepository, cartListFlow, cartListUpdateFlow, cartItemAnalytics));
  }
}
