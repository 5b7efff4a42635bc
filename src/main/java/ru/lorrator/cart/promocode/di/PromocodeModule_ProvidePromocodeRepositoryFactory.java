/*
 * Builds a PromocodeRepository by resolving a BackendApi and an ICartUtils on each get() call and
 * passing both to PromocodeModule. A null result from the module throws NullPointerException
 * instead of reaching the caller.
 */
package ru.lorrator.cart.promocode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.cart.promocode.data.PromocodeRepository;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.network.backend.BackendApi;

public final class PromocodeModule_ProvidePromocodeRepositoryFactory implements Factory<PromocodeRepository> {
  private final Provider<BackendApi> backendApiProvider;
  private final Provider<ICartUtils> cartUtilsProvider;

  public PromocodeModule_ProvidePromocodeRepositoryFactory(Provider<BackendApi> backendApiProvider,
      Provider<ICartUtils> cartUtilsProvider) {
    this.backendApiProvider = backendApiProvider;
    this.cartUtilsProvider = cartUtilsProvider;
  }

  @Override
  public PromocodeRepository get() {
    // Both dependencies are resolved eagerly, backend first, before the module method runs.
    return providePromocodeRepository(backendApiProvider.get(), cartUtilsProvider.get());
  }

  /**
   * Instance of [PromocodeRepository]
   */
  public static PromocodeRepository providePromocodeRepository(BackendApi backendApi,
      ICartUtils cartUtils) {
    return Preconditions.checkNotNullFromProvides(PromocodeModule.INSTANCE.providePromocodeRepository(backendApi, cartUtils));
  }
}
