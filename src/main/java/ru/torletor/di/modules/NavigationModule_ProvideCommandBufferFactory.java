/*
 * Builds the navigation CommandBuffer from the CompositeNavigator and a logger. The buffer sits in
 * the middle of the navigation chain: the composite navigator factory feeds it, and the Router and
 * NavigatorHolder factories each take a CommandBuffer. get() resolves the navigator before the
 * logger, and the result is null-checked.
 */
package ru.torletor.di.modules;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.CompositeNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideCommandBufferFactory implements Factory<CommandBuffer> {
  private final NavigationModule module;

  private final Provider<CompositeNavigator> compositeNavigatorProvider;

  /**
   * The logger provider is resolved on each get(), after the composite navigator. LoggerModule
   * constructs a new logger per call.
   */
  private final Provider<LentaLogger> _logProvider;

  public NavigationModule_ProvideCommandBufferFactory(NavigationModule module,
      Provider<CompositeNavigator> compositeNavigatorProvider,
      Provider<LentaLogger> _logProvider) {
    this.module = module;
    this.compositeNavigatorProvider = compositeNavigatorProvider;
    this._logProvider = _logProvider;
  }

  @Override
  public CommandBuffer get() {
    return provideCommandBuffer(module, compositeNavigatorProvider.get(), _logProvider.get());
  }

  public static NavigationModule_ProvideCommandBufferFactory create(NavigationModule module,
      Provider<CompositeNavigator> compositeNavigatorProvider,
      Provider<LentaLogger> _logProvider) {
    return new NavigationModule_ProvideCommandBufferFactory(module, compositeNavigatorProvider, _logProvider);
  }

  /**
   * The argument order is composite navigator, then logger, as the module method expects. A direct
   * caller can pass resolved values here. A null buffer throws NullPointerException.
   */
  public static CommandBuffer provideCommandBuffer(NavigationModule instance,
      CompositeNavigator compositeNavigator, LentaLogger _log) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommandBuffer(compositeNavigator, _log));
  }
}
