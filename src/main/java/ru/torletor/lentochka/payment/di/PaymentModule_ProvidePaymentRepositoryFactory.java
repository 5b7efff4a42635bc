/*
 * Supplies the PaymentRepository implementation by passing a BackendApi to
 * PaymentModule.INSTANCE.providePaymentRepository. The other payment use-case factories depend on
 * this binding.
 */
package ru.torletor.lentochka.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.lorrator.network.backend.BackendApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  // Network API the repository is built on; it is resolved only when get is called.
  private final Provider<BackendApi> backendApiProvider;

  public PaymentModule_ProvidePaymentRepositoryFactory(Provider<BackendApi> backendApiProvider) {
    this.backendApiProvider = backendApiProvider;
  }

  // Fetches BackendApi on each call and delegates to the static method.
  @Override
  public PaymentRepository get() {
    return providePaymentRepository(backendApiProvider.get());
  }

  public static PaymentModule_ProvidePaymentRepositoryFactory create(
      Provider<BackendApi> backendApiProvider) {
    return new PaymentModule_ProvidePaymentRepositoryFactory(backendApiProvider);
  }

  // Usable directly with a resolved BackendApi; a null from the module results in
  // NullPointerException rather than a null repository.
  public static PaymentRepository providePaymentRepository(BackendApi backendApi) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providePaymentRepository(backendApi));
  }
}
