/*
 * Builds the LoyaltyPointsRepository from a BackendApi. get takes the API from its provider and
 * passes it to the static provideLoyaltyPointsRepository. That method delegates to the
 * LoyaltyPointsModule singleton and rejects a null result.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository;
import ru.lorrator.network.backend.BackendApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoyaltyPointsModule_ProvideLoyaltyPointsRepositoryFactory implements Factory<LoyaltyPointsRepository> {
  private final Provider<BackendApi> backendApiProvider;

  public LoyaltyPointsModule_ProvideLoyaltyPointsRepositoryFactory(
      Provider<BackendApi> backendApiProvider) {
    this.backendApiProvider = backendApiProvider;
  }

  @Override
  public LoyaltyPointsRepository get() {
    // The module's provide method runs on every get call, with the API fetched again from its
    // provider each time.
    return provideLoyaltyPointsRepository(backendApiProvider.get());
  }

  public static LoyaltyPointsRepository provideLoyaltyPointsRepository(BackendApi backendApi) {
    return Preconditions.checkNotNullFromProvides(LoyaltyPointsModule.INSTANCE.provideLoyaltyPointsRepository(backendApi));
  }
}
