/*
 * Supplies the use case that turns a DefaultPaymentTypeParam into a PaymentTypeData, built by
 * PaymentModule.INSTANCE.provideDefaultPaymentTypeUsecase from a PaymentRepository. The repository
 * is fetched from its provider each time get runs.
 */
package ru.torletor.lentochka.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.entity.pojo.PaymentTypeData;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory implements Factory<UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData>> {
  // The only dependency; it is held as a provider so the repository is created lazily.
  private final Provider<PaymentRepository> repositoryProvider;

  public PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory(
      Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // Resolves the repository and delegates, so direct calls and injection share one construction
  // path.
  @Override
  public UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData> get() {
    return provideDefaultPaymentTypeUsecase(repositoryProvider.get());
  }

  // Wraps the provider without resolving it.
  public static PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory(repositoryProvider);
  }

  // Entry for callers that already hold a repository; checkNotNullFromProvides throws
  // NullPointerException if the module yields null.
  public static UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData> provideDefaultPaymentTypeUsecase(
      PaymentRepository repository) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.provideDefaultPaymentTypeUsecase(repository));
  }
}
