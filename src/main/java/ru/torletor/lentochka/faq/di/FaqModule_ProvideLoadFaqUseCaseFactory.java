/*
 * Dagger factory for the FAQ-loading use case, which takes a FaqRequestParam and produces a Faq.
 * Each get() first resolves a FaqRepository through its provider, which can in turn build one from
 * a BackendApi. It then passes that repository to FaqModule's provider method and rejects a null
 * result through checkNotNullFromProvides.
 */
package ru.torletor.lentochka.faq.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.faq.data.FaqRepository;
import ru.torletor.lentochka.faq.domain.FaqRequestParam;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.entity.pojo.Faq;

public final class FaqModule_ProvideLoadFaqUseCaseFactory implements Factory<UseCaseWithParam<FaqRequestParam, Faq>> {
  private final Provider<FaqRepository> repositoryProvider;

  public FaqModule_ProvideLoadFaqUseCaseFactory(Provider<FaqRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UseCaseWithParam<FaqRequestParam, Faq> get() {
    return provideLoadFaqUseCase(repositoryProvider.get());
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static UseCaseWithParam<FaqRequestParam, Faq> provideLoadFaqUseCase(
      FaqRepository repo) {
    return Preconditions.checkNotNullFromProvides(FaqModule.INSTANCE.provideLoadFaqUseCase(repo));
  }
}
