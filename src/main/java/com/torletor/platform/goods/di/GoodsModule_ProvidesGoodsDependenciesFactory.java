/*
 * Assembles a GoodsDependencies instance for the goods feature from twenty separately provided
 * collaborators. Each get() call asks every stored provider for its value once, in field order,
 * and hands the results by position to the module's providesGoodsDependencies. The result is
 * null-checked before it is returned, so a module that yields null fails here with
 * NullPointerException rather than later in feature code. The factory holds no state beyond the
 * module and the providers, and keeps no built value between calls.
 */
package com.torletor.platform.goods.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsModule_ProvidesGoodsDependenciesFactory
    implements Factory<GoodsDependencies> {
  /**
   * Module instance whose providesGoodsDependencies builds the result; it is kept so the static
   * helper can be called on it.
   */
  private final GoodsModule module;
  private final Provider<GoodsAnalytics> analyticsProvider;
  /**
   * CartItemAnalytics has no getter on GoodsDependencies; here it is only resolved and forwarded
   * to the module's providesGoodsDependencies along with the other values.
   */
  private final Provider<CartItemAnalytics> cartItemAnalyticsProvider;
  private final Provider<Router> routerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppDispatchers> dispatchersProvider;
  private final Provider<LentaLogger> loggerProvider;
  private final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;
  private final Provider<NetClientConfig> netClientConfigProvider;
  /**
   * Named tokenProvider although it is a Provider of TokenProvider; get() calls
   * tokenProvider.get() to obtain the TokenProvider itself.
   */
  private final Provider<TokenProvider> tokenProvider;
  private final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CartCache> cartCacheProvider;
  private final Provider<StampsRepository> stampsRepositoryProvider;
  private final Provider<GoodsSubscribeRepository> getGoodsSubscribeRepositoryProvider;
  private final Provider<GoodsRepository> getGoodsRepositoryProvider;
  private final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;
  private final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;
  private final Provider<TogglesRepository> togglesRepositoryProvider;
  /**
   * Held as Provider<Boolean>, so the value arrives boxed; get() unboxes it into the boolean
   * parameter of providesGoodsDependencies, and a null Boolean from this provider throws
   * NullPointerException at that point, before the module is called.
   */
  private final Provider<Boolean> isVideoReviewsShowedProvider;

  /**
   * Stores the module and all twenty providers without calling any of them, so no dependency is
   * resolved until get().
   */
  public GoodsModule_ProvidesGoodsDependenciesFactory(
      GoodsModule module,
      Provider<GoodsAnalytics> analyticsProvider,
      Provider<CartItemAnalytics> cartItemAnalyticsProvider,
      Provider<Router> routerProvider,
      Provider<Context> contextProvider,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<LentaLogger> loggerProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<AuthStatusDataSource> authStatusDataSourceProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<CartCache> cartCacheProvider,
      Provider<StampsRepository> stampsRepositoryProvider,
      Provider<GoodsSubscribeRepository> getGoodsSubscribeRepositoryProvider,
      Provider<GoodsRepository> getGoodsRepositoryProvider,
      Provider<LastGoodCountChecker> lastGoodCountCheckerProvider,
      Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<Boolean> isVideoReviewsShowedProvider) {
    // Assignment only; every field is final, so the set of providers is fixed for the factory's
    // lifetime.
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.tokenProvider = tokenProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.getGoodsSubscribeRepositoryProvider = getGoodsSubscribeRepositoryProvider;
    this.getGoodsRepositoryProvider = getGoodsRepositoryProvider;
    this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
    this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.isVideoReviewsShowedProvider = isVideoReviewsShowedProvider;
  }

  /**
   * Resolves every provider on each call, so whether the collaborators are shared or fresh depends
   * on how each provider was bound, not on this factory. The argument order here must match the
   * parameter order of providesGoodsDependencies, because values are mapped to slots only by
   * position.
   */
  @Override
  public GoodsDependencies get() {
    return providesGoodsDependencies(
        module,
        analyticsProvider.get(),
        cartItemAnalyticsProvider.get(),
        routerProvider.get(),
        contextProvider.get(),
        dispatchersProvider.get(),
        loggerProvider.get(),
        sessionTokenDataSourceProvider.get(),
        netClientConfigProvider.get(),
        tokenProvider.get(),
        authStatusDataSourceProvider.get(),
        favoritesRepositoryProvider.get(),
        cartRepositoryProvider.get(),
        cartCacheProvider.get(),
        stampsRepositoryProvider.get(),
        getGoodsSubscribeRepositoryProvider.get(),
        getGoodsRepositoryProvider.get(),
        lastGoodCountCheckerProvider.get(),
        shouldShowGoodsToOrderCheckerProvider.get(),
        togglesRepositoryProvider.get(),
        isVideoReviewsShowedProvider.get());
  }

  /**
   * Static entry point that takes values already resolved; the last parameter is a primitive
   * boolean, so it cannot be null here. It delegates to the module and passes the return through
   * checkNotNullFromProvides, which throws NullPointerException if the module returns null.
   */
  public static GoodsDependencies providesGoodsDependencies(
      GoodsModule instance,
      GoodsAnalytics analytics,
      CartItemAnalytics cartItemAnalytics,
      Router router,
      Context context,
      AppDispatchers dispatchers,
      LentaLogger logger,
      SessionTokenDataSource sessionTokenDataSource,
      NetClientConfig netClientConfig,
      TokenProvider tokenProvider,
      AuthStatusDataSource authStatusDataSource,
      FavoritesRepository favoritesRepository,
      CartRepository cartRepository,
      CartCache cartCache,
      StampsRepository stampsRepository,
      GoodsSubscribeRepository getGoodsSubscribeRepository,
      GoodsRepository getGoodsRepository,
      LastGoodCountChecker lastGoodCountChecker,
      ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker,
      TogglesRepository togglesRepository,
      boolean isVideoReviewsShowed) {
    // Passes the arguments in the same order they were received, which is the parameter order of
    // the module's providesGoodsDependencies.
    return Preconditions.checkNotNullFromProvides(
        instance.providesGoodsDependencies(
            analytics,
            cartItemAnalytics,
            router,
            context,
            dispatchers,
            logger,
            sessionTokenDataSource,
            netClientConfig,
            tokenProvider,
            authStatusDataSource,
            favoritesRepository,
            cartRepository,
            cartCache,
            stampsRepository,
            getGoodsSubscribeRepository,
            getGoodsRepository,
            lastGoodCountChecker,
            shouldShowGoodsToOrderChecker,
            togglesRepository,
            isVideoReviewsShowed));
  }
}
