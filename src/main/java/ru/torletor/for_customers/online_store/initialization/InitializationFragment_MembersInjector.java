package ru.torletor.for_customers.online_store.initialization;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.update.api.domain.usecase.CheckNewAppVersionUseCase;

/**
 * Puts a CheckNewAppVersionUseCase into the field named checkNewAppVersionUseCase of InitializationFragment.
 */
public final class InitializationFragment_MembersInjector implements MembersInjector<InitializationFragment> {
  private final Provider<CheckNewAppVersionUseCase> checkNewAppVersionUseCaseProvider;

  public InitializationFragment_MembersInjector(Provider<CheckNewAppVersionUseCase> checkNewAppVersionUseCaseProvider) {
    this.checkNewAppVersionUseCaseProvider = checkNewAppVersionUseCaseProvider;
  }

  @Override
  public void injectMembers(InitializationFragment instance) {
    injectCheckNewAppVersionUseCase(instance, checkNewAppVersionUseCaseProvider.get());
  }

  public static void injectCheckNewAppVersionUseCase(InitializationFragment instance, CheckNewAppVersionUseCase checkNewAppVersionUseCase) {
    instance.checkNewAppVersionUseCase = checkNewAppVersionUseCase;
  }
}
