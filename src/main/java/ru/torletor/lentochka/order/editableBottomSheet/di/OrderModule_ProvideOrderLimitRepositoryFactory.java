/*
 * Dagger Factory for OrderLimitRepository. get takes a BackendApi from the provider and passes it
 * to the static method. That method builds the repository through the OrderModule singleton and
 * throws NullPointerException if the result is null.
 */
package ru.torletor.lentochka.order.editableBottomSheet.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository;
import ru.lorrator.network.backend.BackendApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderModule_ProvideOrderLimitRepositoryFactory implements Factory<OrderLimitRepository> {
  private final Provider<BackendApi> backendApiProvider;

  public OrderModule_ProvideOrderLimitRepositoryFactory(Provider<BackendApi> backendApiProvider) {
    this.backendApiProvider = backendApiProvider;
  }

  @Override
  public OrderLimitRepository get() {
    return provideOrderLimitRepository(backendApiProvider.get());
  }

  // Whether each call returns a new repository depends on OrderModule and on how this factory is
  // scoped.
  public static OrderLimitRepository provideOrderLimitRepository(BackendApi backendApi) {
    return Preconditions.checkNotNullFromProvides(OrderModule.INSTANCE.provideOrderLimitRepository(backendApi));
  }
}
