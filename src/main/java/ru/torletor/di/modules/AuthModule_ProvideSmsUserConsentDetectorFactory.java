/*
 * Supplies a SmsUserConsentDetector by calling provideSmsUserConsentDetector on the held
 * AuthModule with a Context and a LentaLogger from their providers. Each get() resolves both again
 * and calls the module again, so any sharing of detectors comes from a scope or from the module,
 * not from this class.
 */
package ru.torletor.di.modules;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideSmsUserConsentDetectorFactory implements Factory<SmsUserConsentDetector> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LentaLogger> loggerProvider;

  public AuthModule_ProvideSmsUserConsentDetectorFactory(AuthModule module, Provider<Context> contextProvider, Provider<LentaLogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SmsUserConsentDetector get() {
    // The Context is resolved before the logger, as Java evaluates arguments left to right.
    return provideSmsUserConsentDetector(module, contextProvider.get(), loggerProvider.get());
  }

  public static AuthModule_ProvideSmsUserConsentDetectorFactory create(AuthModule module, Provider<Context> contextProvider, Provider<LentaLogger> loggerProvider) {
    return new AuthModule_ProvideSmsUserConsentDetectorFactory(module, contextProvider, loggerProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static SmsUserConsentDetector provideSmsUserConsentDetector(AuthModule instance, Context context, LentaLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmsUserConsentDetector(context, logger));
  }
}
