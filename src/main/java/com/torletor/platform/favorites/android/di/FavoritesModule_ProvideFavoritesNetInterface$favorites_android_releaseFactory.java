/*
 * Dagger factory that supplies the favorites network interface by asking the module to build it
 * from a Retrofit factory. Each get() call pulls a RetrofitFactory from its provider and calls the
 * module again, so this class caches no result.
 */
package com.torletor.platform.favorites.android.di;

import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory implements Factory<FavoritesNetInterface> {
    private final FavoritesModule module;
    private final Provider<RetrofitFactory> retrofitFactoryProvider;

    public FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory(FavoritesModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
        this.module = module;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
    }

    @Override
    public FavoritesNetInterface get() {
        return provideFavoritesNetInterface$favorites_android_release(module, retrofitFactoryProvider.get());
    }

    /**
     * Static creation hook; it takes the same arguments as the constructor.
     */
    public static FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory create(FavoritesModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
        return new FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory(module, retrofitFactoryProvider);
    }

    /**
     * Static entry point that works with ready instances instead of providers;
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static FavoritesNetInterface provideFavoritesNetInterface$favorites_android_release(FavoritesModule instance, RetrofitFactory retrofitFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideFavoritesNetInterface$favorites_android_release(retrofitFactory));
    }
}
