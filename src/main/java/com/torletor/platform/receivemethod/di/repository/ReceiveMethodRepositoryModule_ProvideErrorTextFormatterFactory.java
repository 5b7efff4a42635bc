/*
 * Exposes a ReceiveMethodErrorTextFormatter under the general ErrorTextFormatter type. get() takes
 * a formatter from its provider, hands it to the module's provideErrorTextFormatter and checks the
 * result for null. A Dagger factory is itself a provider, so the snackbar formatter factory in
 * this package, which yields a ReceiveMethodErrorTextFormatter, can fill that provider slot.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory implements Factory<ErrorTextFormatter> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider;

  public ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider) {
    this.module = module;
    this.receiveMethodErrorTextFormatterProvider = receiveMethodErrorTextFormatterProvider;
  }

  @Override
  public ErrorTextFormatter get() {
    return provideErrorTextFormatter(module, receiveMethodErrorTextFormatterProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory create(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider) {
    return new ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory(module, receiveMethodErrorTextFormatterProvider);
  }

  public static ErrorTextFormatter provideErrorTextFormatter(ReceiveMethodRepositoryModule instance,
      ReceiveMethodErrorTextFormatter receiveMethodErrorTextFormatter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing formatter fails when it is injected rather than later, when text is formatted.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorTextFormatter(receiveMethodErrorTextFormatter));
  }
}
