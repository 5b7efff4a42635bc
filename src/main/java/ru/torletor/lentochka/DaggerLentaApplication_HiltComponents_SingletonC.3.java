package ru.torletor.lentochka;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.location.LocationService;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.feature.api.Component;
import com.google.common.collect.ImmutableMap;
import com.torletor.platform.auth.AuthApi;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.CatalogApi;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogApiFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogDependenciesFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesIntoMapFactory;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsApi;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsApiFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsDependenciesFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesIntoMapFactory;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsListingRepositoryFactory;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.NavigatorHolder;
import com.torletor.platform.receivemethod.ReceiveMethodApi;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideAddressModifyRepository$receive_method_android_releaseFactory;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideCoreReceiveMethodNetInterface$receive_method_android_releaseFactory;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodApiFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface;
import com.torletor.platform.toggle.TogglesRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Retrofit;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_ProvideClipboardManagerFactory;
import ru.torletor.di.modules.AppModule_ResourcesFactory;
import ru.torletor.di.modules.CartModule;
import ru.torletor.di.modules.CartModule_ProvideGoodsCartCacheFactory;
import ru.torletor.di.modules.CatalogModule;
import ru.torletor.di.modules.CatalogModule_ProvideBarcodeAnalyzerFactoryFactory;
import ru.torletor.di.modules.CatalogModule_ProvideGoodsCategoriesDataSourceFactory;
import ru.torletor.di.modules.CoreCartModule;
import ru.torletor.di.modules.CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory;
import ru.torletor.di.modules.CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory;
import ru.torletor.di.modules.GoodsModule;
import ru.torletor.di.modules.GoodsModule_ProvideGoodsAnalyticsFactory;
import ru.torletor.di.modules.NavigationModule;
import ru.torletor.di.modules.NavigationModule_ProvideNavigatorHolderFactory;
import ru.torletor.di.modules.NetworkModule_ProvideJrpcExecutorFactory;
import ru.torletor.di.modules.NetworkModule_ProvideSessionTokenDataSourceFactory;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideLocationServiceFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSavedAddressSourceFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory;
import ru.torletor.update.impl.data.api.AppUpdateApi;
import ru.torletor.update.impl.data.datasource.AppUpdateDataSource;
import ru.torletor.update.impl.data.mapper.UpdateInfoMapper;
import ru.torletor.update.impl.data.preference.AppUpdatePreferences;
import ru.torletor.update.impl.data.repository.AppVersionUpdateRepositoryImpl;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideAppUpdateApiFactory;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideDownloadManagerFactory;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideResourcesFactory;
import ru.torletor.update.impl.domain.navigation.Router;
import ru.torletor.update.impl.domain.usecase.CheckNewAppVersionUseCaseImpl;
import ru.torletor.update.impl.ui.navigation.RouterImpl;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.resources.ResourceAssistant;
import ru.lorrator.entity.pojo.UserAddress;

