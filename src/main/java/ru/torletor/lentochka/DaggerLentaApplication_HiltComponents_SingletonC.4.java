package ru.torletor.lentochka;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.auth.di.AuthModule;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.GoodsOperationResult;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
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
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface;
import com.torletor.platform.toggle.TogglesRepository;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import ru.torletor.core.navigators.ActivityNavigator;
import ru.torletor.core.navigators.FragmentNavigator;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_Over18ConfirmationFactory;
import ru.torletor.di.modules.AuthModule_ProvideUserRepositoryFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule;
import ru.torletor.di.modules.CartModeRepositoryModule;
import ru.torletor.di.modules.CartModule;
import ru.torletor.di.modules.CatalogModule;
import ru.torletor.di.modules.CoreCartModule;
import ru.torletor.di.modules.CoroutineScopeModule;
import ru.torletor.di.modules.DispatchersModule;
import ru.torletor.di.modules.GoodsModule;
import ru.torletor.di.modules.LoggerModule;
import ru.torletor.di.modules.NavigationModule;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.lentochka.order.editableBottomSheet.analytics.AnalyticsOrderEditableBottomSheetImpl;
import ru.torletor.lentochka.order.success.analytics.AnalyticsOrderEditHintImpl;
import ru.torletor.lentochka.order.success.data.repository.OrderSuccessRepositoryImpl;
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository;
import ru.torletor.lentochka.presentation.order.rateOrder.analytics.AnalyticsRateOrderImpl;
import ru.torletor.update.impl.domain.navigation.Router;
import ru.torletor.update.impl.domain.usecase.AppHasBeenUpdatedUseCaseImpl;
import ru.lorrator.cart.CartUtils;
import ru.lorrator.cart.presentation.OnbordingContenState;
import ru.lorrator.cart.promocode.data.PromocodeRepository;
import ru.lorrator.cart.promocode.di.PromocodeModule_ProvidePromocodeRepositoryFactory;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.Cache;
import ru.lorrator.core.base.Over18Confirmation;
import ru.lorrator.core.domain.UseCaseResult;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.di.NetworkModule;
import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.UserAddress;
import ru.lorrator.network.backend.LentaApi;
import ru.lorrator.network.backend.LentaOldRestApi;
import ru.lorrator.network.backend.client.RetrofitFactory;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.prefs.PreferencesPersistentApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;
import ru.lorrator.toggles.PreferenceToggleApi;

