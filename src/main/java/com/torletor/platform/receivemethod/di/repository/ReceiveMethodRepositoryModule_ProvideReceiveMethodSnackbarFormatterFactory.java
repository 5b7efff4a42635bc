/*
 * Creates the ReceiveMethodErrorTextFormatter from an Android Context through the module's
 * provideReceiveMethodSnackbarFormatter method. get() fetches the Context from its provider on
 * each call and passes it on, and the static helper throws if the module returns null. Its output
 * type is the same type that the error-text formatter factory in this package takes from its
 * provider.
 */
package com.torletor.platform.receivemethod.di.repository;

import android.content.Context;

import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory implements Factory<ReceiveMethodErrorTextFormatter> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<Context> contextProvider;

  public ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory(
      ReceiveMethodRepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReceiveMethodErrorTextFormatter get() {
    // The Context comes from the provider at call time, so the formatter is built from whichever
    // Context the provider returns for that call.
    return provideReceiveMethodSnackbarFormatter(module, contextProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory create(
      ReceiveMethodRepositoryModule module, Provider<Context> contextProvider) {
    return new ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory(module, contextProvider);
  }

  public static ReceiveMethodErrorTextFormatter provideReceiveMethodSnackbarFormatter(
      ReceiveMethodRepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodSnackbarFormatter(context));
  }
}
