/*
 * Supplies the graph's Context by passing a Context from its provider through
 * AppModule.provideApplicationContext. get() does nothing beyond that call and the null check.
 */
package ru.torletor.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideApplicationContextFactory(contextProvider);
  }

  /**
   * Input and output share the type Context, and AppModule decides what is returned for it. A null
   * throws NullPointerException.
   */
  public static Context provideApplicationContext(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationContext(context));
  }
}
