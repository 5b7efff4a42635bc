/*
 * Wraps LoggerModule.provideLogger in a Factory. That method constructs a new LentaLoggerImpl per
 * call, so each get() on this factory returns a distinct logger instance.
 */
package ru.torletor.di.modules;

import com.lansatec.core.log.LentaLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerModule_ProvideLoggerFactory implements Factory<LentaLogger> {
  private final LoggerModule module;

  public LoggerModule_ProvideLoggerFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public LentaLogger get() {
    return provideLogger(module);
  }

  public static LoggerModule_ProvideLoggerFactory create(LoggerModule module) {
    return new LoggerModule_ProvideLoggerFactory(module);
  }

  /**
   * A null result would throw NullPointerException.
   */
  public static LentaLogger provideLogger(LoggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger());
  }
}
