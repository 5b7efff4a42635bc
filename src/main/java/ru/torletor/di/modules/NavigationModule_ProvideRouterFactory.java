/*
 * Builds the Router from a CommandBuffer, the same input the NavigatorHolder factory takes. get()
 * resolves the buffer on each call and passes it to the module method. The catalog and goods
 * navigation factories receive a provider for this Router type.
 */
package ru.torletor.di.modules;

import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final NavigationModule module;

  private final Provider<CommandBuffer> commandBufferProvider;

  public NavigationModule_ProvideRouterFactory(NavigationModule module,
      Provider<CommandBuffer> commandBufferProvider) {
    this.module = module;
    this.commandBufferProvider = commandBufferProvider;
  }

  @Override
  public Router get() {
    return provideRouter(module, commandBufferProvider.get());
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module,
      Provider<CommandBuffer> commandBufferProvider) {
    return new NavigationModule_ProvideRouterFactory(module, commandBufferProvider);
  }

  /**
   * A static path for callers holding a buffer. A null Router throws NullPointerException.
   */
  public static Router provideRouter(NavigationModule instance, CommandBuffer commandBuffer) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(commandBuffer));
  }
}
