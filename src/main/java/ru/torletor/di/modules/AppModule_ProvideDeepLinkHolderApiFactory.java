package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_ProvideDeepLinkHolderApiFactory implements Factory<DeepLinkHolderApi> {
  @Override
  public DeepLinkHolderApi get() {
    return provideDeepLinkHolderApi();
  }

  public static DeepLinkHolderApi provideDeepLinkHolderApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeepLinkHolderApi());
  }
}