/**
 * Singleton Hilt component for the application. The Provider fields are public and not final, so
 * each must be assigned before any method below reads it; a method that calls get() on a field
 * still null throws NullPointerException. Methods that call a module factory directly, rather than
 * going through a field, ask that factory again on every call.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  public Provider<AddressUtils> addressUtilsProvider;
  /**
   * This is the app-update Router from ru.torletor.update.impl. It is not provideRouterProvider,
   * which holds the platform navigation Router. Keep the two apart when wiring new consumers.
   */
  public Provider<Router> bindRouterProvider;
  public Provider<CoreAddressRepository> provideAddressModifyRepository$receive_method_android_releaseProvider;
  public Provider<Context> provideApplicationContextProvider;
  public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;
  public Provider<CartModeRepository> provideCartModeRepositoryProvider;
  public Provider<CartRepository> provideCartRepositoryProvider;
  public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;
  public Provider<CommandBuffer> provideCommandBufferProvider;
  public Provider<CoreReceiveMethodNetInterface> provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider;
  public Provider<AppDispatchers> provideDispatchersProvider;
  public Provider<FavoritesRepository> provideFavoritesRepository$favorites_android_releaseProvider;
  public Provider<GoodsListingNetInterface> provideGoodsCatalogNetInterfaceProvider;
  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;
  public Provider<GoodsRepository> provideGoodsRepository$goods_android_releaseProvider;
  public Provider<GoodsSubscribeRepository> provideGoodsSubscribeRepository$goods_android_releaseProvider;
  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$app_releaseProvider;
  public Provider<LentaLogger> provideLoggerProvider;
  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;
  public Provider<Retrofit> provideRetrofitJrpcProvider;
  public Provider<com.torletor.platform.navigation.Router> provideRouterProvider;
  public Provider<SavedAddressDataSource> provideSavedAddressSourceProvider;
  public Provider<MutableSharedFlow<List<UserAddress>>> provideSavedUserAddressFlowProvider;
  public Provider<SearchGoodsSortTypeLocalRepository> provideSearchGoodsSortTypeLocalRepositoryProvider;
  public Provider<SelectedAddressDataSource> provideSelectedAddressDataSourceProvider;
  public Provider<MutableStateFlow<UserAddress>> provideSelectedUserAddressFlowProvider;
  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$app_releaseProvider;
  public Provider<Boolean> provideSociumShowedProvider;
  public Provider<StampsRepository> provideStampsRepository$app_releaseProvider;
  public Provider<TogglesRepository> provideTogglesRepositoryProvider;
  public Provider<CatalogDependencies> providesCatalogDependenciesProvider;
  public Provider<GoodsDependencies> providesGoodsDependenciesProvider;
  public Provider<Component> providesIntoMapProvider;
  public Provider<Component> providesIntoMapProvider2;
  public Provider<Component> providesIntoMapProvider3;
  public Provider<Component> providesIntoMapProvider4;
  public Provider<ReceiveMethodDependencies> providesReceiveMethodDependenciesProvider;
  /**
   * Two modules named CatalogModule, GoodsModule, ReceiveMethodModule and NetworkModule exist in
   * different packages. The fields ending in 2 hold the platform (com.torletor.platform) or second
   * variant, and the factory calls below must receive the matching instance.
   */
  public final ApplicationContextModule applicationContextModule;
  public final CartModule cartModule;
  public final ru.torletor.di.modules.NetworkModule networkModule2;
  public final NavigationModule navigationModule;
  public final CatalogModule catalogModule;
  public final GoodsModule goodsModule;
  public final ReceiveMethodModule receiveMethodModule;
  public final com.torletor.platform.catalog.di.CatalogModule catalogModule2;
  public final ListingRepositoryModule listingRepositoryModule;
  public final CoreCartModule coreCartModule;
  public final com.torletor.platform.goods.di.GoodsModule goodsModule2;
  public final com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModule2;
  public final CoreReceiveMethodModule coreReceiveMethodModule;

    /**
     * The goods cart cache is taken straight from CartModule on each call. The cart mode
     * repository comes from its provider, so it follows that provider's sharing.
     */
    public final LastGoodCountChecker lastGoodCountChecker() {
    return CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory.provideLastGoodCountChecker$app_release(coreCartModule, CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule), provideCartModeRepositoryProvider.get());
  }

    public final ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker() {
    return CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory.provideShouldShowGoodsToOrderChecker$app_release(coreCartModule, provideOnesAddedToCartRepositoryProvider.get(), provideCartModeRepositoryProvider.get());
  }

    /**
     * This uses retrofitFactory2(), not the JRPC Retrofit behind provideRetrofitJrpcProvider that
     * the app-update API uses. Changing it changes which client the listing calls go through.
     */
    public final GoodsListingNetInterface goodsListingNetInterface() {
    return ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory.provideGoodsCatalogNetInterface(listingRepositoryModule, retrofitFactory2());
  }

    public final GoodsListingRepository goodsListingRepository() {
    // The net interface is read from provideGoodsCatalogNetInterfaceProvider rather than from
    // goodsListingNetInterface() above, so any sharing configured on that field applies here.
    return ListingRepositoryModule_ProvideGoodsListingRepositoryFactory.provideGoodsListingRepository(listingRepositoryModule, provideDispatchersProvider.get(), netClientConfig(), provideGoodsCatalogNetInterfaceProvider.get());
  }

    /**
     * Arguments are positional and must follow the factory's parameter order exactly. Several of
     * them share a type family, such as the three local repositories and the two checkers, so a
     * swap may still compile. The categories data source and barcode analyzer factory come from
     * the app CatalogModule. The dependencies object itself is built by the platform one.
     */
    public final CatalogDependencies catalogDependencies() {
    return CatalogModule_ProvidesCatalogDependenciesFactory.providesCatalogDependencies(catalogModule2, provideApplicationContextProvider.get(), catalogAnalytics(), cartItemAnalytics(), provideRouterProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), netClientConfig(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), tokenProvider(), CatalogModule_ProvideGoodsCategoriesDataSourceFactory.provideGoodsCategoriesDataSource(catalogModule), goodsSearchHistoryDataSource(), provideCartRepositoryProvider.get(), CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule), provideGoodsSubscribeRepository$goods_android_releaseProvider.get(), provideGoodsRepository$goods_android_releaseProvider.get(), provideAppliedFiltersLocalRepositoryProvider.get(), provideCatalogGoodsSortTypeLocalRepositoryProvider.get(), provideSearchGoodsSortTypeLocalRepositoryProvider.get(), authStatusDataSource(), provideStampsRepository$app_releaseProvider.get(), provideFavoritesRepository$favorites_android_releaseProvider.get(), CatalogModule_ProvideBarcodeAnalyzerFactoryFactory.provideBarcodeAnalyzerFactory(catalogModule), provideLastGoodCountChecker$app_releaseProvider.get(), provideShouldShowGoodsToOrderChecker$app_releaseProvider.get(), provideGoodsListingRepositoryProvider.get(), provideTogglesRepositoryProvider.get());
  }

    public final CatalogApi catalogApi() {
    // Dependencies are taken through providesCatalogDependenciesProvider, not
    // catalogDependencies(), so repeated API builds can share one dependencies object if that
    // provider does.
    return CatalogModule_ProvidesCatalogApiFactory.providesCatalogApi(catalogModule2, providesCatalogDependenciesProvider.get());
  }

    /**
     * Each call builds a new CatalogApi through catalogApi() before wrapping it as a Component for
     * the map below.
     */
    public final Component providesIntoMap2() {
    return CatalogModule_ProvidesIntoMapFactory.providesIntoMap(catalogModule2, catalogApi());
  }

    public final GoodsAnalytics goodsAnalytics() {
    return GoodsModule_ProvideGoodsAnalyticsFactory.provideGoodsAnalytics(goodsModule, AppModule_AnalyticsFactory.analytics());
  }

    /**
     * Same positional rule as catalogDependencies. The final argument is the Boolean from
     * provideSociumShowedProvider.
     */
    public final GoodsDependencies goodsDependencies() {
    return GoodsModule_ProvidesGoodsDependenciesFactory.providesGoodsDependencies(goodsModule2, goodsAnalytics(), cartItemAnalytics(), provideRouterProvider.get(), provideApplicationContextProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), netClientConfig(), tokenProvider(), authStatusDataSource(), provideFavoritesRepository$favorites_android_releaseProvider.get(), provideCartRepositoryProvider.get(), CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule), provideStampsRepository$app_releaseProvider.get(), provideGoodsSubscribeRepository$goods_android_releaseProvider.get(), provideGoodsRepository$goods_android_releaseProvider.get(), provideLastGoodCountChecker$app_releaseProvider.get(), provideShouldShowGoodsToOrderChecker$app_releaseProvider.get(), provideTogglesRepositoryProvider.get(), provideSociumShowedProvider.get());
  }

    public final GoodsApi goodsApi() {
    return GoodsModule_ProvidesGoodsApiFactory.providesGoodsApi(goodsModule2, providesGoodsDependenciesProvider.get());
  }

    public final Component providesIntoMap3() {
    // Each call builds a new GoodsApi through goodsApi().
    return GoodsModule_ProvidesIntoMapFactory.providesIntoMap(goodsModule2, goodsApi());
  }

    public final SavedAddressDataSource savedAddressDataSource() {
    // The address list flow comes from its provider. Every data source built from the same
    // provider value sees the same emitted lists.
    return ReceiveMethodModule_ProvideSavedAddressSourceFactory.provideSavedAddressSource(receiveMethodModule, addressUtilsProvider.get(), provideSavedUserAddressFlowProvider.get());
  }

    public final SelectedAddressDataSource selectedAddressDataSource() {
    // The selected address flow comes from its provider. Sources built from the same flow observe
    // one selected address.
    return ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory.provideSelectedAddressDataSource(receiveMethodModule, provideSelectedUserAddressFlowProvider.get());
  }

    public final ReceiveMethodAnalytics receiveMethodAnalytics() {
    return ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory.provideReceiveMethodAnalytics(receiveMethodModule, AppModule_AnalyticsFactory.analytics());
  }

    public final LocationService locationService() {
    return ReceiveMethodModule_ProvideLocationServiceFactory.provideLocationService(receiveMethodModule, provideApplicationContextProvider.get());
  }

    public final CoreReceiveMethodNetInterface coreReceiveMethodNetInterface() {
    return CoreReceiveMethodModule_ProvideCoreReceiveMethodNetInterface$receive_method_android_releaseFactory.provideCoreReceiveMethodNetInterface$receive_method_android_release(coreReceiveMethodModule, retrofitFactory2());
  }

    public final CoreAddressRepository coreAddressRepository() {
    // This shares provideSelectedAddressDataSourceProvider with receiveMethodDependencies(), so
    // address edits and the receive-method feature read the same selection if that provider
    // returns one instance.
    return CoreReceiveMethodModule_ProvideAddressModifyRepository$receive_method_android_releaseFactory.provideAddressModifyRepository$receive_method_android_release(coreReceiveMethodModule, provideDispatchersProvider.get(), netClientConfig(), provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider.get(), provideSelectedAddressDataSourceProvider.get());
  }

    /**
     * locationService(), receiveMethodAnalytics() and the user-property analytics are built anew
     * on every call. The address sources and the address repository come from providers.
     */
    public final ReceiveMethodDependencies receiveMethodDependencies() {
    return ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory.providesReceiveMethodDependencies(receiveMethodModule2, provideApplicationContextProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), tokenProvider(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), provideSavedAddressSourceProvider.get(), provideSelectedAddressDataSourceProvider.get(), ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory.provideUserPropertyAnalytics(receiveMethodModule), receiveMethodAnalytics(), provideRouterProvider.get(), netClientConfig(), locationService(), authStatusDataSource(), provideAddressModifyRepository$receive_method_android_releaseProvider.get(), provideTogglesRepositoryProvider.get());
  }

    public final ReceiveMethodApi receiveMethodApi() {
    return ReceiveMethodModule_ProvidesReceiveMethodApiFactory.providesReceiveMethodApi(receiveMethodModule2, providesReceiveMethodDependenciesProvider.get());
  }

    public final Component providesIntoMap4() {
    // Each call builds a new ReceiveMethodApi through receiveMethodApi().
    return ReceiveMethodModule_ProvidesIntoMapFactory.providesIntoMap(receiveMethodModule2, receiveMethodApi());
  }

    /**
     * This maps each feature API class to the provider of its Component, so a feature is built
     * only when its provider's get() is called. ImmutableMap.of rejects null values with
     * NullPointerException and a repeated key with IllegalArgumentException. All four providers
     * must therefore be assigned, and each class may appear once. Iteration order is the order
     * written here: AuthApi, CatalogApi, GoodsApi, ReceiveMethodApi.
     */
    public final Map<Class<?>, Provider<Component>> mapOfClassOfAndProviderOfComponent() {
    return ImmutableMap.<Class<?>, Provider<Component>>of(AuthApi.class, providesIntoMapProvider, CatalogApi.class, providesIntoMapProvider2, GoodsApi.class, providesIntoMapProvider3, ReceiveMethodApi.class, providesIntoMapProvider4);
  }

    public final ResourceAssistant resourceAssistant() {
    // The context is read straight from applicationContextModule through its factory, not through
    // provideApplicationContextProvider.
    return AppModule_ResourcesFactory.resources(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

    public final NavigatorHolder navigatorHolder() {
    // The navigator holder wraps the CommandBuffer from its provider, so it shares that buffer
    // with whatever else takes it from the same provider.
    return NavigationModule_ProvideNavigatorHolderFactory.provideNavigatorHolder(navigationModule, provideCommandBufferProvider.get());
  }

    public final DownloadManager downloadManager() {
    return AppUpdateModule_Companion_ProvideDownloadManagerFactory.provideDownloadManager(provideApplicationContextProvider.get());
  }

    public final AppUpdatePreferences appUpdatePreferences() {
    return AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory.provideAppUpdatePreferences(provideApplicationContextProvider.get());
  }

    public final AppUpdateApi appUpdateApi() {
    // The update API is created on the JRPC Retrofit, unlike the listing and receive-method
    // interfaces, which use retrofitFactory2().
    return AppUpdateModule_Companion_ProvideAppUpdateApiFactory.provideAppUpdateApi(provideRetrofitJrpcProvider.get());
  }

    public final AppUpdateDataSource appUpdateDataSource() {
    // A new data source, API object and JRPC executor are created on every call.
    return new AppUpdateDataSource(appUpdateApi(), NetworkModule_ProvideJrpcExecutorFactory.provideJrpcExecutor(networkModule2));
  }

    public final AppVersionUpdateRepositoryImpl appVersionUpdateRepositoryImpl() {
    // Every call rebuilds the whole chain: preferences, data source, API and a new
    // UpdateInfoMapper. Nothing in this method is reused between calls.
    return new AppVersionUpdateRepositoryImpl(appUpdatePreferences(), appUpdateDataSource(), new UpdateInfoMapper());
  }

    public final Resources resources() {
    return AppUpdateModule_Companion_ProvideResourcesFactory.provideResources(provideApplicationContextProvider.get());
  }

    public final RouterImpl routerImpl() {
    // This takes only the application context. bindRouterProvider is the field that hands a Router
    // to the use case below.
    return new RouterImpl(provideApplicationContextProvider.get());
  }

    public final CheckNewAppVersionUseCaseImpl checkNewAppVersionUseCaseImpl() {
    // The router comes from bindRouterProvider, but the repository is built fresh through
    // appVersionUpdateRepositoryImpl(). Two use cases created here therefore never share a
    // repository.
    return new CheckNewAppVersionUseCaseImpl(bindRouterProvider.get(), appVersionUpdateRepositoryImpl());
  }

    public final ClipboardManager clipboardManager() {
    return AppModule_ProvideClipboardManagerFactory.provideClipboardManager(provideApplicationContextProvider.get());
  }
}
