/*
 * Supplies a CardCodeValidator to the injection graph by handing an Android Context to
 * PaymentModule.INSTANCE.cardCodeValidator.
 */
package ru.torletor.lentochka.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_CardCodeValidatorFactory implements Factory<CardCodeValidator> {
  private final Provider<Context> contextProvider;

  public PaymentModule_CardCodeValidatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Resolves the Context provider on every call and delegates to the static method, so every way
  // of building goes through one path.
  @Override
  public CardCodeValidator get() {
    return cardCodeValidator(contextProvider.get());
  }

  public static PaymentModule_CardCodeValidatorFactory create(Provider<Context> contextProvider) {
    return new PaymentModule_CardCodeValidatorFactory(contextProvider);
  }

  // Lets a caller that already holds a Context skip the factory. If the module returns null,
  // checkNotNullFromProvides throws NullPointerException rather than let null be injected.
  public static CardCodeValidator cardCodeValidator(Context context) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.cardCodeValidator(context));
  }
}
