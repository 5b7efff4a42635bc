/*
 * Supplies a GoodsDetailsViewModel by resolving six providers and handing their values to the
 * nested GoodsDetailsInteractorModule's provideViewModel method. The constructor or create stores
 * the module and the providers. get() then pulls one value from each provider and passes them
 * through the static provideViewModel, which refuses a null result. The class keeps no view model
 * of its own, so each get() asks the module again.
 */
package com.torletor.platform.goods.di.details;

import com.torletor.platform.goods.GoodsErrorTextFormatter;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.details.GoodsDetailsInteractor;
import com.torletor.platform.goods.details.GoodsDetailsViewModel;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.mappers.CartStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory implements Factory<GoodsDetailsViewModel> {
  /**
   * Module instance whose provideViewModel does the actual construction; it is not null-checked
   * here, so a null module only fails once get() runs.
   */
  public final GoodsDetailsModule.GoodsDetailsInteractorModule module;

  /**
   * None of the providers is resolved when the factory is built; each is asked for a value only
   * inside get().
   */
  public final Provider<GoodsDependencies> goodsDependenciesProvider;

  public final Provider<GoodsDetailsInteractor> interactorProvider;

  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public final Provider<CartStateMapper> cartStateMapperProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory(
      GoodsDetailsModule.GoodsDetailsInteractorModule module, Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<GoodsDetailsInteractor> interactorProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider,
      Provider<CartStateMapper> cartStateMapperProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider) {
    this.module = module;
    this.goodsDependenciesProvider = goodsDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
  }

  @Override
  public GoodsDetailsViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // dependencies, interactor, error formatter, preview mapper, cart mapper, prices mapper. If
    // one provider throws, the later ones and the module are never called.
    return provideViewModel(module, goodsDependenciesProvider.get(), interactorProvider.get(), errorTextFormatterProvider.get(), goodsToVerticalProductPreviewMapperProvider.get(), cartStateMapperProvider.get(), pricesStateMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order; the returned factory can
   * be held and its get() called whenever a view model is needed.
   */
  public static GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory create(
      GoodsDetailsModule.GoodsDetailsInteractorModule module, Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<GoodsDetailsInteractor> interactorProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider,
      Provider<CartStateMapper> cartStateMapperProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider) {
    return new GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory(module, goodsDependenciesProvider, interactorProvider, errorTextFormatterProvider, goodsToVerticalProductPreviewMapperProvider, cartStateMapperProvider, pricesStateMapperProvider);
  }

  /**
   * Lets a caller that already holds the six values skip the providers. checkNotNullFromProvides
   * throws a NullPointerException if the module returns null, so callers never receive a null view
   * model.
   */
  public static GoodsDetailsViewModel provideViewModel(GoodsDetailsModule.GoodsDetailsInteractorModule module,
      GoodsDependencies goodsDependencies, GoodsDetailsInteractor interactor,
      GoodsErrorTextFormatter errorTextFormatter,
      GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper,
      CartStateMapper cartStateMapper, PricesStateMapper pricesStateMapper) {
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(goodsDependencies, interactor, errorTextFormatter, goodsToVerticalProductPreviewMapper, cartStateMapper, pricesStateMapper));
  }
}
