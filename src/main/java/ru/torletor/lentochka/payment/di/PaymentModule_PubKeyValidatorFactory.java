/*
 * Supplies a PubKeyValidator to the injection graph by passing an Android Context to
 * PaymentModule.INSTANCE.pubKeyValidator.
 */
package ru.torletor.lentochka.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.prirario.mobile.payment.sdk.core.validation.PubKeyValidator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_PubKeyValidatorFactory implements Factory<PubKeyValidator> {
  private final Provider<Context> contextProvider;

  public PaymentModule_PubKeyValidatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Resolves the Context on each call and forwards it, so all construction goes through the static
  // method.
  @Override
  public PubKeyValidator get() {
    return pubKeyValidator(contextProvider.get());
  }

  // Keeps the provider unresolved until get is called.
  public static PaymentModule_PubKeyValidatorFactory create(Provider<Context> contextProvider) {
    return new PaymentModule_PubKeyValidatorFactory(contextProvider);
  }

  // Direct entry with a Context in hand; checkNotNullFromProvides throws NullPointerException if
  // the module returns null.
  public static PubKeyValidator pubKeyValidator(Context context) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.pubKeyValidator(context));
  }
}
