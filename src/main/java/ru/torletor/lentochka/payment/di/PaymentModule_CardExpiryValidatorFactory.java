/*
 * Supplies a CardExpiryValidator to the injection graph by passing an Android Context to
 * PaymentModule.INSTANCE.cardExpiryValidator.
 */
package ru.torletor.lentochka.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_CardExpiryValidatorFactory implements Factory<CardExpiryValidator> {
  private final Provider<Context> contextProvider;

  public PaymentModule_CardExpiryValidatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Pulls a Context from its provider each time and forwards it to the static method below, which
  // does the real work.
  @Override
  public CardExpiryValidator get() {
    return cardExpiryValidator(contextProvider.get());
  }

  // Wraps the provider without resolving it, so the Context is fetched only when get is called.
  public static PaymentModule_CardExpiryValidatorFactory create(Provider<Context> contextProvider) {
    return new PaymentModule_CardExpiryValidatorFactory(contextProvider);
  }

  // Callable directly with a resolved Context. A null from the module method causes a
  // NullPointerException here instead of a null dependency.
  public static CardExpiryValidator cardExpiryValidator(Context context) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.cardExpiryValidator(context));
  }
}
