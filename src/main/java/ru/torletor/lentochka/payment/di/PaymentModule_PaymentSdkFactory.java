/*
 * Supplies the payment SDKCore to the injection graph by passing an Android Context to
 * PaymentModule.INSTANCE.paymentSdk.
 */
package ru.torletor.lentochka.payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.prirario.mobile.payment.sdk.core.SDKCore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_PaymentSdkFactory implements Factory<SDKCore> {
  private final Provider<Context> contextProvider;

  public PaymentModule_PaymentSdkFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Resolves the Context on each call and delegates to the static method; any reuse of one SDKCore
  // depends on the module method, not on this class.
  @Override
  public SDKCore get() {
    return paymentSdk(contextProvider.get());
  }

  public static PaymentModule_PaymentSdkFactory create(Provider<Context> contextProvider) {
    return new PaymentModule_PaymentSdkFactory(contextProvider);
  }

  // A null from the module method becomes a NullPointerException instead of an injected null.
  public static SDKCore paymentSdk(Context context) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.paymentSdk(context));
  }
}
