/*
 * Exposes CommentsAllComponent.Factory by resolving the nested CommentsAllSubComponent.Factory and
 * passing it to CommentsAllModule.providesSubComponentFactory, which returns the outer factory
 * type; the result is null-checked, so a null from the module throws NullPointerException.
 */
package com.torletor.platform.goods.di.comments.all;

import com.torletor.platform.goods.comments.all.CommentsAllComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsAllModule_ProvidesSubComponentFactoryFactory implements Factory<CommentsAllComponent.Factory> {
  public final CommentsAllModule module;
  /**
   * Provider for the nested subcomponent factory from which the module produces the returned
   * factory; it is resolved on each get().
   */
  public final Provider<CommentsAllModule.CommentsAllSubComponent.Factory> factoryProvider;

  public CommentsAllModule_ProvidesSubComponentFactoryFactory(
      CommentsAllModule module,
      Provider<CommentsAllModule.CommentsAllSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CommentsAllComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static CommentsAllModule_ProvidesSubComponentFactoryFactory create(
      CommentsAllModule module,
      Provider<CommentsAllModule.CommentsAllSubComponent.Factory> factoryProvider) {
    // Only forwards to the constructor.
    return new CommentsAllModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static CommentsAllComponent.Factory providesSubComponentFactory(
      CommentsAllModule module,
      CommentsAllModule.CommentsAllSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(module.providesSubComponentFactory(factory));
  }
}
