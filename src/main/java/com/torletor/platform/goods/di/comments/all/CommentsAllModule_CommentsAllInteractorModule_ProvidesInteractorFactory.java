/*
 * Builds a CommentsAllInteractor by resolving five inputs (goods dependencies, comments
 * repository, auth status repository, cart repository and CommentsAllArguments) and passing them
 * to the nested CommentsAllInteractorModule's providesInteractor. get() resolves them in
 * declaration order on every call, and create wraps the constructor for callers holding providers.
 * A null result from the module throws NullPointerException.
 */
package com.torletor.platform.goods.di.comments.all;

import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.comments.all.CommentsAllInteractor;
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository;
import com.torletor.platform.goods.details.repository.AuthStatusRepository;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsAllModule_CommentsAllInteractorModule_ProvidesInteractorFactory implements Factory<CommentsAllInteractor> {
  /**
   * Fields are public and final: they can be read from outside but not reassigned after
   * construction.
   */
  public final CommentsAllModule.CommentsAllInteractorModule module;
  public final Provider<GoodsDependencies> dependenciesProvider;
  public final Provider<GoodsCommentsRepository> commentsRepositoryProvider;
  public final Provider<AuthStatusRepository> authStatusRepositoryProvider;
  /**
   * Passed to the module separately from goodsDependencies, which also exposes
   * getCartRepository(); this factory does not compare or link the two.
   */
  public final Provider<CartRepository> cartRepositoryProvider;
  public final Provider<CommentsAllArguments> argumentsProvider;

  public CommentsAllModule_CommentsAllInteractorModule_ProvidesInteractorFactory(
      CommentsAllModule.CommentsAllInteractorModule module, Provider<GoodsDependencies> dependenciesProvider,
      Provider<GoodsCommentsRepository> commentsRepositoryProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<CommentsAllArguments> argumentsProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.authStatusRepositoryProvider = authStatusRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public CommentsAllInteractor get() {
    return providesInteractor(module, dependenciesProvider.get(), commentsRepositoryProvider.get(), authStatusRepositoryProvider.get(), cartRepositoryProvider.get(), argumentsProvider.get());
  }

  /**
   * Takes the dependencies provider as goodsDependenciesProvider and stores it in the
   * dependenciesProvider field; it adds nothing beyond calling the constructor.
   */
  public static CommentsAllModule_CommentsAllInteractorModule_ProvidesInteractorFactory create(
      CommentsAllModule.CommentsAllInteractorModule module, Provider<GoodsDependencies> goodsDependenciesProvider,
      Provider<GoodsCommentsRepository> commentsRepositoryProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<CommentsAllArguments> argumentsProvider) {
    return new CommentsAllModule_CommentsAllInteractorModule_ProvidesInteractorFactory(module, goodsDependenciesProvider, commentsRepositoryProvider, authStatusRepositoryProvider, cartRepositoryProvider, argumentsProvider);
  }

  public static CommentsAllInteractor providesInteractor(
      CommentsAllModule.CommentsAllInteractorModule module, GoodsDependencies goodsDependencies,
      GoodsCommentsRepository commentsRepository, AuthStatusRepository authStatusRepository,
      CartRepository cartRepository, CommentsAllArguments arguments) {
    // Argument order must line up with providesInteractor's parameter list: dependencies, comments
    // repository, auth status repository, cart repository, then arguments.
    return Preconditions.checkNotNullFromProvides(module.providesInteractor(goodsDependencies, commentsRepository, authStatusRepository, cartRepository, arguments));
  }
}
