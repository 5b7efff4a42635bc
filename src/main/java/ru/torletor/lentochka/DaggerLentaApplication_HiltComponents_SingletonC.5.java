package ru.torletor.lentochka;
import android.app.Service;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.favorites.android.di.FavoritesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import ru.torletor.di.modules.AppModule;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_CrashlyticsFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_NavigatorFactory;
import ru.torletor.di.modules.AppModule_ProvideTogglesRepositoryFactory;
import ru.torletor.di.modules.AppModule_RemoteConfigFactory;
import ru.torletor.di.modules.AuthModule_ProvideAuthNavigatorFactory;
import ru.torletor.di.modules.AuthModule_ProvideFaqLinksFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule;
import ru.torletor.di.modules.CartModeRepositoryModule;
import ru.torletor.di.modules.CartModeRepositoryModule_ProvideCartModeRepositoryFactory;
import ru.torletor.di.modules.CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory;
import ru.torletor.di.modules.CartModule;
import ru.torletor.di.modules.CartModule_ProvideCartFlowFactory;
import ru.torletor.di.modules.CatalogModule;
import ru.torletor.di.modules.CoreCartModule;
import ru.torletor.di.modules.CoroutineScopeModule;
import ru.torletor.di.modules.DispatchersModule;
import ru.torletor.di.modules.DispatchersModule_ProvideDispatchersFactory;
import ru.torletor.di.modules.GoodsModule;
import ru.torletor.di.modules.LoggerModule;
import ru.torletor.di.modules.LoggerModule_ProvideLoggerFactory;
import ru.torletor.di.modules.NavigationModule;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSavedUserAddressFlowFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory;
import ru.lorrator.cart.di.CartUtilsModule_ProvideDeleteFlowFactory;
import ru.lorrator.cart.di.CartUtilsModule_ProvideModifyFlowFactory;
import ru.lorrator.cart.di.CartUtilsModule_ProvidePaymentOnboardingFlowFactory;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.Cache;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.di.NetworkModule;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;
import ru.lorrator.toggles.PreferenceToggleApi;

