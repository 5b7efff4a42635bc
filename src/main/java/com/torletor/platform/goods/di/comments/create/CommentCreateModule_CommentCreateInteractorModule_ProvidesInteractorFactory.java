/*
 * Supplies a CommentCreateInteractor on demand by pulling the current Goods, GoodsDependencies and
 * GoodsCommentsRepository from their providers and handing them to the module's providesInteractor
 * method. The module instance and the three providers are fixed at construction. Each get()
 * resolves all three dependencies again and calls the module anew, and this class keeps no result
 * of its own.
 */
package com.torletor.platform.goods.di.comments.create;

import com.torletor.platform.goods.comments.create.CommentCreateInteractor;
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.entity.Goods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentCreateModule_CommentCreateInteractorModule_ProvidesInteractorFactory implements Factory<CommentCreateInteractor> {
  /**
   * The module object whose providesInteractor method builds the interactor; it is passed
   * unchanged to the static helper, so both get() and direct callers of providesInteractor reach
   * the same building logic.
   */
  public final CommentCreateModule.CommentCreateInteractorModule module;

  public final Provider<Goods> goodsProvider;

  public final Provider<GoodsDependencies> dependenciesProvider;

  public final Provider<GoodsCommentsRepository> commentsRepositoryProvider;

  public CommentCreateModule_CommentCreateInteractorModule_ProvidesInteractorFactory(
      CommentCreateModule.CommentCreateInteractorModule module, Provider<Goods> goodsProvider,
      Provider<GoodsDependencies> dependenciesProvider,
      Provider<GoodsCommentsRepository> commentsRepositoryProvider) {
    this.module = module;
    this.goodsProvider = goodsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  @Override
  public CommentCreateInteractor get() {
    // Providers are resolved in argument order (goods, then dependencies, then repository) on
    // every call, so whether these instances are reused is decided by the providers, not here.
    return providesInteractor(module, goodsProvider.get(), dependenciesProvider.get(), commentsRepositoryProvider.get());
  }

  public static CommentCreateModule_CommentCreateInteractorModule_ProvidesInteractorFactory create(
      CommentCreateModule.CommentCreateInteractorModule module, Provider<Goods> goodsProvider,
      Provider<GoodsDependencies> dependenciesProvider,
      Provider<GoodsCommentsRepository> commentsRepositoryProvider) {
    return new CommentCreateModule_CommentCreateInteractorModule_ProvidesInteractorFactory(module, goodsProvider, dependenciesProvider, commentsRepositoryProvider);
  }

  public static CommentCreateInteractor providesInteractor(
      CommentCreateModule.CommentCreateInteractorModule instance, Goods goods,
      GoodsDependencies dependencies, GoodsCommentsRepository commentsRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(goods, dependencies, commentsRepository));
  }
}
