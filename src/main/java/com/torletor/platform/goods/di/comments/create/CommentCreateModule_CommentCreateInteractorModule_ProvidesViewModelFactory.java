/*
 * Builds a CommentCreateViewModel from five collaborators (the interactor, Router,
 * GoodsDependencies, PricesStateMapper and GoodsErrorTextFormatter), each taken from its own
 * provider and passed to the module's providesViewModel method. The interactor itself arrives
 * through a Provider, so its construction is left to the graph rather than this class. Each get()
 * resolves every provider and calls the module again, and this class holds no view model instance
 * of its own.
 */
package com.torletor.platform.goods.di.comments.create;

import com.torletor.platform.goods.GoodsErrorTextFormatter;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.comments.create.CommentCreateInteractor;
import com.torletor.platform.goods.comments.create.CommentCreateViewModel;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentCreateModule_CommentCreateInteractorModule_ProvidesViewModelFactory implements Factory<CommentCreateViewModel> {
  public final CommentCreateModule.CommentCreateInteractorModule module;

  /**
   * Supplies the interactor passed first to the module; each get() takes whatever this provider
   * returns at that moment, which may be a new interactor each time unless the provider reuses
   * one.
   */
  public final Provider<CommentCreateInteractor> interactorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<GoodsDependencies> dependenciesProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;

  public CommentCreateModule_CommentCreateInteractorModule_ProvidesViewModelFactory(
      CommentCreateModule.CommentCreateInteractorModule module,
      Provider<CommentCreateInteractor> interactorProvider, Provider<Router> routerProvider,
      Provider<GoodsDependencies> dependenciesProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public CommentCreateViewModel get() {
    // Provider calls are made in the same order as the parameters of providesViewModel, so a
    // change to the module method's signature must be matched here and in the static helper below.
    return providesViewModel(module, interactorProvider.get(), routerProvider.get(), dependenciesProvider.get(), pricesStateMapperProvider.get(), errorTextFormatterProvider.get());
  }

  public static CommentCreateModule_CommentCreateInteractorModule_ProvidesViewModelFactory create(
      CommentCreateModule.CommentCreateInteractorModule module,
      Provider<CommentCreateInteractor> interactorProvider, Provider<Router> routerProvider,
      Provider<GoodsDependencies> dependenciesProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider) {
    return new CommentCreateModule_CommentCreateInteractorModule_ProvidesViewModelFactory(module, interactorProvider, routerProvider, dependenciesProvider, pricesStateMapperProvider, errorTextFormatterProvider);
  }

  public static CommentCreateViewModel providesViewModel(
      CommentCreateModule.CommentCreateInteractorModule instance,
      CommentCreateInteractor interactor, Router router, GoodsDependencies dependencies,
      PricesStateMapper pricesStateMapper, GoodsErrorTextFormatter errorTextFormatter) {
    // A null view model from the module triggers a NullPointerException via
    // checkNotNullFromProvides instead of passing null on to callers of get().
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, router, dependencies, pricesStateMapper, errorTextFormatter));
  }
}