/**
 * Hilt singleton component of the application.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents$SingletonC {
  /**
   * These providers are not final and are read directly by the accessors and injection below. Each
   * must be non-null before any of them runs.
   */
  public Provider<AddressUtils> addressUtilsProvider;
  public Provider<ICartUtils> cartUtils$cart_releaseProvider;
  public Provider<PreferenceToggleApi> preferenceToggleApiProvider;
  public Provider<PreferencesSecApi> preferencesSecApiProvider;
  public Provider<List<Interceptor>> provideInterceptorsProvider;
  public Provider<NetworkStorageApi> provideNetworkDataStorageProvider;
  public Provider<ServerManager> serverManagerProvider;
  public Provider<UserUtils> userUtilsProvider;
  /**
   * This component passes itself to SwitchingProvider and the child builders so their bindings
   * resolve against this singleton graph.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;
  public final NetworkModule networkModule;
  public final ApplicationContextModule applicationContextModule;
  public final CartModule cartModule;
  public final DispatchersModule dispatchersModule;
  public final CoroutineScopeModule coroutineScopeModule;
  public final CartModeRepositoryModule cartModeRepositoryModule;
  /**
   * In this class the unsuffixed field is the ru.lorrator NetworkModule and the "2" field is
   * ru.torletor's. Builder uses the opposite suffixes for the same two types, so match these fields
   * by type, not by name.
   */
  public final ru.torletor.di.modules.NetworkModule networkModule2;
  public final AuthModule authModule;
  public final LoggerModule loggerModule;
  /**
   * As with the network modules, the suffix here points at a different package than the same-named
   * field in Builder.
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
  public final com.torletor.platform.catalog.di.CatalogModule catalogModule2;
  public final GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModule;
  public final RetrofitFactoryModule retrofitFactoryModule;
  public final GoodsRepositoriesModule goodsRepositoriesModule;
  public final ListingRepositoryModule listingRepositoryModule;
  public final AuthStatusDataSourceModule authStatusDataSourceModule;
  public final FavoritesModule favoritesModule;
  public final CoreCartModule coreCartModule;
  public final com.torletor.platform.goods.di.GoodsModule goodsModule2;
  public final com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModule2;
  public final CoreReceiveMethodModule coreReceiveMethodModule;

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Every call returns a new builder, and each builder supplies its own Service before build().
    return new ServiceCBuilder(singletonC);
  }

  @Override
  public NetworkStorageApi networkStorageApi() {
    return provideNetworkDataStorageProvider.get();
  }

  @Override
  public PreferencesSecApi preferencesSecApi() {
    return preferencesSecApiProvider.get();
  }

  @Override
  public Analytics getAnalytics() {
    // This calls the static factory on every request instead of keeping a provider, so reuse of
    // one Analytics instance depends on that factory.
    return AppModule_AnalyticsFactory.analytics();
  }

  @Override
  public void injectLentaApplication(LentaApplication application) {
    injectLentaApplication2(application);
  }

  @Override
  public ICartUtils cartUtils() {
    return cartUtils$cart_releaseProvider.get();
  }

  /**
   * Fields are set in the order listed and the same application instance is returned. Every
   * provider read here must already be assigned when this runs, or injection fails with a
   * NullPointerException.
   */
  public final LentaApplication injectLentaApplication2(LentaApplication application) {
    LentaApplication_MembersInjector.injectUserUtils(application, userUtilsProvider.get());
    LentaApplication_MembersInjector.injectCartUtils(application, cartUtils$cart_releaseProvider.get());
    LentaApplication_MembersInjector.injectAddressUtils(application, addressUtilsProvider.get());
    LentaApplication_MembersInjector.injectServerManager(application, serverManagerProvider.get());
    // Remote config, monitoring, crashlytics, analytics and the backend API come straight from
    // static AppModule factories, not from stored providers. So each injection makes a fresh
    // factory call.
    LentaApplication_MembersInjector.injectRemoteConfig(application, AppModule_RemoteConfigFactory.remoteConfig());
    LentaApplication_MembersInjector.injectPreferenceToggleApi(application, preferenceToggleApiProvider.get());
    LentaApplication_MembersInjector.injectMonitoring(application, AppModule_MonitoringFactory.monitoring());
    LentaApplication_MembersInjector.injectServicesCrash(application, AppModule_CrashlyticsFactory.crashlytics());
    LentaApplication_MembersInjector.injectAnalytics(application, AppModule_AnalyticsFactory.analytics());
    LentaApplication_MembersInjector.injectPreferencesApi(application, preferencesComposite());
    LentaApplication_MembersInjector.injectNetworkStorageApi(application, provideNetworkDataStorageProvider.get());
    LentaApplication_MembersInjector.injectBackendApi(application, AppModule_BackendApiFactory.backendApi());
    LentaApplication_MembersInjector.injectLentaOldRestApi(application, lentaOldRestApi());
    LentaApplication_MembersInjector.injectLentaApi(application, lentaApi());
    LentaApplication_MembersInjector.injectInterceptors(application, provideInterceptorsProvider.get());
    // The map of component providers is assembled at injection time from the helper, not read from
    // a stored provider.
    LentaApplication_MembersInjector.injectComponentsMap(application, mapOfClassOfAndProviderOfComponent());
    return application;
  }

  public static final class Builder {
    public ApplicationContextModule applicationContextModule;
    /**
     * Here the unsuffixed field is ru.torletor's AuthModule and authModule2 is the platform one,
     * which is the reverse of the component's own fields.
     */
    public ru.torletor.di.modules.AuthModule authModule;
    public AuthModule authModule2;
    public AuthNavigatorModule authNavigatorModule;
    public AuthStatusDataSourceModule authStatusDataSourceModule;
    public CartModeRepositoryModule cartModeRepositoryModule;
    public CartModule cartModule;
    public CatalogModule catalogModule;
    public com.torletor.platform.catalog.di.CatalogModule catalogModule2;
    public CatalogNavigatorModule catalogNavigatorModule;
    public CoreCartModule coreCartModule;
    public CoreReceiveMethodModule coreReceiveMethodModule;
    public CoroutineScopeModule coroutineScopeModule;
    public DispatchersModule dispatchersModule;
    public FavoritesModule favoritesModule;
    public GoodsModule goodsModule;
    public com.torletor.platform.goods.di.GoodsModule goodsModule2;
    public GoodsNavigatorModule goodsNavigatorModule;
    public GoodsRepositoriesModule goodsRepositoriesModule;
    public GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModule;
    public ListingRepositoryModule listingRepositoryModule;
    public LoggerModule loggerModule;
    public NavigationModule navigationModule;
    /**
     * Here the unsuffixed field is ru.torletor's NetworkModule, which is the reverse of the
     * component's fields of the same names.
     */
    public ru.torletor.di.modules.NetworkModule networkModule;
    public NetworkModule networkModule2;
    public ReceiveMethodModule receiveMethodModule;
    public com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModule2;
    public ReceiveMethodNavigatorModule receiveMethodNavigatorModule;
    public RetrofitFactoryModule retrofitFactoryModule;

    private Builder() {}

    public Builder applicationContextModule(ApplicationContextModule module) {
      // A null module is rejected here with a NullPointerException, not later in build().
      this.applicationContextModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Apart from the application context module, every module is optional. Any module left null is
     * replaced by a default-constructed instance, so modules set on the builder take precedence.
     */
    public LentaApplication_HiltComponents$SingletonC build() {
      // The application context module has no default and must be set through
      // applicationContextModule(). If it is missing, build() throws IllegalStateException before
      // any other module is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Modules not supplied explicitly are created with their default constructors
      if (authModule == null) {
        authModule = new ru.torletor.di.modules.AuthModule();
      }
      if (authModule2 == null) {
        authModule2 = new AuthModule();
      }
      if (authNavigatorModule == null) {
        authNavigatorModule = new AuthNavigatorModule();
      }
      if (authStatusDataSourceModule == null) {
        authStatusDataSourceModule = new AuthStatusDataSourceModule();
      }
      if (cartModeRepositoryModule == null) {
        cartModeRepositoryModule = new CartModeRepositoryModule();
      }
      if (cartModule == null) {
        cartModule = new CartModule();
      }
      if (catalogModule == null) {
        catalogModule = new CatalogModule();
      }
      if (catalogModule2 == null) {
        catalogModule2 = new com.torletor.platform.catalog.di.CatalogModule();
      }
      if (catalogNavigatorModule == null) {
        catalogNavigatorModule = new CatalogNavigatorModule();
      }
      if (listingRepositoryModule == null) {
        listingRepositoryModule = new ListingRepositoryModule();
      }
      if (retrofitFactoryModule == null) {
        retrofitFactoryModule = new RetrofitFactoryModule();
      }
      if (goodsSubscribeRepositoriesModule == null) {
        goodsSubscribeRepositoriesModule = new GoodsSubscribeRepositoriesModule();
      }
      if (coreCartModule == null) {
        coreCartModule = new CoreCartModule();
      }
      if (coroutineScopeModule == null) {
        coroutineScopeModule = new CoroutineScopeModule();
      }
      if (dispatchersModule == null) {
        dispatchersModule = new DispatchersModule();
      }
      if (goodsModule == null) {
        goodsModule = new GoodsModule();
      }
      if (goodsModule2 == null) {
        goodsModule2 = new com.torletor.platform.goods.di.GoodsModule();
      }
      if (goodsNavigatorModule == null) {
        goodsNavigatorModule = new GoodsNavigatorModule();
      }
      if (favoritesModule == null) {
        favoritesModule = new FavoritesModule();
      }
      if (goodsRepositoriesModule == null) {
        goodsRepositoriesModule = new GoodsRepositoriesModule();
      }
      if (loggerModule == null) {
        loggerModule = new LoggerModule();
      }
      if (navigationModule == null) {
        navigationModule = new NavigationModule();
      }
      if (networkModule == null) {
        networkModule = new ru.torletor.di.modules.NetworkModule();
      }
      if (networkModule2 == null) {
        networkModule2 = new NetworkModule();
      }
      if (receiveMethodModule == null) {
        receiveMethodModule = new ReceiveMethodModule();
      }
      if (receiveMethodModule2 == null) {
        receiveMethodModule2 = new com.torletor.platform.receivemethod.di.ReceiveMethodModule();
      }
      if (receiveMethodNavigatorModule == null) {
        receiveMethodNavigatorModule = new ReceiveMethodNavigatorModule();
      }
      if (coreReceiveMethodModule == null) {
        coreReceiveMethodModule = new CoreReceiveMethodModule();
      }
      // Constructor arguments are positional and several share a simple name across packages.
      // Reordering this list can compile and still swap two modules of the same type.
      return new DaggerLentaApplication_HiltComponents_SingletonC(applicationContextModule, authModule,
          authModule2, authNavigatorModule, authStatusDataSourceModule, cartModeRepositoryModule, cartModule,
          catalogModule, catalogModule2, catalogNavigatorModule, listingRepositoryModule,
          retrofitFactoryModule, goodsSubscribeRepositoriesModule, coreCartModule, coroutineScopeModule,
          dispatchersModule, goodsModule, goodsModule2, goodsNavigatorModule, favoritesModule,
          goodsRepositoriesModule, loggerModule, navigationModule, networkModule, networkModule2,
          receiveMethodModule, receiveMethodModule2, receiveMethodNavigatorModule, coreReceiveMethodModule);
    }
  }

  /**
   * One Provider class serves every binding in this component, chosen by its integer id. Each id
   * resolves against the stored component.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;
    public final int id;

    public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    // Resolves the binding registered under this provider's index
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The id picks the binding, and the cast to T is unchecked. Each id must stay paired with a
      // Provider field of the matching type, or a ClassCastException shows up at the caller, not
      // here. A new binding needs both a new case and a provider built with that id.
      switch (id) {
        case 0:
          return (T) singletonC.networkStorageApi2();
        case 1:
          return (T) singletonC.preferencesEncryptedQualifierSharedPreferences();
        case 2:
          return (T) singletonC.context();
        case 3:
          return (T) singletonC.preferencesSecApi2();
        case 4:
          return (T) singletonC.userUtils();
        case 5:
          return (T) singletonC.preferencesApi();
        case 6:
          return (T) singletonC.iCartUtils();
        case 7:
          return (T) singletonC.cartUtils2();
        case 8:
          return (T) singletonC.cartRepository();
        case 9:
          return (T) CartModule_ProvideCartFlowFactory.provideCartFlow(singletonC.cartModule);
        case 10:
          return (T) singletonC.stampsRepository();
        case 11:
          return (T) DispatchersModule_ProvideDispatchersFactory.provideDispatchers(singletonC.dispatchersModule);
        case 12:
          return (T) CartModeRepositoryModule_ProvideCartModeRepositoryFactory.provideCartModeRepository(singletonC.cartModeRepositoryModule);
        case 13:
          return (T) CartUtilsModule_ProvideModifyFlowFactory.provideModifyFlow();
        case 14:
          return (T) CartUtilsModule_ProvideDeleteFlowFactory.provideDeleteFlow();
        case 15:
          // Each call builds a new AddressUtils. Whether callers share one instance depends on how
          // the provider holding this id is wrapped.
          return (T) new AddressUtils();
        case 16:
          return (T) singletonC.serverManager();
        case 17:
          return (T) singletonC.preferenceToggleApi2();
        case 18:
          return (T) singletonC.preferencesPersistentApi();
        case 19:
          return (T) singletonC.retrofitRestQualifierRetrofit();
        case 20:
          return (T) singletonC.retrofitFactory();
        case 21:
          return (T) singletonC.listOfInterceptor();
        case 22:
          return (T) singletonC.retrofitJrpcQualifierRetrofit();
        case 23:
          return (T) singletonC.providesIntoMap();
        case 24:
          return (T) singletonC.authDependencies();
        case 25:
          return (T) LoggerModule_ProvideLoggerFactory.provideLogger(singletonC.loggerModule);
        case 26:
          return (T) singletonC.tokenDataSource();
        case 27:
          return (T) singletonC.authAnalytics();
        case 28:
          return (T) singletonC.router();
        case 29:
          return (T) singletonC.commandBuffer();
        case 30:
          return (T) AuthModule_ProvideAuthNavigatorFactory.provideAuthNavigator(singletonC.authModule2);
        case 31:
          return (T) AppModule_NavigatorFactory.navigator();
        case 32:
          return (T) ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory.provideReceiveMethodNavigator(singletonC.receiveMethodModule);
        case 33:
          return (T) AuthModule_ProvideFaqLinksFactory.provideFaqLinks(singletonC.authModule2);
        case 34:
          return (T) singletonC.providesIntoMap2();
        case 35:
          return (T) singletonC.catalogDependencies();
        case 36:
          return (T) singletonC.goodsSubscribeRepository();
        case 37:
          return (T) singletonC.goodsNetInterface();
        case 38:
          return (T) singletonC.goodsRepository();
        case 39:
          return (T) ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory.provideAppliedFiltersLocalRepository(singletonC.listingRepositoryModule);
        case 40:
          return (T) ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory.provideCatalogGoodsSortTypeLocalRepository(singletonC.listingRepositoryModule);
        case 41:
          return (T) singletonC.searchGoodsSortTypeLocalRepository();
        case 42:
          return (T) AppModule_ProvideTogglesRepositoryFactory.provideTogglesRepository();
        case 43:
          return (T) singletonC.authFlowQualifierMutableStateFlowOfBoolean();
        case 44:
          return (T) singletonC.favoritesRepository();
        case 45:
          return (T) singletonC.favoritesNetInterface();
        case 46:
          return (T) singletonC.lastGoodCountChecker();
        case 47:
          return (T) singletonC.shouldShowGoodsToOrderChecker();
        case 48:
          return (T) CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory.provideOnesAddedToCartRepository(singletonC.cartModeRepositoryModule);
        case 49:
          return (T) singletonC.goodsListingRepository();
        case 50:
          return (T) singletonC.goodsListingNetInterface();
        case 51:
          return (T) singletonC.providesIntoMap3();
        case 52:
          return (T) singletonC.goodsDependencies();
        // The primitive boolean is boxed so it can pass through the generic return type.
        case 53:
          return (T) Boolean.valueOf(AppModule.INSTANCE.provideSociumShowed());
        case 54:
          return (T) singletonC.providesIntoMap4();
        case 55:
          return (T) singletonC.receiveMethodDependencies();
        case 56:
          return (T) singletonC.savedAddressDataSource();
        case 57:
          return (T) ReceiveMethodModule_ProvideSavedUserAddressFlowFactory.provideSavedUserAddressFlow(singletonC.receiveMethodModule);
        case 58:
          return (T) singletonC.selectedAddressDataSource();
        case 59:
          return (T) ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory.provideSelectedUserAddressFlow(singletonC.receiveMethodModule);
        case 60:
          return (T) singletonC.coreAddressRepository();
        case 61:
          return (T) singletonC.coreReceiveMethodNetInterface();
        case 62:
          return (T) singletonC.resourceAssistant();
        case 63:
          return (T) singletonC.routerImpl();
        case 64:
          return (T) singletonC.clipboardManager();
        case 65:
          return (T) CartUtilsModule_ProvidePaymentOnboardingFlowFactory.providePaymentOnboardingFlow();
        case 66:
          return (T) singletonC.userRepository();
        // Each call builds a new Cache. Any single-instance guarantee has to come from the wrapper
        // around this provider.
        case 67:
          return (T) new Cache();
        case 68:
          return (T) singletonC.lentaOldRestApi();
        case 69:
          return (T) singletonC.lentaApi();
        // Any id outside 0 to 69 is a wiring error, not a runtime condition, so it fails hard with
        // the id as the message.
        default:
          throw new AssertionError(id);
      }
    }
  }

  /**
   * This builder needs no inputs. Each build() creates a new retained component bound to the same
   * singleton component.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public LentaApplication_HiltComponents$ActivityRetainedC build() {
      // A new instance on every call. Nothing here caches the retained component.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    private ServiceCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected immediately. build() separately rejects a builder on which
      // service() was never called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents$ServiceC build() {
      // This throws IllegalStateException if no Service was supplied. The built component holds
      // this service together with the shared singleton component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }
}
