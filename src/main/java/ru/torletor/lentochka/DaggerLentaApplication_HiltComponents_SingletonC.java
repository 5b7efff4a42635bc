package ru.torletor.lentochka;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.feature.api.Component;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.GoodsOperationResult;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.favorites.android.di.FavoritesModule;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule;
import com.torletor.platform.goods.android.repository.GoodsNetInterface;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface;
import com.torletor.platform.toggle.TogglesRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

import ru.torletor.cart.analytics.CartItemAnalyticsImpl;
import ru.torletor.core.navigators.ActivityNavigator;
import ru.torletor.core.navigators.FragmentNavigator;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_PreferenceToggleApiFactory;
import ru.torletor.di.modules.AppModule_PreferencesFactory;
import ru.torletor.di.modules.AppModule_PreferencesSecApiFactory;
import ru.torletor.di.modules.AppModule_ProvideApplicationContextFactory;
import ru.torletor.di.modules.AppModule_ProvidePersistentSettingManagerFactory;
import ru.torletor.di.modules.AppModule_ProvidePreferencesEncryptedFactory;
import ru.torletor.di.modules.AppModule_ServerManagerFactory;
import ru.torletor.di.modules.AppModule_UserUtilsFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule;
import ru.torletor.di.modules.CartModeRepositoryModule;
import ru.torletor.di.modules.CartModule;
import ru.torletor.di.modules.CartModule_ProvideCartRepositoryFactory;
import ru.torletor.di.modules.CartModule_ProvideGoodsCartCacheFactory;
import ru.torletor.di.modules.CartModule_ProvideStampsRepository$app_releaseFactory;
import ru.torletor.di.modules.CatalogModule;
import ru.torletor.di.modules.CoreCartModule;
import ru.torletor.di.modules.CoroutineScopeModule;
import ru.torletor.di.modules.CoroutineScopeModule_ProvideBaseActivityScopeFactory;
import ru.torletor.di.modules.DispatchersModule;
import ru.torletor.di.modules.GoodsModule;
import ru.torletor.di.modules.LoggerModule;
import ru.torletor.di.modules.NavigationModule;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository;
import ru.torletor.update.impl.domain.navigation.Router;
import ru.torletor.update.impl.ui.navigation.RouterImpl;
import ru.lorrator.cart.CartUtils;
import ru.lorrator.cart.di.CartUtilsModule_CartUtils$cart_releaseFactory;
import ru.lorrator.cart.di.CartUtilsModule_CartUtilsImpl$cart_releaseFactory;
import ru.lorrator.cart.domain.CartItemDeleteUseCase;
import ru.lorrator.cart.domain.CartItemModifyUseCase;
import ru.lorrator.cart.presentation.OnbordingContenState;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.Cache;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.domain.UseCaseResult;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.core.resources.ResourceAssistant;
import ru.lorrator.di.NetworkModule;
import ru.lorrator.di.NetworkModule_ProvideNetworkDataStorageFactory;
import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.UserAddress;
import ru.lorrator.network.backend.LentaApi;
import ru.lorrator.network.backend.LentaOldRestApi;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.prefs.PreferencesPersistentApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;
import ru.lorrator.toggles.PreferenceToggleApi;

