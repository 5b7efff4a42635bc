/*
 * Builds a ReplacementActionsRepository for dependency injection. Each get call takes a BackendApi
 * from the provider and passes it to ReplacementsModule.repository, and the result is checked to
 * be non-null before it is returned.
 */
package ru.lorrator.core.domain.common_usecases.replacements.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository;
import ru.lorrator.network.backend.BackendApi;

public final class ReplacementsModule_RepositoryFactory implements Factory<ReplacementActionsRepository> {
  private final Provider<BackendApi> apiProvider;

  public ReplacementsModule_RepositoryFactory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReplacementActionsRepository get() {
    return repository(apiProvider.get());
  }

  public static ReplacementActionsRepository repository(BackendApi api) {
    return Preconditions.checkNotNullFromProvides(ReplacementsModule.INSTANCE.repository(api));
  }
}
