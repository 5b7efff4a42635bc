/*
 * Exposes the public CommentCreateComponent.Factory type by asking the module to produce it from
 * the nested CommentCreateSubComponent.Factory obtained from a provider. get() fetches the
 * subcomponent factory and delegates to providesSubComponentFactory, so the module alone decides
 * how the two factory types relate.
 */
package com.torletor.platform.goods.di.comments.create;

import com.torletor.platform.goods.comments.create.CommentCreateComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentCreateModule_ProvidesSubComponentFactoryFactory implements Factory<CommentCreateComponent.Factory> {
  public final CommentCreateModule module;

  /**
   * Source of the nested subcomponent factory; it is read once for each get() call.
   */
  public final Provider<CommentCreateModule.CommentCreateSubComponent.Factory> factoryProvider;

  public CommentCreateModule_ProvidesSubComponentFactoryFactory(CommentCreateModule module,
      Provider<CommentCreateModule.CommentCreateSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CommentCreateComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static CommentCreateModule_ProvidesSubComponentFactoryFactory create(
      CommentCreateModule module,
      Provider<CommentCreateModule.CommentCreateSubComponent.Factory> factoryProvider) {
    return new CommentCreateModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static CommentCreateComponent.Factory providesSubComponentFactory(
      CommentCreateModule instance,
      CommentCreateModule.CommentCreateSubComponent.Factory factory) {
    // The module's result must be non-null; otherwise checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
