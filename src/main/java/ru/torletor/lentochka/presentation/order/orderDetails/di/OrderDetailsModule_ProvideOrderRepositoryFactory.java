/*
 * Builds the OrderRepository by passing a BackendApi from its provider to the OrderDetailsModule
 * singleton. get() fetches a BackendApi from the provider on each call and delegates to the static
 * provideOrderRepository. That method can also be called directly with an existing BackendApi.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepository;
import ru.lorrator.network.backend.BackendApi;

public final class OrderDetailsModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  private final Provider<BackendApi> backendApiProvider;

  public OrderDetailsModule_ProvideOrderRepositoryFactory(Provider<BackendApi> backendApiProvider) {
    this.backendApiProvider = backendApiProvider;
  }

  @Override
  public OrderRepository get() {
    return provideOrderRepository(backendApiProvider.get());
  }

  public static OrderRepository provideOrderRepository(BackendApi backendApi) {
    // Throws if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(OrderDetailsModule.INSTANCE.provideOrderRepository(backendApi));
  }
}
