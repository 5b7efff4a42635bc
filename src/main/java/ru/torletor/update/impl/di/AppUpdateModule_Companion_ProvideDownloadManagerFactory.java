/*
 * Hands the system download manager to Dagger. On each get it takes the context from its provider
 * and calls the companion's provider method, which looks up the download service and casts it.
 */
package ru.torletor.update.impl.di;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes no module instance: the provider lives on AppUpdateModule's companion object.
 */
public final class AppUpdateModule_Companion_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider<Context> contextProvider;

  public AppUpdateModule_Companion_ProvideDownloadManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(contextProvider.get());
  }

  public static AppUpdateModule_Companion_ProvideDownloadManagerFactory create(Provider<Context> contextProvider) {
    return new AppUpdateModule_Companion_ProvideDownloadManagerFactory(contextProvider);
  }

  public static DownloadManager provideDownloadManager(Context context) {
    // Throws if the provider method returns null, rather than passing null to the injection site.
    return Preconditions.checkNotNullFromProvides(AppUpdateModule.Companion.provideDownloadManager(context));
  }
}
