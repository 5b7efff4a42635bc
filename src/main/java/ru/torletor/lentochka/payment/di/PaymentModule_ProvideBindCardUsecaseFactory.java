/*
 * Supplies the card-binding use case, which takes a BindCardParam and yields a String. It gathers
 * four dependencies (repository, monitoring, payment SDK and analytics) from their providers and
 * passes them in that order to PaymentModule.INSTANCE.provideBindCardUsecase. Nothing is resolved
 * until get is called.
 */
package ru.torletor.lentochka.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.torletor.lentochka.payment.domain.BindCardParam;
import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.monitoring.Monitoring;
import ru.prirario.mobile.payment.sdk.core.SDKCore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_ProvideBindCardUsecaseFactory implements Factory<UseCaseWithParam<BindCardParam, String>> {
  // Source of the backend repository the use case calls.
  private final Provider<PaymentRepository> repositoryProvider;

  // Wildcard type: the factory accepts Monitoring of any parameter and passes it through
  // unchanged.
  private final Provider<Monitoring<?>> monitoringProvider;

  private final Provider<SDKCore> paymentSdkProvider;

  private final Provider<Analytics> analyticsProvider;

  // Only stores the four providers; resolving them here would pull the whole dependency chain at
  // graph build time.
  public PaymentModule_ProvideBindCardUsecaseFactory(Provider<PaymentRepository> repositoryProvider,
      Provider<Monitoring<?>> monitoringProvider, Provider<SDKCore> paymentSdkProvider,
      Provider<Analytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.monitoringProvider = monitoringProvider;
    this.paymentSdkProvider = paymentSdkProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // Each call resolves all four providers again and builds through the static method. The argument
  // order must match the module method's parameter order, since swapping same-typed positions
  // would not be caught.
  @Override
  public UseCaseWithParam<BindCardParam, String> get() {
    return provideBindCardUsecase(repositoryProvider.get(), monitoringProvider.get(), paymentSdkProvider.get(), analyticsProvider.get());
  }

  // Same argument order as the constructor and the static builder below.
  public static PaymentModule_ProvideBindCardUsecaseFactory create(
      Provider<PaymentRepository> repositoryProvider, Provider<Monitoring<?>> monitoringProvider,
      Provider<SDKCore> paymentSdkProvider, Provider<Analytics> analyticsProvider) {
    return new PaymentModule_ProvideBindCardUsecaseFactory(repositoryProvider, monitoringProvider, paymentSdkProvider, analyticsProvider);
  }

  // Entry for callers that already hold the four dependencies; checkNotNullFromProvides throws
  // NullPointerException if the module returns null.
  public static UseCaseWithParam<BindCardParam, String> provideBindCardUsecase(
      PaymentRepository repository, Monitoring<?> monitoring, SDKCore paymentSdk, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.provideBindCardUsecase(repository, monitoring, paymentSdk, analytics));
  }
}
