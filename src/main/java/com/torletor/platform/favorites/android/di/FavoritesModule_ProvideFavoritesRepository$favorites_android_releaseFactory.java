package com.torletor.platform.favorites.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory implements Factory<FavoritesRepository> {
    /**
     * Passes the five dependencies straight to the module; each has a distinct type, so a wrong
     * order fails to compile. A null result from the module throws rather than being returned.
     */
    public static FavoritesRepository provideFavoritesRepository$favorites_android_release(FavoritesModule instance, AppDispatchers appDispatchers, LentaLogger lentaLogger, NetClientConfig netClientConfig, FavoritesNetInterface favoritesNetInterface, CartItemAnalytics cartItemAnalytics) {
        return Preconditions.checkNotNullFromProvides(instance.provideFavoritesRepository$favorites_android_release(appDispatchers, lentaLogger, netClientConfig, favoritesNetInterface, cartItemAnalytics));
    }
}
