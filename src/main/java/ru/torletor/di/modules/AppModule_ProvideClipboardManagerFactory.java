/*
 * Supplies a ClipboardManager that AppModule makes from a Context. get() resolves the Context
 * through its provider and delegates to the static provideClipboardManager.
 */
package ru.torletor.di.modules;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideClipboardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(contextProvider.get());
  }

  public static AppModule_ProvideClipboardManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideClipboardManagerFactory(contextProvider);
  }

  /**
   * Can be called with a Context already in hand. If the module method returns null,
   * checkNotNullFromProvides throws NullPointerException, so consumers never receive a null
   * ClipboardManager.
   */
  public static ClipboardManager provideClipboardManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClipboardManager(context));
  }
}
