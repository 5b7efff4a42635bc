/*
 * Supplies a SuggestionsRepository that the module's provideSuggestionsRepository makes from
 * ReceiveMethodDependencies. create stores the module and a dependencies provider, and each get()
 * resolves the provider and delegates to the static helper. The helper can also be used on its own
 * when both arguments are already at hand.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.SuggestionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory implements Factory<SuggestionsRepository> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public SuggestionsRepository get() {
    // The dependencies are resolved on each call rather than held, so a change in what the
    // provider returns is seen by the next get().
    return provideSuggestionsRepository(module, dependenciesProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory create(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider) {
    return new ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory(module, dependenciesProvider);
  }

  public static SuggestionsRepository provideSuggestionsRepository(
      ReceiveMethodRepositoryModule instance, ReceiveMethodDependencies dependencies) {
    // A null from the module is rejected with a NullPointerException, so no null repository comes
    // out of this path.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsRepository(dependencies));
  }
}
