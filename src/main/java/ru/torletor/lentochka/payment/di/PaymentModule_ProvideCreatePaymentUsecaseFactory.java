/*
 * Supplies a use case taking InitBindCardParam and yielding InitBindCardResult, built by
 * PaymentModule.INSTANCE.provideCreatePaymentUsecase from a PaymentRepository and a Monitoring.
 * The providers are held unresolved until get asks for them.
 */
package ru.torletor.lentochka.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.torletor.lentochka.payment.domain.InitBindCardParam;
import ru.torletor.lentochka.payment.domain.InitBindCardResult;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.monitoring.Monitoring;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_ProvideCreatePaymentUsecaseFactory implements Factory<UseCaseWithParam<InitBindCardParam, InitBindCardResult>> {
  // Backend access handed to the use case.
  private final Provider<PaymentRepository> repositoryProvider;

  // Wildcard Monitoring, passed through as is.
  private final Provider<Monitoring<?>> monitoringProvider;

  // Stores the providers without resolving them, so the repository is not created while the graph
  // is being built.
  public PaymentModule_ProvideCreatePaymentUsecaseFactory(
      Provider<PaymentRepository> repositoryProvider, Provider<Monitoring<?>> monitoringProvider) {
    this.repositoryProvider = repositoryProvider;
    this.monitoringProvider = monitoringProvider;
  }

  // Resolves the repository, then the monitoring, on every call and builds through the static
  // method, so the field order matches the module's parameter order.
  @Override
  public UseCaseWithParam<InitBindCardParam, InitBindCardResult> get() {
    return provideCreatePaymentUsecase(repositoryProvider.get(), monitoringProvider.get());
  }

  // Convenience constructor used by the injection graph; it behaves like calling the constructor
  // directly.
  public static PaymentModule_ProvideCreatePaymentUsecaseFactory create(
      Provider<PaymentRepository> repositoryProvider, Provider<Monitoring<?>> monitoringProvider) {
    return new PaymentModule_ProvideCreatePaymentUsecaseFactory(repositoryProvider, monitoringProvider);
  }

  // Direct builder when both dependencies are already resolved. A null return from the module
  // triggers a NullPointerException in checkNotNullFromProvides.
  public static UseCaseWithParam<InitBindCardParam, InitBindCardResult> provideCreatePaymentUsecase(
      PaymentRepository repository, Monitoring<?> monitoring) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.provideCreatePaymentUsecase(repository, monitoring));
  }
}
