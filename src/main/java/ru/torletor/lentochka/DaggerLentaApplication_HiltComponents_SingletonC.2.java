package ru.torletor.lentochka;
import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.lansatec.feature.api.Component;
import com.google.common.collect.ImmutableSet;
import com.torletor.platform.auth.AuthApi;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.api.AuthAndroidNavigation;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthModule_ProvidesAuthApiFactory;
import com.torletor.platform.auth.di.AuthModule_ProvidesAuthDependenciesFactory;
import com.torletor.platform.auth.di.AuthModule_ProvidesIntoMapFactory;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.auth.di.AuthNavigatorModule_ProvideAuthNavigatorFactory;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.api.CatalogAndroidNavigation;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule_ProvideCatalogNavigatorFactory;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.favorites.android.di.FavoritesModule;
import com.torletor.platform.favorites.android.di.FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory;
import com.torletor.platform.favorites.android.di.FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideGoodsRepository$goods_android_releaseFactory;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule_ProvideGoodsNetInterface$goods_android_releaseFactory;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule_ProvideGoodsSubscribeRepository$goods_android_releaseFactory;
import com.torletor.platform.goods.android.repository.GoodsNetInterface;
import com.torletor.platform.goods.api.GoodsAndroidNavigation;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.CompositeNavigator;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory;
import com.torletor.platform.toggle.TogglesRepository;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import ru.torletor.catalog.navigation.CatalogNavigator;
import ru.torletor.core.navigators.ActivityNavigator;
import ru.torletor.core.navigators.FragmentNavigator;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AuthModule_ProvideAuthAnalyticsFactory;
import ru.torletor.di.modules.AuthModule_ProvideAuthNavigationFactory;
import ru.torletor.di.modules.AuthModule_ProvideSmsUserConsentDetectorFactory;
import ru.torletor.di.modules.AuthModule_ProvideTokenDataSourceFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule;
import ru.torletor.di.modules.AuthStatusDataSourceModule_ProvideAuthFlowFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.torletor.di.modules.CartModule;
import ru.torletor.di.modules.CartModule_ProvideCartItemAnalyticsFactory;
import ru.torletor.di.modules.CatalogModule;
import ru.torletor.di.modules.CatalogModule_ProvideCatalogAnalyticsFactory;
import ru.torletor.di.modules.CatalogModule_ProvideCatalogAndroidNavigationFactory;
import ru.torletor.di.modules.CatalogModule_ProvideCatalogNavigationFactory;
import ru.torletor.di.modules.CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory;
import ru.torletor.di.modules.GoodsModule;
import ru.torletor.di.modules.GoodsModule_ProvideGoodsAndroidNavigationFactory;
import ru.torletor.di.modules.GoodsModule_ProvideGoodsNavigationFactory;
import ru.torletor.di.modules.NavigationModule;
import ru.torletor.di.modules.NavigationModule_ProvideCommandBufferFactory;
import ru.torletor.di.modules.NavigationModule_ProvideCompositeNavigatorFactory;
import ru.torletor.di.modules.NavigationModule_ProvideRouterFactory;
import ru.torletor.di.modules.NetworkModule_ProvideInterceptorsFactory;
import ru.torletor.di.modules.NetworkModule_ProvideLentaApiFactory;
import ru.torletor.di.modules.NetworkModule_ProvideNetClientConfigFactory;
import ru.torletor.di.modules.NetworkModule_ProvideOldRestApiFactory;
import ru.torletor.di.modules.NetworkModule_ProvideRetrofitFactoryFactory;
import ru.torletor.di.modules.NetworkModule_ProvideRetrofitJrpcFactory;
import ru.torletor.di.modules.NetworkModule_ProvideRetrofitRestFactory;
import ru.torletor.di.modules.NetworkModule_ProvideSessionTokenDataSourceFactory;
import ru.torletor.di.modules.NetworkModule_ProvideTokenProviderFactory;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodNavigationFactory;
import ru.torletor.goods.navigation.GoodsNavigator;
import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.network.backend.LentaApi;
import ru.lorrator.network.backend.LentaOldRestApi;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.prefs.PreferencesComposite;
import ru.lorrator.prefs.PreferencesPersistentApi;
import ru.lorrator.storage.NetworkStorageApi;