/**
 * Root object graph for the application. Methods that call a factory directly build a new object
 * on every call. Dependencies read through the Provider fields are whatever each provider's get()
 * returns.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC
    extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Module instances handed in by the constructor. Accessor methods pass them to the static
   * factory methods, so they must be assigned before any accessor runs.
   */
  public final LoggerModule loggerModule;

  public final CartModule cartModule;

  public final NetworkModule networkModule;

  public final CoreCartModule coreCartModule;

  public final ApplicationContextModule applicationContextModule;

  /**
   * Second NetworkModule from ru.torletor.di.modules. The unsuffixed networkModule field holds
   * ru.lorrator.di.NetworkModule, and only that one feeds networkStorageApi2().
   */
  public final ru.torletor.di.modules.NetworkModule networkModule2;

  public final CoroutineScopeModule coroutineScopeModule;

  public final CatalogModule catalogModule;

  public final AuthNavigatorModule authNavigatorModule;

  public final AuthModule authModule;

  public final GoodsModule goodsModule;

  public final GoodsNavigatorModule goodsNavigatorModule;

  public final FavoritesModule favoritesModule;

  public final ListingRepositoryModule listingRepositoryModule;

  public final ReceiveMethodNavigatorModule receiveMethodNavigatorModule;

  public final CartModeRepositoryModule cartModeRepositoryModule;

  public final CoreReceiveMethodModule coreReceiveMethodModule;

  public final ReceiveMethodModule receiveMethodModule;

  public final AuthStatusDataSourceModule authStatusDataSourceModule;

  public final ru.torletor.di.modules.AuthModule authModule2;

  public final com.torletor.platform.goods.di.GoodsModule goodsModule2;

  public final com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModule2;

  public final GoodsRepositoriesModule goodsRepositoriesModule;

  public final com.torletor.platform.catalog.di.CatalogModule catalogModule2;

  public final CatalogNavigatorModule catalogNavigatorModule;

  public final DispatchersModule dispatchersModule;

  public final NavigationModule navigationModule;

  public final GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModule;

  public final RetrofitFactoryModule retrofitFactoryModule;

  /**
   * Assigned by a field initializer, so it already refers to this instance when the constructor
   * body starts.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * The constructor body never assigns these. Calling get() on one before it has been assigned
   * throws NullPointerException, and so does any accessor that reads it.
   */
  public Provider<ResourceAssistant> resourcesProvider;

  public Provider<LentaLogger> provideLoggerProvider;

  public Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  public Provider<PreferencesApi> preferencesProvider;

  public Provider<ClipboardManager> provideClipboardManagerProvider;

  public Provider<ServerManager> serverManagerProvider;

  public Provider<PreferencesPersistentApi> providePersistentSettingManagerProvider;

  public Provider<Context> provideApplicationContextProvider;

  public Provider<UserUtils> userUtilsProvider;

  public Provider<Cache> cacheProvider;

  public Provider<AddressUtils> addressUtilsProvider;

  public Provider<MutableSharedFlow<UseCaseResult<CartList>>> provideModifyFlowProvider;

  public Provider<MutableSharedFlow<UseCaseResult<CartList>>> provideDeleteFlowProvider;

  public Provider<MutableSharedFlow<GoodsOperationResult>> provideCartFlowProvider;

  public Provider<AppDispatchers> provideDispatchersProvider;

  public Provider<StampsRepository> provideStampsRepository$app_releaseProvider;

  public Provider<ActivityNavigator> provideAuthNavigatorProvider;

  public Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public Provider<SharedPreferences> providePreferencesEncryptedProvider;

  public Provider<PreferencesSecApi> preferencesSecApiProvider;

  public Provider<ICartUtils> cartUtils$cart_releaseProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<CartUtils> cartUtilsImpl$cart_releaseProvider;

  public Provider<Retrofit> provideRetrofitJrpcProvider;

  public Provider<List<Interceptor>> provideInterceptorsProvider;

  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  public Provider<Retrofit> provideRetrofitRestProvider;

  public Provider<FragmentNavigator> provideReceiveMethodNavigatorProvider;

  public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;

  public Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;

  public Provider<ru.lorrator.network.backend.LentaApi> provideLentaApiProvider;

  public Provider<LentaOldRestApi> provideOldRestApiProvider;

  public Provider<com.torletor.platform.navigation.Router> provideRouterProvider;

  public Provider<GoodsListingNetInterface> provideGoodsCatalogNetInterfaceProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<SearchGoodsSortTypeLocalRepository> provideSearchGoodsSortTypeLocalRepositoryProvider;

  public Provider<MutableStateFlow<Boolean>> provideAuthFlowProvider;

  public Provider<MutableStateFlow<UserAddress>> provideSelectedUserAddressFlowProvider;

  public Provider<MutableSharedFlow<OnbordingContenState>> providePaymentOnboardingFlowProvider;

  public Provider<AuthAnalytics> provideAuthAnalyticsProvider;

  public Provider<AuthDependencies> providesAuthDependenciesProvider;

  public Provider<Component> providesIntoMapProvider;

  public Provider<SavedAddressDataSource> provideSavedAddressSourceProvider;

  public Provider<SelectedAddressDataSource> provideSelectedAddressDataSourceProvider;

  public Provider<CoreReceiveMethodNetInterface> provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider;

  public Provider<CoreAddressRepository> provideAddressModifyRepository$receive_method_android_releaseProvider;

  public Provider<ReceiveMethodDependencies> providesReceiveMethodDependenciesProvider;

  public Provider<GoodsSubscribeRepository> provideGoodsSubscribeRepository$goods_android_releaseProvider;

  public Provider<GoodsDependencies> providesGoodsDependenciesProvider;

  public Provider<Component> providesIntoMapProvider2;

  public Provider<MutableSharedFlow<List<UserAddress>>> provideSavedUserAddressFlowProvider;

  public Provider<CommandBuffer> provideCommandBufferProvider;

  public Provider<GoodsNetInterface> provideGoodsNetInterface$goods_android_releaseProvider;

  public Provider<GoodsRepository> provideGoodsRepository$goods_android_releaseProvider;

  public Provider<CatalogDependencies> providesCatalogDependenciesProvider;

  public Provider<Component> providesIntoMapProvider3;

  public Provider<FavoritesNetInterface> provideFavoritesNetInterface$favorites_android_releaseProvider;

  public Provider<FavoritesRepository> provideFavoritesRepository$favorites_android_releaseProvider;

  public Provider<Component> providesIntoMapProvider4;

  public Provider<RouterImpl> routerImplProvider;

  public Provider<Router> bindRouterProvider;

  public Provider<FaqLinks> provideFaqLinksProvider;

  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$app_releaseProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$app_releaseProvider;

  public Provider<CartRepository> provideCartRepositoryProvider;

  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;

  public Provider<CartModeRepository> provideCartModeRepositoryProvider;

  public Provider<Boolean> provideSociumShowedProvider;

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * Private, so instances come only from builder(). Some module types share a simple name across
   * packages. Parameters ending in 0 hold the com.torletor.platform or ru.lorrator variant, and
   * the unsuffixed ones hold ru.torletor.di.modules, except the auth and network pairs noted below.
   */
  private DaggerLentaApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      ru.torletor.di.modules.AuthModule authModuleParam,
      AuthModule authModuleParam0, AuthNavigatorModule authNavigatorModuleParam,
      AuthStatusDataSourceModule authStatusDataSourceModuleParam,
      CartModeRepositoryModule cartModeRepositoryModuleParam, CartModule cartModuleParam,
      CatalogModule catalogModuleParam, com.torletor.platform.catalog.di.CatalogModule catalogModuleParam0,
      CatalogNavigatorModule catalogNavigatorModuleParam,
      ListingRepositoryModule listingRepositoryModuleParam,
      RetrofitFactoryModule retrofitFactoryModuleParam,
      GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModuleParam,
      CoreCartModule coreCartModuleParam, CoroutineScopeModule coroutineScopeModuleParam,
      DispatchersModule dispatchersModuleParam, GoodsModule goodsModuleParam,
      com.torletor.platform.goods.di.GoodsModule goodsModuleParam0,
      GoodsNavigatorModule goodsNavigatorModuleParam, FavoritesModule favoritesModuleParam,
      GoodsRepositoriesModule goodsRepositoriesModuleParam, LoggerModule loggerModuleParam,
      NavigationModule navigationModuleParam, ru.torletor.di.modules.NetworkModule networkModuleParam,
      NetworkModule networkModuleParam0, ReceiveMethodModule receiveMethodModuleParam,
      com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModuleParam0,
      ReceiveMethodNavigatorModule receiveMethodNavigatorModuleParam,
      CoreReceiveMethodModule coreReceiveMethodModuleParam) {
    this.loggerModule = loggerModuleParam;
    this.cartModule = cartModuleParam;
    // networkModuleParam0 is ru.lorrator.di.NetworkModule. The ru.torletor.di variant goes to
    // networkModule2.
    this.networkModule = networkModuleParam0;
    this.coreCartModule = coreCartModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.networkModule2 = networkModuleParam;
    this.coroutineScopeModule = coroutineScopeModuleParam;
    this.catalogModule = catalogModuleParam;
    this.authNavigatorModule = authNavigatorModuleParam;
    // authModuleParam0 is the com.torletor.platform AuthModule. The ru.torletor.di AuthModule goes to
    // authModule2.
    this.authModule = authModuleParam0;
    this.goodsModule = goodsModuleParam;
    this.goodsNavigatorModule = goodsNavigatorModuleParam;
    this.favoritesModule = favoritesModuleParam;
    this.listingRepositoryModule = listingRepositoryModuleParam;
    this.receiveMethodNavigatorModule = receiveMethodNavigatorModuleParam;
    this.cartModeRepositoryModule = cartModeRepositoryModuleParam;
    this.coreReceiveMethodModule = coreReceiveMethodModuleParam;
    this.receiveMethodModule = receiveMethodModuleParam;
    this.authStatusDataSourceModule = authStatusDataSourceModuleParam;
    this.authModule2 = authModuleParam;
    this.goodsModule2 = goodsModuleParam0;
    this.receiveMethodModule2 = receiveMethodModuleParam0;
    this.goodsRepositoriesModule = goodsRepositoriesModuleParam;
    this.catalogModule2 = catalogModuleParam0;
    this.catalogNavigatorModule = catalogNavigatorModuleParam;
    this.dispatchersModule = dispatchersModuleParam;
    this.navigationModule = navigationModuleParam;
    this.goodsSubscribeRepositoriesModule = goodsSubscribeRepositoriesModuleParam;
    this.retrofitFactoryModule = retrofitFactoryModuleParam;
    // Runs after every module field is assigned. Accessor methods reached from here read those
    // fields, so moving this call earlier would make them see null modules.
    initialize(applicationContextModuleParam, authModuleParam, authModuleParam0,
        authNavigatorModuleParam, authStatusDataSourceModuleParam, cartModeRepositoryModuleParam,
        cartModuleParam, catalogModuleParam, catalogModuleParam0, catalogNavigatorModuleParam,
        listingRepositoryModuleParam, retrofitFactoryModuleParam, goodsSubscribeRepositoriesModuleParam,
        coreCartModuleParam, coroutineScopeModuleParam, dispatchersModuleParam, goodsModuleParam,
        goodsModuleParam0, goodsNavigatorModuleParam, favoritesModuleParam, goodsRepositoriesModuleParam,
        loggerModuleParam, navigationModuleParam, networkModuleParam, networkModuleParam0,
        receiveMethodModuleParam, receiveMethodModuleParam0, receiveMethodNavigatorModuleParam,
        coreReceiveMethodModuleParam);

  }

  /**
   * The only way to get an instance, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the Hilt application context through the AppModule provider, so callers get the
   * AppModule-provided Context rather than the raw one.
   */
  public final Context context() {
    return AppModule_ProvideApplicationContextFactory.provideApplicationContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Takes its Context from provideApplicationContextProvider, not from context(), so it depends on
   * that provider field being assigned.
   */
  public final SharedPreferences preferencesEncryptedQualifierSharedPreferences() {
    return AppModule_ProvidePreferencesEncryptedFactory.providePreferencesEncrypted(provideApplicationContextProvider.get());
  }

  /**
   * Both this and preferencesSecApi2() read the encrypted SharedPreferences through
   * providePreferencesEncryptedProvider, not by calling
   * preferencesEncryptedQualifierSharedPreferences(). Whether they share one instance depends on
   * that provider.
   */
  public final NetworkStorageApi networkStorageApi2() {
    return NetworkModule_ProvideNetworkDataStorageFactory.provideNetworkDataStorage(networkModule, providePreferencesEncryptedProvider.get());
  }

  public final PreferencesSecApi preferencesSecApi2() {
    return AppModule_PreferencesSecApiFactory.preferencesSecApi(providePreferencesEncryptedProvider.get());
  }

  /**
   * Uses the raw Hilt context directly, unlike preferencesEncryptedQualifierSharedPreferences(),
   * which goes through the AppModule context provider.
   */
  public final PreferencesApi preferencesApi() {
    return AppModule_PreferencesFactory.preferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * The monitoring argument comes from a fresh static factory call on every invocation. Only the
   * preferences come through a provider.
   */
  public final UserUtils userUtils() {
    return AppModule_UserUtilsFactory.userUtils(AppModule_MonitoringFactory.monitoring(), preferencesProvider.get());
  }

  /**
   * A new use case on every call. cartRepository() calls both this and cartItemDeleteUseCase()
   * each time it runs, so every repository gets its own pair.
   */
  public final CartItemModifyUseCase cartItemModifyUseCase() {
    // Reading cartUtils$cart_releaseProvider here puts this use case on the chain CartRepository,
    // then ICartUtils, then CartUtils, which leads back to CartRepository.
    return new CartItemModifyUseCase(AppModule_BackendApiFactory.backendApi(), cartUtils$cart_releaseProvider.get());
  }

  public final CartItemDeleteUseCase cartItemDeleteUseCase() {
    return new CartItemDeleteUseCase(AppModule_BackendApiFactory.backendApi(), cartUtils$cart_releaseProvider.get());
  }

  /**
   * The goods cart cache is built anew from cartModule on every call and is not shared with other
   * callers.
   */
  public final StampsRepository stampsRepository() {
    return CartModule_ProvideStampsRepository$app_releaseFactory.provideStampsRepository$app_release(cartModule, CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule));
  }

  /**
   * A new analytics wrapper per call. The analytics instance comes from a static factory call each
   * time.
   */
  public final CartItemAnalyticsImpl cartItemAnalyticsImpl() {
    return new CartItemAnalyticsImpl(AppModule_AnalyticsFactory.analytics());
  }

  /**
   * The argument order must match the factory's parameter list. The two
   * MutableSharedFlow<UseCaseResult<CartList>> arguments, modify then delete, have the same type,
   * so swapping them would still compile but route results to the wrong flow. The base activity
   * scope is fetched anew on each call.
   */
  public final CartRepository cartRepository() {
    return CartModule_ProvideCartRepositoryFactory.provideCartRepository(cartModule, cartItemModifyUseCase(), cartItemDeleteUseCase(), provideCartFlowProvider.get(), provideStampsRepository$app_releaseProvider.get(), provideDispatchersProvider.get(), CoroutineScopeModule_ProvideBaseActivityScopeFactory.provideBaseActivityScope(coroutineScopeModule), provideCartModeRepositoryProvider.get(), provideModifyFlowProvider.get(), provideDeleteFlowProvider.get(), cartItemAnalyticsImpl());
  }

  /**
   * Gets the cart repository as a Provider, not an instance. CartRepository needs the modify and
   * delete use cases, which need ICartUtils, which wraps this CartUtils. Calling get() here would
   * close that loop while the repository is still being built. The repository may only be resolved
   * later, after construction finishes.
   */
  public final CartUtils cartUtils2() {
    return CartUtilsModule_CartUtilsImpl$cart_releaseFactory.cartUtilsImpl$cart_release(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideNetworkDataStorageProvider.get(), provideCartRepositoryProvider, CoroutineScopeModule_ProvideBaseActivityScopeFactory.provideBaseActivityScope(coroutineScopeModule));
  }

  /**
   * Exposes the CartUtils held by cartUtilsImpl$cart_releaseProvider behind the ICartUtils
   * interface, so both types come from that one provider.
   */
  public final ICartUtils iCartUtils() {
    return CartUtilsModule_CartUtils$cart_releaseFactory.cartUtils$cart_release(cartUtilsImpl$cart_releaseProvider.get());
  }

  /**
   * Built from the preferences provider, so it depends on preferencesProvider being assigned.
   */
  public final ServerManager serverManager() {
    return AppModule_ServerManagerFactory.serverManager(preferencesProvider.get());
  }

  /**
   * Uses the raw Hilt context, like preferencesApi().
   */
  public final PreferenceToggleApi preferenceToggleApi2() {
    return AppModule_PreferenceToggleApiFactory.preferenceToggleApi(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Reads its Context through provideApplicationContextProvider, so it fails the same way as the
   * encrypted-preferences accessor if that provider field is still unassigned.
   */
  public final PreferencesPersistentApi preferencesPersistentApi() {
    return AppModule_ProvidePersistentSettingManagerFactory.providePersistentSettingManager(provideApplicationContextProvider.get());
  }
}
