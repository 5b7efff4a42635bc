/*
 * Builds a GoodsDetailsInteractor from the screen arguments, the shared goods dependencies and
 * three repositories, by delegating to the nested GoodsDetailsInteractorModule's
 * providesInteractor. get() resolves all five providers and passes their values through the static
 * providesInteractor, which turns a null module result into an exception. Nothing is cached, so
 * each get() calls the module again.
 */
package com.torletor.platform.goods.di.details;

import com.torletor.platform.goods.GoodsDetailsArguments;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository;
import com.torletor.platform.goods.details.GoodsDetailsInteractor;
import com.torletor.platform.goods.details.repository.AuthStatusRepository;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory implements Factory<GoodsDetailsInteractor> {
  public final GoodsDetailsModule.GoodsDetailsInteractorModule module;

  /**
   * The arguments come through a provider just like the repositories, so they are read only when
   * get() runs, not when this factory is made.
   */
  public final Provider<GoodsDetailsArguments> argumentsProvider;

  public final Provider<GoodsDependencies> goodsDependenciesProvider;

  public final Provider<GoodsRepository> goodsRepositoryProvider;

  public final Provider<AuthStatusRepository> authStatusRepositoryProvider;

  public final Provider<GoodsCommentsRepository> commentsRepositoryProvider;

  public GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory(
      GoodsDetailsModule.GoodsDetailsInteractorModule module, Provider<GoodsDetailsArguments> argumentsProvider,
      Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<GoodsCommentsRepository> commentsRepositoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.goodsDependenciesProvider = goodsDependenciesProvider;
    this.goodsRepositoryProvider = goodsRepositoryProvider;
    this.authStatusRepositoryProvider = authStatusRepositoryProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  @Override
  public GoodsDetailsInteractor get() {
    // Arguments are evaluated left to right: arguments, dependencies, goods repository, auth
    // status repository, comments repository. If one provider throws, the later ones are not asked
    // and the module is not called.
    return providesInteractor(module, argumentsProvider.get(), goodsDependenciesProvider.get(), goodsRepositoryProvider.get(), authStatusRepositoryProvider.get(), commentsRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor; all six values are stored as given, with no null check until
   * get() uses them.
   */
  public static GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory create(
      GoodsDetailsModule.GoodsDetailsInteractorModule module, Provider<GoodsDetailsArguments> argumentsProvider,
      Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<GoodsRepository> goodsRepositoryProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<GoodsCommentsRepository> commentsRepositoryProvider) {
    return new GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, goodsDependenciesProvider, goodsRepositoryProvider, authStatusRepositoryProvider, commentsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the five values skip the providers; a null return from
   * module.providesInteractor becomes a NullPointerException rather than a null interactor.
   */
  public static GoodsDetailsInteractor providesInteractor(GoodsDetailsModule.GoodsDetailsInteractorModule module,
      GoodsDetailsArguments arguments, GoodsDependencies goodsDependencies,
      GoodsRepository goodsRepository, AuthStatusRepository authStatusRepository,
      GoodsCommentsRepository commentsRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesInteractor(arguments, goodsDependencies, goodsRepository, authStatusRepository, commentsRepository));
  }
}
