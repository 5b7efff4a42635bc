/*
 * Supplies a CartRepository: get() pulls a BackendApi from its provider and passes it to
 * CartModule's provideFaqRepository, whose result must not be null.
 */
package ru.lorrator.cart.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.cart.data.CartRepository;
import ru.lorrator.network.backend.BackendApi;

public final class CartModule_ProvideFaqRepositoryFactory implements Factory<CartRepository> {
  private final Provider<BackendApi> backendApiProvider;

  public CartModule_ProvideFaqRepositoryFactory(Provider<BackendApi> backendApiProvider) {
    this.backendApiProvider = backendApiProvider;
  }

  @Override
  public CartRepository get() {
    return provideFaqRepository(backendApiProvider.get());
  }

  public static CartRepository provideFaqRepository(BackendApi backendApi) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing repository fails at injection time instead of later.
    return Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.provideFaqRepository(backendApi));
  }
}
