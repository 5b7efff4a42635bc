/*
 * Builds the NavigatorHolder from a CommandBuffer. The Router factory takes the same CommandBuffer
 * type, so the holder and the Router are both built on that one buffer binding. get() resolves the
 * buffer on each call, and the holder is null-checked.
 */
package ru.torletor.di.modules;

import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  /**
   * Resolving the buffer here also builds its own inputs, the composite navigator and the logger,
   * through their providers.
   */
  private final Provider<CommandBuffer> commandBufferProvider;

  public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module,
      Provider<CommandBuffer> commandBufferProvider) {
    this.module = module;
    this.commandBufferProvider = commandBufferProvider;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module, commandBufferProvider.get());
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(NavigationModule module,
      Provider<CommandBuffer> commandBufferProvider) {
    return new NavigationModule_ProvideNavigatorHolderFactory(module, commandBufferProvider);
  }

  /**
   * A direct caller supplies the buffer itself. A null holder from the module throws
   * NullPointerException.
   */
  public static NavigatorHolder provideNavigatorHolder(NavigationModule instance,
      CommandBuffer commandBuffer) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder(commandBuffer));
  }
}
