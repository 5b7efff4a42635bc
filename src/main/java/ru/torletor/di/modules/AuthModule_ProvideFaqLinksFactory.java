/*
 * Supplies FaqLinks from the held AuthModule's provideFaqLinks and has no dependencies of its own.
 * get() calls the static provideFaqLinks with that module.
 */
package ru.torletor.di.modules;

import com.torletor.platform.entity.about_service.FaqLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideFaqLinksFactory implements Factory<FaqLinks> {
  private final AuthModule module;

  public AuthModule_ProvideFaqLinksFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public FaqLinks get() {
    return provideFaqLinks(module);
  }

  public static AuthModule_ProvideFaqLinksFactory create(AuthModule module) {
    return new AuthModule_ProvideFaqLinksFactory(module);
  }

  /**
   * Rejects a null from the module with NullPointerException, and otherwise returns the value as
   * is.
   */
  public static FaqLinks provideFaqLinks(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFaqLinks());
  }
}