// Builds the application's singleton dependency graph: network, auth, navigation, catalog,
// goods, receive-method and favorites objects.
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  public Provider<ICartUtils> cartUtils$cart_releaseProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<PreferencesApi> preferencesProvider;

  public Provider<Context> provideApplicationContextProvider;

  public Provider<AuthAnalytics> provideAuthAnalyticsProvider;

  public Provider<MutableStateFlow<Boolean>> provideAuthFlowProvider;

  public Provider<ActivityNavigator> provideAuthNavigatorProvider;

  public Provider<CommandBuffer> provideCommandBufferProvider;

  public Provider<AppDispatchers> provideDispatchersProvider;

  public Provider<FaqLinks> provideFaqLinksProvider;

  public Provider<FavoritesNetInterface> provideFavoritesNetInterface$favorites_android_releaseProvider;

  public Provider<GoodsNetInterface> provideGoodsNetInterface$goods_android_releaseProvider;

  public Provider<List<Interceptor>> provideInterceptorsProvider;

  public Provider<LentaLogger> provideLoggerProvider;

  public Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public Provider<PreferencesPersistentApi> providePersistentSettingManagerProvider;

  public Provider<FragmentNavigator> provideReceiveMethodNavigatorProvider;

  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  public Provider<Retrofit> provideRetrofitJrpcProvider;

  public Provider<Retrofit> provideRetrofitRestProvider;

  public Provider<com.torletor.platform.navigation.Router> provideRouterProvider;

  public Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public Provider<AuthDependencies> providesAuthDependenciesProvider;

  public Provider<ServerManager> serverManagerProvider;

  public final CartModule cartModule;

  /**
   * This is ru.torletor.di.modules.NetworkModule. Every NetworkModule_* call in this class passes it,
   * including the ones that create session token data sources.
   */
  public final ru.torletor.di.modules.NetworkModule networkModule2;

  /**
   * This is com.torletor.platform.auth.di.AuthModule. It backs authDependencies(), authApi() and
   * providesIntoMap().
   */
  public final AuthModule authModule;

  /**
   * This is ru.torletor.di.modules.AuthModule, a different class with the same simple name. It
   * supplies the token data source, the SMS consent detector, auth analytics and auth navigation.
   */
  public final ru.torletor.di.modules.AuthModule authModule2;

  public final NavigationModule navigationModule;

  public final AuthNavigatorModule authNavigatorModule;

  public final CatalogNavigatorModule catalogNavigatorModule;

  public final CatalogModule catalogModule;

  public final GoodsNavigatorModule goodsNavigatorModule;

  public final GoodsModule goodsModule;

  public final ReceiveMethodNavigatorModule receiveMethodNavigatorModule;

  public final ReceiveMethodModule receiveMethodModule;

  public final GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModule;

  public final RetrofitFactoryModule retrofitFactoryModule;

  public final GoodsRepositoriesModule goodsRepositoriesModule;

  public final ListingRepositoryModule listingRepositoryModule;

  public final AuthStatusDataSourceModule authStatusDataSourceModule;

  public final FavoritesModule favoritesModule;

  /**
   * Each call creates a new PreferencesComposite over whatever the two providers return.
   * listOfInterceptor() and netClientConfig() each end up with their own composite.
   */
  public final PreferencesComposite preferencesComposite() {
    return new PreferencesComposite(preferencesProvider.get(), providePersistentSettingManagerProvider.get());
  }

  public final List<Interceptor> listOfInterceptor() {
    // The interceptor list is assembled from preferences, network storage, the server manager and
    // cart utils. retrofitFactory() and netClientConfig() do not call this method; they read the
    // list through provideInterceptorsProvider.
    return NetworkModule_ProvideInterceptorsFactory.provideInterceptors(networkModule2, preferencesComposite(), provideNetworkDataStorageProvider.get(), serverManagerProvider.get(), cartUtils$cart_releaseProvider.get());
  }

  public final RetrofitFactory retrofitFactory() {
    return NetworkModule_ProvideRetrofitFactoryFactory.provideRetrofitFactory(networkModule2, serverManagerProvider.get(), provideInterceptorsProvider.get());
  }

  /**
   * The REST and JRPC Retrofit instances come from the same factory and ServerManager.
   * LentaOldRestApi must take the REST one and LentaApi the JRPC one.
   */
  public final Retrofit retrofitRestQualifierRetrofit() {
    return NetworkModule_ProvideRetrofitRestFactory.provideRetrofitRest(networkModule2, provideRetrofitFactoryProvider.get(), serverManagerProvider.get());
  }

  public final LentaOldRestApi lentaOldRestApi() {
    return NetworkModule_ProvideOldRestApiFactory.provideOldRestApi(networkModule2, provideRetrofitRestProvider.get());
  }

  public final Retrofit retrofitJrpcQualifierRetrofit() {
    return NetworkModule_ProvideRetrofitJrpcFactory.provideRetrofitJrpc(networkModule2, provideRetrofitFactoryProvider.get(), serverManagerProvider.get());
  }

  public final LentaApi lentaApi() {
    return NetworkModule_ProvideLentaApiFactory.provideLentaApi(networkModule2, provideRetrofitJrpcProvider.get());
  }

  public final NetClientConfig netClientConfig() {
    return NetworkModule_ProvideNetClientConfigFactory.provideNetClientConfig(networkModule2, preferencesComposite(), serverManagerProvider.get(), provideInterceptorsProvider.get());
  }

  public final TokenProvider tokenProvider() {
    return NetworkModule_ProvideTokenProviderFactory.provideTokenProvider(networkModule2, provideNetworkDataStorageProvider.get());
  }

  public final TokenDataSource tokenDataSource() {
    return AuthModule_ProvideTokenDataSourceFactory.provideTokenDataSource(authModule2, provideNetworkDataStorageProvider.get());
  }

  public final SmsUserConsentDetector smsUserConsentDetector() {
    return AuthModule_ProvideSmsUserConsentDetectorFactory.provideSmsUserConsentDetector(authModule2, provideApplicationContextProvider.get(), provideLoggerProvider.get());
  }

  public final AuthAnalytics authAnalytics() {
    return AuthModule_ProvideAuthAnalyticsFactory.provideAuthAnalytics(authModule2, AppModule_AnalyticsFactory.analytics(), preferencesProvider.get());
  }

  public final AuthAndroidNavigation authAndroidNavigation() {
    return AuthModule_ProvideAuthNavigationFactory.provideAuthNavigation(authModule2, provideAuthNavigatorProvider.get(), provideApplicationContextProvider.get(), navigatorProvider.get());
  }

  /**
   * This returns the platform Navigator. provideAuthNavigatorProvider is a separate binding that
   * yields the ActivityNavigator passed into authAndroidNavigation().
   */
  public final com.torletor.platform.navigation.Navigator provideAuthNavigator() {
    return AuthNavigatorModule_ProvideAuthNavigatorFactory.provideAuthNavigator(authNavigatorModule, authAndroidNavigation());
  }

  public final CatalogNavigator catalogNavigator() {
    // The router is passed as a Provider, not a resolved instance. commandBuffer() reaches this
    // navigator through compositeNavigator() and setOfNavigator(), and router() needs a command
    // buffer. Calling get() here could therefore ask for the router while it is still being
    // assembled.
    return CatalogModule_ProvideCatalogNavigationFactory.provideCatalogNavigation(catalogModule, navigatorProvider.get(), provideRouterProvider);
  }

  public final CatalogAndroidNavigation catalogAndroidNavigation() {
    return CatalogModule_ProvideCatalogAndroidNavigationFactory.provideCatalogAndroidNavigation(catalogModule, catalogNavigator());
  }

  public final com.torletor.platform.navigation.Navigator provideCatalogNavigator() {
    return CatalogNavigatorModule_ProvideCatalogNavigatorFactory.provideCatalogNavigator(catalogNavigatorModule, catalogAndroidNavigation());
  }

  public final GoodsNavigator goodsNavigator() {
    // The router is passed as a Provider for the same reason as in catalogNavigator().
    return GoodsModule_ProvideGoodsNavigationFactory.provideGoodsNavigation(goodsModule, navigatorProvider.get(), provideRouterProvider);
  }

  public final GoodsAndroidNavigation goodsAndroidNavigation() {
    return GoodsModule_ProvideGoodsAndroidNavigationFactory.provideGoodsAndroidNavigation(goodsModule, goodsNavigator());
  }

  public final com.torletor.platform.navigation.Navigator provideNavigator() {
    return GoodsNavigatorModule_ProvideNavigatorFactory.provideNavigator(goodsNavigatorModule, goodsAndroidNavigation());
  }

  public final ReceiveMethodNavigator receiveMethodNavigator() {
    // The first argument is the FragmentNavigator from provideReceiveMethodNavigatorProvider, not
    // the platform Navigator that provideReceiveMethodNavigator() returns. The router stays a
    // Provider, as in catalogNavigator().
    return ReceiveMethodModule_ProvideReceiveMethodNavigationFactory.provideReceiveMethodNavigation(receiveMethodModule, provideReceiveMethodNavigatorProvider.get(), navigatorProvider.get(), provideRouterProvider, preferencesProvider.get());
  }

  public final ReceiveMethodAndroidNavigation receiveMethodAndroidNavigation() {
    return ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory.provideReceiveMethodAndroidNavigation(receiveMethodModule, receiveMethodNavigator(), navigatorProvider.get());
  }

  public final com.torletor.platform.navigation.Navigator provideReceiveMethodNavigator() {
    return ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory.provideReceiveMethodNavigator(receiveMethodNavigatorModule, receiveMethodAndroidNavigation());
  }

  public final Set<com.torletor.platform.navigation.Navigator> setOfNavigator() {
    // ImmutableSet.of throws NullPointerException on a null element, so all four navigators must
    // be non-null. Equal navigators collapse into one entry, and iteration follows the order
    // written here. Each call rebuilds all four navigation chains instead of reusing earlier ones.
    return ImmutableSet.of(provideAuthNavigator(), provideCatalogNavigator(), provideNavigator(), provideReceiveMethodNavigator());
  }

  public final CompositeNavigator compositeNavigator() {
    return NavigationModule_ProvideCompositeNavigatorFactory.provideCompositeNavigator(navigationModule, setOfNavigator());
  }

  public final CommandBuffer commandBuffer() {
    return NavigationModule_ProvideCommandBufferFactory.provideCommandBuffer(navigationModule, compositeNavigator(), provideLoggerProvider.get());
  }

  public final com.torletor.platform.navigation.Router router() {
    return NavigationModule_ProvideRouterFactory.provideRouter(navigationModule, provideCommandBufferProvider.get());
  }

  public final AuthDependencies authDependencies() {
    // Values read through providers come from those providers. netClientConfig(), tokenProvider(),
    // smsUserConsentDetector() and the session token data source run their provider methods again
    // on every call. The router is resolved eagerly here, unlike in the navigation chains. None of
    // the navigation methods shown call this method.
    return AuthModule_ProvidesAuthDependenciesFactory.providesAuthDependencies(authModule, provideApplicationContextProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), netClientConfig(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), tokenProvider(), provideTokenDataSourceProvider.get(), smsUserConsentDetector(), provideAuthAnalyticsProvider.get(), provideRouterProvider.get(), provideFaqLinksProvider.get());
  }

  public final AuthApi authApi() {
    return AuthModule_ProvidesAuthApiFactory.providesAuthApi(authModule, providesAuthDependenciesProvider.get());
  }

  public final Component providesIntoMap() {
    // The auth Component wraps the AuthApi from authApi(), which in turn reads its dependencies
    // through providesAuthDependenciesProvider.
    return AuthModule_ProvidesIntoMapFactory.providesIntoMap(authModule, authApi());
  }

  public final CatalogAnalytics catalogAnalytics() {
    return CatalogModule_ProvideCatalogAnalyticsFactory.provideCatalogAnalytics(catalogModule, AppModule_AnalyticsFactory.analytics());
  }

  public final CartItemAnalytics cartItemAnalytics() {
    return CartModule_ProvideCartItemAnalyticsFactory.provideCartItemAnalytics(cartModule, AppModule_AnalyticsFactory.analytics());
  }

  public final GoodsSearchHistoryDataSource goodsSearchHistoryDataSource() {
    return CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory.provideGoodsSearchHistoryDataSource(catalogModule, preferencesProvider.get());
  }

  /**
   * This is a different RetrofitFactory type from the one retrofitFactory() returns. The goods and
   * favorites net interfaces use it. Interceptors and server settings reach it only through
   * netClientConfig(), and tokens through tokenProvider().
   */
  public final com.torletor.platform.netclient.RetrofitFactory retrofitFactory2() {
    return RetrofitFactoryModule_ProvideRetrofitFactoryFactory.provideRetrofitFactory(retrofitFactoryModule, netClientConfig(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), tokenProvider());
  }

  public final GoodsNetInterface goodsNetInterface() {
    // This runs retrofitFactory2() again and gets a fresh NetClientConfig and TokenProvider along
    // with it.
    return GoodsSubscribeRepositoriesModule_ProvideGoodsNetInterface$goods_android_releaseFactory.provideGoodsNetInterface$goods_android_release(goodsSubscribeRepositoriesModule, retrofitFactory2());
  }

  public final GoodsSubscribeRepository goodsSubscribeRepository() {
    // The goods subscribe and goods repositories share the net interface obtained through its
    // provider. Each repository still gets its own netClientConfig() result.
    return GoodsSubscribeRepositoriesModule_ProvideGoodsSubscribeRepository$goods_android_releaseFactory.provideGoodsSubscribeRepository$goods_android_release(goodsSubscribeRepositoriesModule, provideDispatchersProvider.get(), netClientConfig(), provideGoodsNetInterface$goods_android_releaseProvider.get());
  }

  public final GoodsRepository goodsRepository() {
    return GoodsRepositoriesModule_ProvideGoodsRepository$goods_android_releaseFactory.provideGoodsRepository$goods_android_release(goodsRepositoriesModule, provideDispatchersProvider.get(), netClientConfig(), provideGoodsNetInterface$goods_android_releaseProvider.get());
  }

  public final SearchGoodsSortTypeLocalRepository searchGoodsSortTypeLocalRepository() {
    // The sort-type repository depends only on toggles, not on preferences or network settings.
    return ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory.provideSearchGoodsSortTypeLocalRepository(listingRepositoryModule, provideTogglesRepositoryProvider.get());
  }

  public final MutableStateFlow<Boolean> authFlowQualifierMutableStateFlowOfBoolean() {
    // The flow's starting value is derived from preferences. Each call of this method creates
    // another flow from them.
    return AuthStatusDataSourceModule_ProvideAuthFlowFactory.provideAuthFlow(authStatusDataSourceModule, preferencesProvider.get());
  }

  public final AuthStatusDataSource authStatusDataSource() {
    // The flow is taken through provideAuthFlowProvider rather than by calling
    // authFlowQualifierMutableStateFlowOfBoolean(). This way the data source sees the instance
    // that the provider hands out, and a value written to one flow reaches only holders of that
    // same instance.
    return AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory.provideAuthStatusRepository(authStatusDataSourceModule, provideAuthFlowProvider.get());
  }

  public final FavoritesNetInterface favoritesNetInterface() {
    // The favorites net interface is built on retrofitFactory2(), the same stack the goods net
    // interface uses.
    return FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory.provideFavoritesNetInterface$favorites_android_release(favoritesModule, retrofitFactory2());
  }

  public final FavoritesRepository favoritesRepository() {
    // cartItemAnalytics() is built anew on every call. The analytics object behind it comes from
    // AppModule_AnalyticsFactory.analytics(), which takes no module instance.
    return FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory.provideFavoritesRepository$favorites_android_release(favoritesModule, provideDispatchersProvider.get(), provideLoggerProvider.get(), netClientConfig(), provideFavoritesNetInterface$favorites_android_releaseProvider.get(), cartItemAnalytics());
  }
}
