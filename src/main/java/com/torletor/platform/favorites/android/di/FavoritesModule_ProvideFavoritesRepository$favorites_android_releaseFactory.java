/*
 * Dagger factory that builds the favorites repository by passing dispatchers, a logger, network
 * config, the favorites network interface and cart item analytics to the module's provide method.
 * get() resolves all five providers on every call, in the order the constructor took them, and
 * caches nothing, so each call asks the module again. The static provide method does the same
 * build from ready instances and rejects a null result from the module.
 */
package com.torletor.platform.favorites.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory implements Factory<FavoritesRepository> {
    private final FavoritesModule module;
    /**
     * There is one provider per parameter of the module method, and their order must match that
     * method's parameter list.
     */
    private final Provider<AppDispatchers> appDispatchersProvider;
    private final Provider<LentaLogger> lentaLoggerProvider;
    private final Provider<NetClientConfig> netClientConfigProvider;
    private final Provider<FavoritesNetInterface> favoritesNetInterfaceProvider;
    private final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

    public FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory(FavoritesModule module, Provider<AppDispatchers> appDispatchersProvider, Provider<LentaLogger> lentaLoggerProvider, Provider<NetClientConfig> netClientConfigProvider, Provider<FavoritesNetInterface> favoritesNetInterfaceProvider, Provider<CartItemAnalytics> cartItemAnalyticsProvider) {
        this.module = module;
        this.appDispatchersProvider = appDispatchersProvider;
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.favoritesNetInterfaceProvider = favoritesNetInterfaceProvider;
        this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    }

    @Override
    public FavoritesRepository get() {
        // All providers resolve before the module runs, so a dependency that fails stops the build
        // before the repository is created.
        return provideFavoritesRepository$favorites_android_release(module, appDispatchersProvider.get(), lentaLoggerProvider.get(), netClientConfigProvider.get(), favoritesNetInterfaceProvider.get(), cartItemAnalyticsProvider.get());
    }

    /**
     * Static creation hook that takes its arguments in the same order as the constructor.
     */
    public static FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory create(FavoritesModule module, Provider<AppDispatchers> appDispatchersProvider, Provider<LentaLogger> lentaLoggerProvider, Provider<NetClientConfig> netClientConfigProvider, Provider<FavoritesNetInterface> favoritesNetInterfaceProvider, Provider<CartItemAnalytics> cartItemAnalyticsProvider) {
        return new FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory(module, appDispatchersProvider, lentaLoggerProvider, netClientConfigProvider, favoritesNetInterfaceProvider, cartItemAnalyticsProvider);
    }

    public static FavoritesRepository provideFavoritesRepository$favorites_android_release(FavoritesModule instance, AppDispatchers appDispatchers, LentaLogger lentaLogger, NetClientConfig netClientConfig, FavoritesNetInterface favoritesNetInterface, CartItemAnalytics cartItemAnalytics) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null for
        // this non-nullable binding.
        return Preconditions.checkNotNullFromProvides(instance.provideFavoritesRepository$favorites_android_release(appDispatchers, lentaLogger, netClientConfig, favoritesNetInterface, cartItemAnalytics));
    }
}