/**
 * Application-wide Hilt singleton component. Every provider wrapped in DoubleCheck below yields
 * one instance for the life of this component. The fields are public and are null until initialize
 * has run.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  public Provider<AddressUtils> addressUtilsProvider;

  public Provider<Router> bindRouterProvider;

  public Provider<Cache> cacheProvider;

  public Provider<ICartUtils> cartUtils$cart_releaseProvider;

  public Provider<CartUtils> cartUtilsImpl$cart_releaseProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  public Provider<PreferencesApi> preferencesProvider;

  public Provider<PreferencesSecApi> preferencesSecApiProvider;

  public Provider<CoreAddressRepository> provideAddressModifyRepository$receive_method_android_releaseProvider;

  public Provider<Context> provideApplicationContextProvider;

  public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;

  public Provider<AuthAnalytics> provideAuthAnalyticsProvider;

  public Provider<MutableStateFlow<Boolean>> provideAuthFlowProvider;

  public Provider<ActivityNavigator> provideAuthNavigatorProvider;

  public Provider<MutableSharedFlow<GoodsOperationResult>> provideCartFlowProvider;

  public Provider<CartModeRepository> provideCartModeRepositoryProvider;

  public Provider<CartRepository> provideCartRepositoryProvider;

  public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;

  public Provider<ClipboardManager> provideClipboardManagerProvider;

  public Provider<CommandBuffer> provideCommandBufferProvider;

  public Provider<CoreReceiveMethodNetInterface> provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider;

  public Provider<MutableSharedFlow<UseCaseResult<CartList>>> provideDeleteFlowProvider;

  public Provider<AppDispatchers> provideDispatchersProvider;

  public Provider<FaqLinks> provideFaqLinksProvider;

  public Provider<FavoritesNetInterface> provideFavoritesNetInterface$favorites_android_releaseProvider;

  public Provider<FavoritesRepository> provideFavoritesRepository$favorites_android_releaseProvider;

  public Provider<GoodsListingNetInterface> provideGoodsCatalogNetInterfaceProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<GoodsNetInterface> provideGoodsNetInterface$goods_android_releaseProvider;

  public Provider<GoodsRepository> provideGoodsRepository$goods_android_releaseProvider;

  public Provider<GoodsSubscribeRepository> provideGoodsSubscribeRepository$goods_android_releaseProvider;

  public Provider<List<Interceptor>> provideInterceptorsProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$app_releaseProvider;

  public Provider<LentaApi> provideLentaApiProvider;

  public Provider<LentaLogger> provideLoggerProvider;

  public Provider<MutableSharedFlow<UseCaseResult<CartList>>> provideModifyFlowProvider;

  public Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public Provider<LentaOldRestApi> provideOldRestApiProvider;

  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;

  public Provider<MutableSharedFlow<OnbordingContenState>> providePaymentOnboardingFlowProvider;

  public Provider<PreferencesPersistentApi> providePersistentSettingManagerProvider;

  public Provider<SharedPreferences> providePreferencesEncryptedProvider;

  public Provider<FragmentNavigator> provideReceiveMethodNavigatorProvider;

  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  public Provider<Retrofit> provideRetrofitJrpcProvider;

  public Provider<Retrofit> provideRetrofitRestProvider;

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

  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  public final ru.torletor.di.modules.AuthModule authModule2;

  // Builds a new instance on each call; only the analytics dependency comes from AppModule. The
  // same holds for the other non-provider factory methods here.
  public final AnalyticsOrderEditableBottomSheetImpl analyticsOrderEditableBottomSheetImpl() {
    return new AnalyticsOrderEditableBottomSheetImpl(AppModule_AnalyticsFactory.analytics());
  }

  public final AppHasBeenUpdatedUseCaseImpl appHasBeenUpdatedUseCaseImpl() {
    return new AppHasBeenUpdatedUseCaseImpl(appVersionUpdateRepositoryImpl());
  }

  public final AnalyticsRateOrderImpl analyticsRateOrderImpl() {
    return new AnalyticsRateOrderImpl(AppModule_AnalyticsFactory.analytics());
  }

  public final UserRepository userRepository() {
    // Uses the final authModule2 instance together with a backend API fetched fresh on every call.
    // The repository is not cached here, so two calls give two objects.
    // provideUserRepositoryProvider is the memoized path to a shared one.
    return AuthModule_ProvideUserRepositoryFactory.provideUserRepository(authModule2, AppModule_BackendApiFactory.backendApi());
  }

  public final Over18Confirmation over18Confirmation() {
    // The cart item use case is obtained on every call, so each Over18Confirmation gets whatever
    // that method returns at the time.
    return AppModule_Over18ConfirmationFactory.over18Confirmation(cartItemModifyUseCase());
  }

  public final PromocodeRepository promocodeRepository() {
    // Reads the cart-utils provider through its DelegateFactory, so calling this before initialize
    // has set the delegate throws instead of returning a repository.
    return PromocodeModule_ProvidePromocodeRepositoryFactory.providePromocodeRepository(AppModule_BackendApiFactory.backendApi(), cartUtils$cart_releaseProvider.get());
  }

  public final OrderSuccessRepositoryImpl orderSuccessRepositoryImpl() {
    // Pulls from the memoized persistent-settings provider, so all OrderSuccessRepositoryImpl
    // instances share one PreferencesPersistentApi. Calling this before initialize hits a null
    // field.
    return new OrderSuccessRepositoryImpl(providePersistentSettingManagerProvider.get());
  }

  public final AnalyticsOrderEditHintImpl analyticsOrderEditHintImpl() {
    return new AnalyticsOrderEditHintImpl(AppModule_AnalyticsFactory.analytics());
  }

  // Wires every provider field and must finish before any field or factory method below is used; a
  // get() made earlier finds a null field. Running it again replaces the DoubleCheck wrappers, so
  // later callers would get fresh instances while earlier holders keep the old ones.
  @SuppressWarnings("unchecked")
  public final void initialize(final ApplicationContextModule applicationContextModuleParam,
      final ru.torletor.di.modules.AuthModule lentaAuthModuleParam,
      final AuthModule authModuleParam, final AuthNavigatorModule authNavigatorModuleParam,
      final AuthStatusDataSourceModule authStatusDataSourceModuleParam,
      final CartModeRepositoryModule cartModeRepositoryModuleParam,
      final CartModule cartModuleParam, final CatalogModule lentaCatalogModuleParam,
      final com.torletor.platform.catalog.di.CatalogModule catalogModuleParam,
      final CatalogNavigatorModule catalogNavigatorModuleParam,
      final ListingRepositoryModule listingRepositoryModuleParam,
      final RetrofitFactoryModule retrofitFactoryModuleParam,
      final GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModuleParam,
      final CoreCartModule coreCartModuleParam,
      final CoroutineScopeModule coroutineScopeModuleParam,
      final DispatchersModule dispatchersModuleParam,
      final GoodsModule goodsModuleParam,
      final com.torletor.platform.goods.di.GoodsModule goodsModuleParam0,
      final GoodsNavigatorModule goodsNavigatorModuleParam, final FavoritesModule favoritesModuleParam,
      final GoodsRepositoriesModule goodsRepositoriesModuleParam,
      final LoggerModule loggerModuleParam, final NavigationModule navigationModuleParam,
      final ru.torletor.di.modules.NetworkModule lentaNetworkModuleParam,
      final NetworkModule networkModuleParam, final ReceiveMethodModule receiveMethodModuleParam,
      final com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModuleParam0,
      final ReceiveMethodNavigatorModule receiveMethodNavigatorModuleParam,
      final CoreReceiveMethodModule coreReceiveMethodModuleParam) {
    // DoubleCheck calls its delegate only on the first get(), so these assignments create no
    // objects. Their order matters only around the DelegateFactory pairs, not for lazy
    // dependencies such as context before encrypted prefs.
    this.provideApplicationContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonC, 2));
    this.providePreferencesEncryptedProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 1));
    this.provideNetworkDataStorageProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStorageApi>(singletonC, 0));
    this.preferencesSecApiProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesSecApi>(singletonC, 3));
    this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesApi>(singletonC, 5));
    this.userUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    // Placeholder that breaks a dependency cycle: the providers assigned up to the setDelegate
    // call can capture it before the real ICartUtils provider exists. Dagger's DelegateFactory
    // throws if get() is called before setDelegate, and throws if a delegate is set twice.
    this.cartUtils$cart_releaseProvider = new DelegateFactory<ICartUtils>();
    // These flows are memoized, so every emitter and collector injected from this component works
    // on the same flow object. Dropping the DoubleCheck would give each injectee its own flow, and
    // emissions would reach no one else.
    this.provideCartFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<GoodsOperationResult>>(singletonC, 9));
    this.provideStampsRepository$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<StampsRepository>(singletonC, 10));
    this.provideDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<AppDispatchers>(singletonC, 11));
    this.provideCartModeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartModeRepository>(singletonC, 12));
    // The modify and delete flows have the same type, so only the field used, not the type, tells
    // them apart; swapping them at an injection site compiles fine.
    this.provideModifyFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<UseCaseResult<CartList>>>(singletonC, 13));
    this.provideDeleteFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<UseCaseResult<CartList>>>(singletonC, 14));
    this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonC, 8));
    this.cartUtilsImpl$cart_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CartUtils>(singletonC, 7));
    // Completes the cycle opened by the DelegateFactory above. This must stay the only setDelegate
    // call for this field, and nothing between the two may call get() on
    // cartUtils$cart_releaseProvider.
    DelegateFactory.setDelegate(this.cartUtils$cart_releaseProvider, DoubleCheck.provider(new SwitchingProvider<ICartUtils>(singletonC, 6)));
    this.addressUtilsProvider = DoubleCheck.provider(new SwitchingProvider<AddressUtils>(singletonC, 15));
    this.serverManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 16));
    this.preferenceToggleApiProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceToggleApi>(singletonC, 17));
    this.providePersistentSettingManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesPersistentApi>(singletonC, 18));
    // Interceptors, the factory and both Retrofit instances are memoized, so one interceptor list
    // is shared by every Retrofit built from this component.
    this.provideInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<List<Interceptor>>(singletonC, 21));
    this.provideRetrofitFactoryProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitFactory>(singletonC, 20));
    // Two Retrofit providers of the same type; the REST and JRPC instances are told apart only by
    // field name.
    this.provideRetrofitRestProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 19));
    this.provideRetrofitJrpcProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 22));
    this.provideLoggerProvider = DoubleCheck.provider(new SwitchingProvider<LentaLogger>(singletonC, 25));
    this.provideTokenDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TokenDataSource>(singletonC, 26));
    this.provideAuthAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AuthAnalytics>(singletonC, 27));
    this.provideAuthNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<ActivityNavigator>(singletonC, 30));
    this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider<Navigator>(singletonC, 31));
    // Second cycle break, with the same rules as cartUtils: the receive-method navigator and
    // command buffer providers are created while only this placeholder exists.
    this.provideRouterProvider = new DelegateFactory<com.torletor.platform.navigation.Router>();
    this.provideReceiveMethodNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<FragmentNavigator>(singletonC, 32));
    this.provideCommandBufferProvider = DoubleCheck.provider(new SwitchingProvider<CommandBuffer>(singletonC, 29));
    // Binds the real Router provider into the placeholder. Any get() on provideRouterProvider that
    // runs before this line throws.
    DelegateFactory.setDelegate(this.provideRouterProvider, DoubleCheck.provider(new SwitchingProvider<com.torletor.platform.navigation.Router>(singletonC, 28)));
    this.provideFaqLinksProvider = DoubleCheck.provider(new SwitchingProvider<FaqLinks>(singletonC, 33));
    this.providesAuthDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 24));
    // Not wrapped in DoubleCheck, so nothing here caches the result; each get() goes back to
    // SwitchingProvider. The same applies to the other providesIntoMapProvider fields and to the
    // two API providers at the end.
    this.providesIntoMapProvider = new SwitchingProvider<>(singletonC, 23);
    this.provideGoodsNetInterface$goods_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GoodsNetInterface>(singletonC, 37));
    this.provideGoodsSubscribeRepository$goods_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GoodsSubscribeRepository>(singletonC, 36));
    this.provideGoodsRepository$goods_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GoodsRepository>(singletonC, 38));
    this.provideAppliedFiltersLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppliedFiltersLocalRepository>(singletonC, 39));
    this.provideCatalogGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CatalogGoodsSortTypeLocalRepository>(singletonC, 40));
    this.provideTogglesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TogglesRepository>(singletonC, 42));
    this.provideSearchGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchGoodsSortTypeLocalRepository>(singletonC, 41));
    // A single MutableStateFlow<Boolean> shared app-wide; a value set by one holder is seen by
    // all.
    this.provideAuthFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableStateFlow<Boolean>>(singletonC, 43));
    this.provideFavoritesNetInterface$favorites_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesNetInterface>(singletonC, 45));
    this.provideFavoritesRepository$favorites_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesRepository>(singletonC, 44));
    this.provideLastGoodCountChecker$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<LastGoodCountChecker>(singletonC, 46));
    this.provideOnesAddedToCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnesAddedToCartRepository>(singletonC, 48));
    this.provideShouldShowGoodsToOrderChecker$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ShouldShowGoodsToOrderChecker>(singletonC, 47));
    this.provideGoodsCatalogNetInterfaceProvider = DoubleCheck.provider(new SwitchingProvider<GoodsListingNetInterface>(singletonC, 50));
    this.provideGoodsListingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GoodsListingRepository>(singletonC, 49));
    this.providesCatalogDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 35));
    this.providesIntoMapProvider2 = new SwitchingProvider<>(singletonC, 34);
    // Memoized Boolean: the first value computed is kept for the life of the component, and later
    // changes to its source are not reflected through this provider.
    this.provideSociumShowedProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonC, 53));
    this.providesGoodsDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 52));
    this.providesIntoMapProvider3 = new SwitchingProvider<>(singletonC, 51);
    this.provideSavedUserAddressFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<List<UserAddress>>>(singletonC, 57));
    this.provideSavedAddressSourceProvider = DoubleCheck.provider(new SwitchingProvider<SavedAddressDataSource>(singletonC, 56));
    // One selected-address state flow shared by the selected-address data source and anything else
    // injected with it.
    this.provideSelectedUserAddressFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableStateFlow<UserAddress>>(singletonC, 59));
    this.provideSelectedAddressDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SelectedAddressDataSource>(singletonC, 58));
    this.provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CoreReceiveMethodNetInterface>(singletonC, 61));
    this.provideAddressModifyRepository$receive_method_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CoreAddressRepository>(singletonC, 60));
    this.providesReceiveMethodDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 55));
    this.providesIntoMapProvider4 = new SwitchingProvider<>(singletonC, 54);
    this.resourcesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 62));
    // The router implementation provider is kept and also bound as the Router
    this.bindRouterProvider = DoubleCheck.provider((Provider) (this.routerImplProvider = new SwitchingProvider<>(singletonC, 63)));
    this.provideClipboardManagerProvider = DoubleCheck.provider(new SwitchingProvider<ClipboardManager>(singletonC, 64));
    this.providePaymentOnboardingFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<OnbordingContenState>>(singletonC, 65));
    // Memoized counterpart to userRepository(); code that needs one shared UserRepository must go
    // through this provider rather than the factory method.
    this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 66));
    this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonC, 67));
    // Left unscoped: each get() on provideOldRestApiProvider or provideLentaApiProvider goes to
    // SwitchingProvider again rather than returning a cached object.
    this.provideOldRestApiProvider = new SwitchingProvider<LentaOldRestApi>(singletonC, 68);
    this.provideLentaApiProvider = new SwitchingProvider<LentaApi>(singletonC, 69);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder that holds this singleton component, so retained components
    // built from it share all of the memoized instances above.
    return new ActivityRetainedCBuilder(singletonC);
  }
}
