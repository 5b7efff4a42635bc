package com.torletor.platform.favorites.android.di;

import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory implements Factory<FavoritesNetInterface> {
    /**
     * Delegates to FavoritesModule; checkNotNullFromProvides throws if the module returns null, so
     * a null interface is never handed out.
     */
    public static FavoritesNetInterface provideFavoritesNetInterface$favorites_android_release(FavoritesModule instance, RetrofitFactory retrofitFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideFavoritesNetInterface$favorites_android_release(retrofitFactory));
    }
}
