/*
 * Dagger factory that produces a FaqRepository on each get(). It pulls a BackendApi from its
 * provider and hands it to FaqModule's provider method, and checkNotNullFromProvides makes a null
 * result fail at once.
 */
package ru.torletor.lentochka.faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.faq.data.FaqRepository;
import ru.lorrator.network.backend.BackendApi;

public final class FaqModule_ProvideFaqRepositoryFactory implements Factory<FaqRepository> {
  private final Provider<BackendApi> apiProvider;

  public FaqModule_ProvideFaqRepositoryFactory(Provider<BackendApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FaqRepository get() {
    return provideFaqRepository(apiProvider.get());
  }

  /**
   * Static entry for callers that already hold a BackendApi, so they skip the provider lookup.
   */
  public static FaqRepository provideFaqRepository(BackendApi backendApi) {
    return Preconditions.checkNotNullFromProvides(FaqModule.INSTANCE.provideFaqRepository(backendApi));
  }
}
