/*
 * Wraps the network module's no-argument provision of the JrpcExecutor in a Factory. Each get()
 * invokes the module method again.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.network.backend.executor.JrpcExecutor;

public final class NetworkModule_ProvideJrpcExecutorFactory implements Factory<JrpcExecutor> {
  private final NetworkModule module;

  public NetworkModule_ProvideJrpcExecutorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public JrpcExecutor get() {
    return provideJrpcExecutor(module);
  }

  public static NetworkModule_ProvideJrpcExecutorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideJrpcExecutorFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns no executor.
   */
  public static JrpcExecutor provideJrpcExecutor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJrpcExecutor());
  }
}
