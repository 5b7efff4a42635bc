/*
 * Supplies a CardNumberValidator to the injection graph by passing an Android Context to
 * PaymentModule.INSTANCE.cardNumberValidator.
 */
package ru.torletor.lentochka.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_CardNumberValidatorFactory implements Factory<CardNumberValidator> {
  private final Provider<Context> contextProvider;

  public PaymentModule_CardNumberValidatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Asks the provider for a Context on each call and hands it to the static method, keeping one
  // construction path.
  @Override
  public CardNumberValidator get() {
    return cardNumberValidator(contextProvider.get());
  }

  // Stores the provider only; no Context is requested until get runs, so building the factory has
  // no side effects.
  public static PaymentModule_CardNumberValidatorFactory create(
      Provider<Context> contextProvider) {
    return new PaymentModule_CardNumberValidatorFactory(contextProvider);
  }

  // Usable without a factory when a Context is at hand. checkNotNullFromProvides throws
  // NullPointerException if the module method returns null.
  public static CardNumberValidator cardNumberValidator(Context context) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.cardNumberValidator(context));
  }
}
