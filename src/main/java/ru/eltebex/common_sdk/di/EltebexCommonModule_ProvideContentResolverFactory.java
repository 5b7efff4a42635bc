/*
 * Supplies a ContentResolver by passing the app Context to the common module's
 * provideContentResolver. get asks the Context provider and the module again on every call, with
 * no caching. The static method can also be called directly, and a null from the module becomes a
 * NullPointerException through checkNotNullFromProvides.
 */
package ru.eltebex.common_sdk.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class EltebexCommonModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Context> appContextProvider;

  public EltebexCommonModule_ProvideContentResolverFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ContentResolver get() {
    // Fetches the Context fresh each time, so a memoizing provider must wrap this factory if one
    // shared resolver is wanted.
    return provideContentResolver(appContextProvider.get());
  }

  public static EltebexCommonModule_ProvideContentResolverFactory create(
      Provider<Context> appContextProvider) {
    return new EltebexCommonModule_ProvideContentResolverFactory(appContextProvider);
  }

  public static ContentResolver provideContentResolver(Context appContext) {
    return Preconditions.checkNotNullFromProvides(EltebexCommonModule.INSTANCE.provideContentResolver(appContext));
  }
}
