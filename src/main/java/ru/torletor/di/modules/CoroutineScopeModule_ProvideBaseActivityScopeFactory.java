/*
 * Exposes the module's base activity CoroutineScope as a Factory. Each call to get() invokes the
 * module method again, with no caching in this class.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvideBaseActivityScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  public CoroutineScopeModule_ProvideBaseActivityScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideBaseActivityScope(module);
  }

  public static CoroutineScopeModule_ProvideBaseActivityScopeFactory create(
      CoroutineScopeModule module) {
    return new CoroutineScopeModule_ProvideBaseActivityScopeFactory(module);
  }

  /**
   * The null check throws NullPointerException if the module returns no scope.
   */
  public static CoroutineScope provideBaseActivityScope(CoroutineScopeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseActivityScope());
  }
}
