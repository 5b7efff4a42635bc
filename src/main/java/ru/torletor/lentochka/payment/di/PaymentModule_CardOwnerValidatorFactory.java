/*
 * Supplies a CardHolderValidator to the injection graph; the instance comes from the module method
 * named cardOwnerValidator, given an Android Context.
 */
package ru.torletor.lentochka.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_CardOwnerValidatorFactory implements Factory<CardHolderValidator> {
  private final Provider<Context> contextProvider;

  public PaymentModule_CardOwnerValidatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Fetches a Context on each call and forwards it, so the bound type is CardHolderValidator even
  // though the method names say owner.
  @Override
  public CardHolderValidator get() {
    return cardOwnerValidator(contextProvider.get());
  }

  // Keeps the provider unresolved until get is called.
  public static PaymentModule_CardOwnerValidatorFactory create(Provider<Context> contextProvider) {
    return new PaymentModule_CardOwnerValidatorFactory(contextProvider);
  }

  // Direct entry with a resolved Context; a null result from the module makes
  // checkNotNullFromProvides throw NullPointerException.
  public static CardHolderValidator cardOwnerValidator(Context context) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.cardOwnerValidator(context));
  }
}
