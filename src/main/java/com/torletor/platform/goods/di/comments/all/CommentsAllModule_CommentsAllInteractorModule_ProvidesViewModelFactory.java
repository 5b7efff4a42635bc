/*
 * Creates a CommentsAllViewModel by resolving seven inputs (arguments, goods dependencies,
 * interactor, router, error text formatter, cart state mapper and prices state mapper) and calling
 * the nested CommentsAllInteractorModule's providesViewModel. The interactor arrives through its
 * own provider, so each get() asks that provider for an interactor; whether it is a new one
 * depends on how that provider was bound. The module's result is null-checked before it is
 * returned.
 */
package com.torletor.platform.goods.di.comments.all;

import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.GoodsErrorTextFormatter;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.comments.all.CommentsAllInteractor;
import com.torletor.platform.goods.comments.all.CommentsAllViewModel;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.mappers.CartStateMapper;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsAllModule_CommentsAllInteractorModule_ProvidesViewModelFactory implements Factory<CommentsAllViewModel> {
  public final CommentsAllModule.CommentsAllInteractorModule module;
  public final Provider<CommentsAllArguments> argumentsProvider;
  public final Provider<GoodsDependencies> goodsDependenciesProvider;
  public final Provider<CommentsAllInteractor> interactorProvider;
  /**
   * Router is provided directly here, although GoodsDependencies also exposes getRouter(); both
   * reach the module, and this factory does not link them.
   */
  public final Provider<Router> routerProvider;
  /**
   * The formatter and both mappers are resolved like every other input, once per get(), and passed
   * through without being used here.
   */
  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;
  public final Provider<CartStateMapper> cartStateMapperProvider;
  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public CommentsAllModule_CommentsAllInteractorModule_ProvidesViewModelFactory(
      CommentsAllModule.CommentsAllInteractorModule module,
      Provider<CommentsAllArguments> argumentsProvider,
      Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<CommentsAllInteractor> interactorProvider,
      Provider<Router> routerProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider,
      Provider<CartStateMapper> cartStateMapperProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.goodsDependenciesProvider = goodsDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
  }

  @Override
  public CommentsAllViewModel get() {
    return providesViewModel(module, argumentsProvider.get(), goodsDependenciesProvider.get(), interactorProvider.get(), routerProvider.get(), errorTextFormatterProvider.get(), cartStateMapperProvider.get(), pricesStateMapperProvider.get());
  }

  /**
   * Thin wrapper over the constructor with the same eight parameters in the same order.
   */
  public static CommentsAllModule_CommentsAllInteractorModule_ProvidesViewModelFactory create(
      CommentsAllModule.CommentsAllInteractorModule module,
      Provider<CommentsAllArguments> argumentsProvider,
      Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<CommentsAllInteractor> interactorProvider,
      Provider<Router> routerProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider,
      Provider<CartStateMapper> cartStateMapperProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider) {
    return new CommentsAllModule_CommentsAllInteractorModule_ProvidesViewModelFactory(module, argumentsProvider, goodsDependenciesProvider, interactorProvider, routerProvider, errorTextFormatterProvider, cartStateMapperProvider, pricesStateMapperProvider);
  }

  /**
   * Static form for values already resolved; the parameter order, arguments first and
   * pricesStateMapper last, must match providesViewModel, and a null ViewModel from the module
   * throws NullPointerException.
   */
  public static CommentsAllViewModel providesViewModel(
      CommentsAllModule.CommentsAllInteractorModule module, CommentsAllArguments arguments,
      GoodsDependencies goodsDependencies, CommentsAllInteractor interactor, Router router,
      GoodsErrorTextFormatter errorTextFormatter, CartStateMapper cartStateMapper,
      PricesStateMapper pricesStateMapper) {
    return Preconditions.checkNotNullFromProvides(module.providesViewModel(arguments, goodsDependencies, interactor, router, errorTextFormatter, cartStateMapper, pricesStateMapper));
  }
}
