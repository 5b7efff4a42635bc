/*
 * Wires the application's object graph for Hilt: a root singleton component plus nested
 * retained-activity, activity, fragment, view-model and service components, each holding a
 * reference back to the root and reading shared bindings from its Provider fields. The root's
 * initialize fills those fields with SwitchingProvider objects keyed by an int id. A get()
 * switches on the id and calls the matching builder method, and DoubleCheck wrappers cache the
 * first result for the component's life. Two DelegateFactory fields, for ICartUtils and the
 * platform Router, break construction cycles and must have their delegate set before any get()
 * reaches them. Builder.build() needs an ApplicationContextModule, creates the other modules with
 * default constructors, and the constructor stores them before calling initialize.
 */
package ru.torletor.lentochka;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.location.LocationService;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.lansatec.feature.api.Component;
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
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.GoodsOperationResult;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.CatalogApi;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.api.CatalogAndroidNavigation;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogApiFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesCatalogDependenciesFactory;
import com.torletor.platform.catalog.di.CatalogModule_ProvidesIntoMapFactory;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule_ProvideCatalogNavigatorFactory;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.android.FavoritesNetInterface;
import com.torletor.platform.favorites.android.di.FavoritesModule;
import com.torletor.platform.favorites.android.di.FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory;
import com.torletor.platform.favorites.android.di.FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory;
import com.torletor.platform.goods.GoodsApi;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideGoodsRepository$goods_android_releaseFactory;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule_ProvideGoodsNetInterface$goods_android_releaseFactory;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule_ProvideGoodsSubscribeRepository$goods_android_releaseFactory;
import com.torletor.platform.goods.android.repository.GoodsNetInterface;
import com.torletor.platform.goods.api.GoodsAndroidNavigation;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsApiFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesGoodsDependenciesFactory;
import com.torletor.platform.goods.di.GoodsModule_ProvidesIntoMapFactory;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsListingRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.CommandBuffer;
import com.torletor.platform.navigation.CompositeNavigator;
import com.torletor.platform.navigation.NavigatorHolder;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.receivemethod.ReceiveMethodApi;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideAddressModifyRepository$receive_method_android_releaseFactory;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule_ProvideCoreReceiveMethodNetInterface$receive_method_android_releaseFactory;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodApiFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface;
import com.torletor.platform.toggle.TogglesRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Interceptor;
import retrofit2.Retrofit;
import ru.lorrator.cart.CartUtils;
import ru.lorrator.cart.di.CartModule_ProvideFaqRepositoryFactory;
import ru.lorrator.cart.di.CartUtilsModule_CartUtils$cart_releaseFactory;
import ru.lorrator.cart.di.CartUtilsModule_CartUtilsImpl$cart_releaseFactory;
import ru.lorrator.cart.di.CartUtilsModule_ProvideDeleteFlowFactory;
import ru.lorrator.cart.di.CartUtilsModule_ProvideModifyFlowFactory;
import ru.lorrator.cart.di.CartUtilsModule_ProvidePaymentOnboardingFlowFactory;
import ru.lorrator.cart.domain.CartFromOrderAddUseCase;
import ru.lorrator.cart.domain.CartItemDeleteUseCase;
import ru.lorrator.cart.domain.CartItemModifyUseCase;
import ru.lorrator.cart.domain.GetCartUseCase;
import ru.lorrator.cart.domain.IntervalsUseCase;
import ru.lorrator.cart.presentation.OnbordingContenState;
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment;
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment_MembersInjector;
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel;
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.lorrator.cart.presentation.ShoppingCartFragment;
import ru.lorrator.cart.presentation.ShoppingCartFragment_MembersInjector;
import ru.lorrator.cart.presentation.ShoppingCartViewModel;
import ru.lorrator.cart.presentation.ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.lorrator.cart.promocode.data.PromocodeRepository;
import ru.lorrator.cart.promocode.di.PromocodeModule_ProvidePromocodeRepositoryFactory;
import ru.lorrator.cart.promocode.domain.ApplyPromocodeUsecase;
import ru.lorrator.cart.promocode.domain.ClearPromocodeUsecase;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.Cache;
import ru.lorrator.core.PaymentsInteractor;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.base.BaseFragmentViewModel;
import ru.lorrator.core.base.BaseFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.lorrator.core.base.BaseFragment_MembersInjector;
import ru.lorrator.core.base.Over18Confirmation;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment_MembersInjector;
import ru.lorrator.core.domain.UseCaseResult;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository;
import ru.lorrator.core.domain.common_usecases.replacements.di.ReplacementsModule_RepositoryFactory;
import ru.lorrator.core.domain.common_usecases.replacements.domain.GetReplacementActionsUseCase;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.core.resources.ResourceAssistant;
import ru.lorrator.di.NetworkModule;
import ru.lorrator.di.NetworkModule_ProvideNetworkDataStorageFactory;
import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.Faq;
import ru.lorrator.entity.pojo.PaymentTypeData;
import ru.lorrator.entity.pojo.UserAddress;
import ru.lorrator.network.backend.LentaApi;
import ru.lorrator.network.backend.LentaOldRestApi;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.prefs.PreferencesComposite;
import ru.lorrator.prefs.PreferencesPersistentApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;
import ru.lorrator.toggles.PreferenceToggleApi;
import ru.prirario.mobile.payment.sdk.core.SDKCore;
import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator;
import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator;
import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator;
import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator;
import ru.prirario.mobile.payment.sdk.core.validation.PubKeyValidator;
import ru.torletor.cart.analytics.CartItemAnalyticsImpl;
import ru.torletor.catalog.navigation.CatalogNavigator;
import ru.torletor.chat_gui.chat.ChatModule_ProvideChatRepositoryFactory;
import ru.torletor.chat_gui.chat.ChatViewModel;
import ru.torletor.chat_gui.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.chat_gui.chat.EltebexChatFragment;
import ru.torletor.chat_gui.chat.messages.MessagesPage;
import ru.torletor.chat_gui.chat.messages.MessagesViewModel;
import ru.torletor.chat_gui.chat.messages.MessagesViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormPage;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.chat_gui.data.repository.HelpdeskEddyRepository;
import ru.torletor.core.domain.CameraPermissionNotGrantedUseCase;
import ru.torletor.core.navigators.ActivityNavigator;
import ru.torletor.core.navigators.FragmentNavigator;
import ru.torletor.di.modules.AppModule;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_BarcodeScannerFactory;
import ru.torletor.di.modules.AppModule_CrashlyticsFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_NavigatorFactory;
import ru.torletor.di.modules.AppModule_Over18ConfirmationFactory;
import ru.torletor.di.modules.AppModule_PreferenceToggleApiFactory;
import ru.torletor.di.modules.AppModule_PreferencesFactory;
import ru.torletor.di.modules.AppModule_PreferencesSecApiFactory;
import ru.torletor.di.modules.AppModule_ProvideApplicationContextFactory;
import ru.torletor.di.modules.AppModule_ProvideClipboardManagerFactory;
import ru.torletor.di.modules.AppModule_ProvideDeepLinkHolderApiFactory;
import ru.torletor.di.modules.AppModule_ProvidePersistentSettingManagerFactory;
import ru.torletor.di.modules.AppModule_ProvidePreferencesEncryptedFactory;
import ru.torletor.di.modules.AppModule_ProvideTogglesRepositoryFactory;
import ru.torletor.di.modules.AppModule_RemoteConfigFactory;
import ru.torletor.di.modules.AppModule_ResourcesFactory;
import ru.torletor.di.modules.AppModule_ServerManagerFactory;
import ru.torletor.di.modules.AppModule_UserUtilsFactory;
import ru.torletor.di.modules.AuthModule_ProvideAuthAnalyticsFactory;
import ru.torletor.di.modules.AuthModule_ProvideAuthNavigationFactory;
import ru.torletor.di.modules.AuthModule_ProvideAuthNavigatorFactory;
import ru.torletor.di.modules.AuthModule_ProvideFaqLinksFactory;
import ru.torletor.di.modules.AuthModule_ProvideSmsUserConsentDetectorFactory;
import ru.torletor.di.modules.AuthModule_ProvideTokenDataSourceFactory;
import ru.torletor.di.modules.AuthModule_ProvideUserRepositoryFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule;
import ru.torletor.di.modules.AuthStatusDataSourceModule_ProvideAuthFlowFactory;
import ru.torletor.di.modules.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.torletor.di.modules.CartModeRepositoryModule;
import ru.torletor.di.modules.CartModeRepositoryModule_ProvideCartModeRepositoryFactory;
import ru.torletor.di.modules.CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory;
import ru.torletor.di.modules.CartModule;
import ru.torletor.di.modules.CartModule_ProvideCartFlowFactory;
import ru.torletor.di.modules.CartModule_ProvideCartItemAnalyticsFactory;
import ru.torletor.di.modules.CartModule_ProvideCartRepositoryFactory;
import ru.torletor.di.modules.CartModule_ProvideGoodsCartCacheFactory;
import ru.torletor.di.modules.CartModule_ProvideStampsRepository$app_releaseFactory;
import ru.torletor.di.modules.CatalogModule;
import ru.torletor.di.modules.CatalogModule_ProvideBarcodeAnalyzerFactoryFactory;
import ru.torletor.di.modules.CatalogModule_ProvideCatalogAnalyticsFactory;
import ru.torletor.di.modules.CatalogModule_ProvideCatalogAndroidNavigationFactory;
import ru.torletor.di.modules.CatalogModule_ProvideCatalogNavigationFactory;
import ru.torletor.di.modules.CatalogModule_ProvideGoodsCategoriesDataSourceFactory;
import ru.torletor.di.modules.CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory;
import ru.torletor.di.modules.CoreCartModule;
import ru.torletor.di.modules.CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory;
import ru.torletor.di.modules.CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory;
import ru.torletor.di.modules.CoroutineScopeModule;
import ru.torletor.di.modules.CoroutineScopeModule_ProvideBaseActivityScopeFactory;
import ru.torletor.di.modules.DispatchersModule;
import ru.torletor.di.modules.DispatchersModule_ProvideDispatchersFactory;
import ru.torletor.di.modules.GoodsModule;
import ru.torletor.di.modules.GoodsModule_ProvideGoodsAnalyticsFactory;
import ru.torletor.di.modules.GoodsModule_ProvideGoodsAndroidNavigationFactory;
import ru.torletor.di.modules.GoodsModule_ProvideGoodsNavigationFactory;
import ru.torletor.di.modules.LoggerModule;
import ru.torletor.di.modules.LoggerModule_ProvideLoggerFactory;
import ru.torletor.di.modules.NavigationModule;
import ru.torletor.di.modules.NavigationModule_ProvideCommandBufferFactory;
import ru.torletor.di.modules.NavigationModule_ProvideCompositeNavigatorFactory;
import ru.torletor.di.modules.NavigationModule_ProvideNavigatorHolderFactory;
import ru.torletor.di.modules.NavigationModule_ProvideRouterFactory;
import ru.torletor.di.modules.NetworkModule_ProvideInterceptorsFactory;
import ru.torletor.di.modules.NetworkModule_ProvideJrpcExecutorFactory;
import ru.torletor.di.modules.NetworkModule_ProvideLentaApiFactory;
import ru.torletor.di.modules.NetworkModule_ProvideNetClientConfigFactory;
import ru.torletor.di.modules.NetworkModule_ProvideOldRestApiFactory;
import ru.torletor.di.modules.NetworkModule_ProvideRetrofitFactoryFactory;
import ru.torletor.di.modules.NetworkModule_ProvideRetrofitJrpcFactory;
import ru.torletor.di.modules.NetworkModule_ProvideRetrofitRestFactory;
import ru.torletor.di.modules.NetworkModule_ProvideSessionTokenDataSourceFactory;
import ru.torletor.di.modules.NetworkModule_ProvideTokenProviderFactory;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideLocationServiceFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodNavigationFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSavedAddressSourceFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSavedUserAddressFlowFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory;
import ru.torletor.di.modules.ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory;
import ru.torletor.for_customers.online_store.initialization.InitializationActivity;
import ru.torletor.for_customers.online_store.initialization.InitializationActivity_MembersInjector;
import ru.torletor.for_customers.online_store.initialization.InitializationFragment;
import ru.torletor.for_customers.online_store.initialization.InitializationFragment_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity;
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileFragment;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment;
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment_MembersInjector;
import ru.torletor.goods.navigation.GoodsNavigator;
import ru.torletor.lentochka.activity.BaseActivityViewModel;
import ru.torletor.lentochka.activity.BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.activity.BaseActivity_MembersInjector;
import ru.torletor.lentochka.dialog.RateAppDialogFragment;
import ru.torletor.lentochka.dialog.full_screen.FullScreenActivity;
import ru.torletor.lentochka.dialog.full_screen.FullScreenFragment;
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel;
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.faq.data.FaqRepository;
import ru.torletor.lentochka.faq.di.FaqModule_ProvideFaqRepositoryFactory;
import ru.torletor.lentochka.faq.di.FaqModule_ProvideLoadFaqUseCaseFactory;
import ru.torletor.lentochka.faq.domain.FaqRequestParam;
import ru.torletor.lentochka.faq.presentation.FaqFragment;
import ru.torletor.lentochka.faq.presentation.FaqViewModel;
import ru.torletor.lentochka.faq.presentation.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthFragment;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthFragment_MembersInjector;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment_MembersInjector;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel;
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.messages.AllowPushAboutFragment;
import ru.torletor.lentochka.fragment.cabinet.messages.NotificationsFragment;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.info.WebViewFragment;
import ru.torletor.lentochka.fragment.info.WebViewFragment_MembersInjector;
import ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel;
import ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.info.about_app.SwitchServerFragment;
import ru.torletor.lentochka.fragment.info.about_app.SwitchServerFragment_MembersInjector;
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel;
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.order.SberWebViewFragment;
import ru.torletor.lentochka.fragment.order.SberWebViewFragment_MembersInjector;
import ru.torletor.lentochka.fragment.order.status.OrderStatusFragment;
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel;
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.order.editableBottomSheet.analytics.AnalyticsOrderEditableBottomSheetImpl;
import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository;
import ru.torletor.lentochka.order.editableBottomSheet.di.OrderModule_ProvideOrderLimitRepositoryFactory;
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderEditableCancelLimitUseCase;
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment;
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment_MembersInjector;
import ru.torletor.lentochka.order.success.analytics.AnalyticsOrderEditHintImpl;
import ru.torletor.lentochka.order.success.data.repository.OrderSuccessRepositoryImpl;
import ru.torletor.lentochka.order.success.domain.usecase.GetVisibilityOrderEditHintUseCase;
import ru.torletor.lentochka.order.success.domain.usecase.SetVisibilityOrderEditHintUseCase;
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment;
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment_MembersInjector;
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel;
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.torletor.lentochka.payment.di.PaymentModule_CardCodeValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_CardExpiryValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_CardNumberValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_CardOwnerValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_PaymentSdkFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvideBindCardUsecaseFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvideCreatePaymentUsecaseFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvidePaymentRepositoryFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_PubKeyValidatorFactory;
import ru.torletor.lentochka.payment.domain.BindCardParam;
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam;
import ru.torletor.lentochka.payment.domain.InitBindCardParam;
import ru.torletor.lentochka.payment.domain.InitBindCardResult;
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment;
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment;
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment_MembersInjector;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity;
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity_MembersInjector;
import ru.torletor.lentochka.presentation.auth.AuthorizationViewModel;
import ru.torletor.lentochka.presentation.auth.AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.auth.domain.ResolveUserUsecase;
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository;
import ru.torletor.lentochka.presentation.catalog.CatalogFragment;
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment;
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment_MembersInjector;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository;
import ru.torletor.lentochka.presentation.checkout.loyalty.di.LoyaltyPointsModule_ProvideLoyaltyPointsRepositoryFactory;
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.ApplyLoayltyPointsUsecase;
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.CancelLoyaltyPointsUsecase;
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.LoyaltyGetAppliablePointsUsecase;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeFragment;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.developer.DeveloperFragment;
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel;
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.developer.model.DeveloperFeaturesProvider;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment_MembersInjector;
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment;
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment;
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment_MembersInjector;
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment;
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment_MembersInjector;
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment;
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment_MembersInjector;
import ru.torletor.lentochka.presentation.mainpage.MainPagePresenter;
import ru.torletor.lentochka.presentation.map.AddressDetailDialogFragment;
import ru.torletor.lentochka.presentation.map.AddressDetailDialogFragment_MembersInjector;
import ru.torletor.lentochka.presentation.map.AddressFragment;
import ru.torletor.lentochka.presentation.map.AddressFragment_MembersInjector;
import ru.torletor.lentochka.presentation.map.MapFragment;
import ru.torletor.lentochka.presentation.map.MapFragment_MembersInjector;
import ru.torletor.lentochka.presentation.nps.NpsFragment;
import ru.torletor.lentochka.presentation.nps.NpsViewModel;
import ru.torletor.lentochka.presentation.nps.NpsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.order.TipsViewModel;
import ru.torletor.lentochka.presentation.order.TipsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.order.buyerNote.presentation.EditBuyerNoteDialogFragment;
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment;
import ru.torletor.lentochka.presentation.order.orderDetails.di.OrderDetailsModule_ProvideOrderRepositoryFactory;
import ru.torletor.lentochka.presentation.order.orderDetails.domain.EditOrderInfoUsecase;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepository;
import ru.torletor.lentochka.presentation.order.rateOrder.analytics.AnalyticsRateOrderImpl;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment_MembersInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment_MembersInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment_MembersInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderGoodReviewFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment;
import ru.torletor.lentochka.presentation.orderlist.OrdersViewModel;
import ru.torletor.lentochka.presentation.orderlist.OrdersViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment_MembersInjector;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.search.SearchFragment;
import ru.torletor.lentochka.presentation.search.SearchFragment_MembersInjector;
import ru.torletor.lentochka.presentation.search.SearchViewModel;
import ru.torletor.lentochka.presentation.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment;
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment_MembersInjector;
import ru.torletor.lentochka.push.PushNotificationInteractor;
import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator;
import ru.torletor.update.impl.data.api.AppUpdateApi;
import ru.torletor.update.impl.data.datasource.AppUpdateDataSource;
import ru.torletor.update.impl.data.mapper.UpdateInfoMapper;
import ru.torletor.update.impl.data.preference.AppUpdatePreferences;
import ru.torletor.update.impl.data.repository.AppVersionUpdateRepositoryImpl;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideAppUpdateApiFactory;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideDownloadManagerFactory;
import ru.torletor.update.impl.di.AppUpdateModule_Companion_ProvideResourcesFactory;
import ru.torletor.update.impl.domain.entity.UpdateInfo;
import ru.torletor.update.impl.domain.navigation.Router;
import ru.torletor.update.impl.domain.usecase.AppHasBeenUpdatedUseCaseImpl;
import ru.torletor.update.impl.domain.usecase.CheckNewAppVersionUseCaseImpl;
import ru.torletor.update.impl.domain.usecase.GetLastDownloadIdUseCase;
import ru.torletor.update.impl.domain.usecase.IsFirstUpdateUseCase;
import ru.torletor.update.impl.domain.usecase.NotFirstUpdateUseCase;
import ru.torletor.update.impl.domain.usecase.SetKeyLastDownloadUseCase;
import ru.torletor.update.impl.ui.AppUpdateActivity;
import ru.torletor.update.impl.ui.AppUpdateActivity_MembersInjector;
import ru.torletor.update.impl.ui.AppUpdateViewModelFactory;
import ru.torletor.update.impl.ui.navigation.RouterImpl;

// Builds the application's singleton dependency graph: network, auth, navigation, catalog,
// goods, receive-method and favorites objects.
/**
 * Root object graph for the application. Methods that call a factory directly build a new object
 * on every call. Dependencies read through the Provider fields are whatever each provider's get()
 * returns.
 *
 * Singleton Hilt component for the application. The Provider fields are public and not final, so
 * each must be assigned before any method below reads it; a method that calls get() on a field
 * still null throws NullPointerException. Methods that call a module factory directly, rather than
 * going through a field, ask that factory again on every call.
 *
 * Application-wide Hilt singleton component. Every provider wrapped in DoubleCheck below yields
 * one instance for the life of this component. The fields are public and are null until initialize
 * has run.
 *
 * Hilt singleton component of the application.
 *
 * Singleton-level component. The nested classes reach singleton bindings through the singletonC
 * field they receive.
 *
 * Hilt singleton component. Its view model component creates a provider for
 * each view model and repository, and builds the map of view model class
 * names to their providers.
 *
 * Root application component. The nested components each keep references to their parents
 * (singleton, activity-retained, activity), so any of them can reach bindings held higher up the
 * chain.
 *
 * Application-level Hilt component. It holds the providers that fragment injection below draws
 * from.
 *
 * Root component for the application. Its bindings are read by nested components through the
 * singletonC field rather than by creating their own copies.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class DaggerLentaApplication_HiltComponents_SingletonC
    extends LentaApplication_HiltComponents.SingletonC {
  // Read only by root SwitchingProvider case 25, which asks LoggerModule for the LentaLogger that
  // provideLoggerProvider then caches, so this module is consulted once per component.
  public final LoggerModule loggerModule;

  // Passed to each CartModule factory call: the cart operation flow (case 9), the stamps and cart
  // repositories, cart item analytics and the goods cart cache. The cart cache is requested at
  // each call site rather than kept in a provider field, so any sharing between its callers
  // depends on CartModule itself.
  public final CartModule cartModule;

  // Its one use pairs it with the cached encrypted SharedPreferences. The resulting
  // NetworkStorageApi is cached by provideNetworkDataStorageProvider, so this module is asked for
  // storage once per component.
  public final NetworkModule networkModule;

  // Used by lastGoodCountChecker and shouldShowGoodsToOrderChecker. Both results are cached (cases
  // 46 and 47), so this module is asked for each checker once.
  public final CoreCartModule coreCartModule;

  /**
   * Two modules named CatalogModule, GoodsModule, ReceiveMethodModule and NetworkModule exist in
   * different packages. The fields ending in 2 hold the platform (com.torletor.platform) or second
   * variant, and the factory calls below must receive the matching instance.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Second NetworkModule from ru.torletor.di.modules. The unsuffixed networkModule field holds
   * ru.lorrator.di.NetworkModule, and only that one feeds networkStorageApi2().
   */
  /**
   * This is ru.torletor.di.modules.NetworkModule. Every NetworkModule_* call in this class passes it,
   * including the ones that create session token data sources.
   */
  /**
   * In this class the unsuffixed field is the ru.lorrator NetworkModule and the "2" field is
   * ru.torletor's. Builder uses the opposite suffixes for the same two types, so match these fields
   * by type, not by name.
   */
  public final ru.torletor.di.modules.NetworkModule networkModule2;

  // Supplies the base activity scope to cartRepository and cartUtils2. The scope is requested
  // directly at each of those calls and is not stored in a provider field, so the two consumers
  // make separate requests.
  public final CoroutineScopeModule coroutineScopeModule;

  // The ru.torletor.di.modules CatalogModule: catalog navigation, catalog analytics, search
  // history, the categories data source and the barcode analyzer factory. The platform module in
  // catalogModule2 assembles CatalogDependencies and CatalogApi from these parts.
  public final CatalogModule catalogModule;

  // Wraps authAndroidNavigation() into the platform Navigator returned by provideAuthNavigator,
  // the first of the four members of setOfNavigator.
  public final AuthNavigatorModule authNavigatorModule;

  /**
   * This is com.torletor.platform.auth.di.AuthModule. It backs authDependencies(), authApi() and
   * providesIntoMap().
   */
  public final AuthModule authModule;

  // The ru.torletor.di.modules GoodsModule: goods navigation and goods analytics. The platform
  // module in goodsModule2 turns these into GoodsDependencies and GoodsApi.
  public final GoodsModule goodsModule;

  // Turns goodsAndroidNavigation() into the platform Navigator returned by provideNavigator, the
  // goods member of setOfNavigator.
  public final GoodsNavigatorModule goodsNavigatorModule;

  // Builds the favorites net interface on retrofitFactory2 and the favorites repository on top of
  // it. Both are cached (cases 45 and 44), so each is created once per component.
  public final FavoritesModule favoritesModule;

  // Source of the listing net interface and repository plus the applied-filters, catalog sort and
  // search sort local repositories, each cached in its own provider field (cases 39, 40, 41, 49
  // and 50).
  public final ListingRepositoryModule listingRepositoryModule;

  // Wraps receiveMethodAndroidNavigation() into the receive-method platform Navigator, the last
  // member of setOfNavigator.
  public final ReceiveMethodNavigatorModule receiveMethodNavigatorModule;

  // Provides the cart mode repository (case 12) and the ones-added-to-cart repository (case 48).
  // Both are cached and shared by cartRepository and the two cart checkers.
  public final CartModeRepositoryModule cartModeRepositoryModule;

  // Creates the receive-method net interface on retrofitFactory2 (case 61) and the address
  // repository that combines it with the selected address data source (case 60).
  public final CoreReceiveMethodModule coreReceiveMethodModule;

  // The ru.torletor.di.modules ReceiveMethodModule: address flows, saved and selected address data
  // sources, location service, analytics and receive-method navigation. receiveMethodModule2
  // assembles these into ReceiveMethodDependencies.
  public final ReceiveMethodModule receiveMethodModule;

  // Produces the auth state flow from preferences (case 43) and wraps that cached flow in an
  // AuthStatusDataSource. The wrapper is requested again at each call of authStatusDataSource(),
  // but the flow under it is one object.
  public final AuthStatusDataSourceModule authStatusDataSourceModule;

  /**
   * This is ru.torletor.di.modules.AuthModule, a different class with the same simple name. It
   * supplies the token data source, the SMS consent detector, auth analytics and auth navigation.
   */
  public final ru.torletor.di.modules.AuthModule authModule2;

  // Platform goods module. It builds GoodsDependencies from twenty bindings and GoodsApi from the
  // cached dependencies, which then becomes the Component stored under GoodsApi.class.
  public final com.torletor.platform.goods.di.GoodsModule goodsModule2;

  // Platform receive-method module. It produces ReceiveMethodDependencies, ReceiveMethodApi and
  // the Component registered under ReceiveMethodApi.class.
  public final com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModule2;

  // Builds the goods repository (case 38) from dispatchers, a freshly requested netClientConfig
  // and the cached goods net interface that the subscribe module creates.
  public final GoodsRepositoriesModule goodsRepositoriesModule;

  // Platform catalog module. CatalogDependencies, CatalogApi and the Component mapped under
  // CatalogApi.class all come from it.
  public final com.torletor.platform.catalog.di.CatalogModule catalogModule2;

  // Turns catalogAndroidNavigation() into the catalog member of setOfNavigator.
  public final CatalogNavigatorModule catalogNavigatorModule;

  // Source of AppDispatchers through case 11. The cached dispatchers reach the cart repository,
  // the goods, favorites, listing and address repositories and the four platform dependency
  // objects.
  public final DispatchersModule dispatchersModule;

  // Builds the composite navigator, the command buffer, the platform Router and NavigatorHolder.
  // Only the buffer (case 29) and the Router (case 28) are cached; compositeNavigator and
  // navigatorHolder are requested again at each call.
  public final NavigationModule navigationModule;

  // Creates the goods net interface (case 37), which both goods repositories use, and the goods
  // subscribe repository (case 36).
  public final GoodsSubscribeRepositoriesModule goodsSubscribeRepositoriesModule;

  // Builds the platform netclient RetrofitFactory in retrofitFactory2. That method is not cached,
  // so each platform net interface requests its own factory when its provider first runs.
  public final RetrofitFactoryModule retrofitFactoryModule;

  // Self reference handed to the root SwitchingProviders and the nested builders and components,
  // so they all reach this root through a field of the same name.
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  // Cached ResourceAssistant (case 62) built from the ApplicationContextModule context. The
  // intervals, replacement-actions and order-edit use cases and several order view models read it.
  public Provider<ResourceAssistant> resourcesProvider;

  // Cached logger (case 25) shared by the SMS consent detector, the command buffer, the favorites
  // repository and the platform dependency objects for auth, catalog, goods and receive method.
  public Provider<LentaLogger> provideLoggerProvider;

  // Cached toggle API (case 17). LentaApplication receives it, and DeveloperFeaturesProvider wraps
  // it for the developer view model.
  public Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  // Cached PreferencesApi (case 5), built from the ApplicationContextModule context. Server
  // manager, user utils, the auth flow, auth analytics, search history, receive-method navigation
  // and many fragments and view models depend on this instance.
  public Provider<PreferencesApi> preferencesProvider;

  // Cached ClipboardManager (case 64); SwitchServerFragment is its only reader.
  public Provider<ClipboardManager> provideClipboardManagerProvider;

  // Cached ServerManager (case 16). The interceptors, both Retrofit builders, netClientConfig, the
  // chat repository, the push service and several fragments all read this one instance.
  public Provider<ServerManager> serverManagerProvider;

  // Cached persistent preferences (case 18). preferencesComposite combines it with
  // preferencesProvider, and the order-success repository and camera permission use case also read
  // it.
  public Provider<PreferencesPersistentApi> providePersistentSettingManagerProvider;

  // Cached Context from context() (case 2). Some methods read the context here; others call
  // ApplicationContextModule_ProvideContextFactory directly and skip the AppModule step that
  // context() adds.
  public Provider<Context> provideApplicationContextProvider;

  // Cached UserUtils (case 4). A first get() also creates PreferencesApi, since userUtils() reads
  // preferencesProvider.
  public Provider<UserUtils> userUtilsProvider;

  // Cached Cache (case 67), created with new; baseActivityViewModel is its only reader.
  public Provider<Cache> cacheProvider;

  // Cached AddressUtils (case 15), created with new. The same object reaches LentaApplication, the
  // saved address source, MainPagePresenter, several fragments and the checkout, order and cart
  // view models.
  public Provider<AddressUtils> addressUtilsProvider;

  // Cached modify flow from CartUtilsModule (case 13). Because of DoubleCheck, cartRepository and
  // shoppingCartViewModel hold the same flow object.
  public Provider<MutableSharedFlow<UseCaseResult<CartList>>> provideModifyFlowProvider;

  // Cached delete flow (case 14), shared in the same way as the modify flow by cartRepository and
  // shoppingCartViewModel.
  public Provider<MutableSharedFlow<UseCaseResult<CartList>>> provideDeleteFlowProvider;

  // Cached cart operation flow (case 9); cartRepository is the only consumer here.
  public Provider<MutableSharedFlow<GoodsOperationResult>> provideCartFlowProvider;

  public Provider<AppDispatchers> provideDispatchersProvider;

  // Cached stamps repository (case 10), shared by cartRepository, catalogDependencies and
  // goodsDependencies.
  public Provider<StampsRepository> provideStampsRepository$app_releaseProvider;

  // Cached ActivityNavigator from the ru.torletor AuthModule (case 30). authAndroidNavigation and
  // AuthorizationActivity read it.
  public Provider<ActivityNavigator> provideAuthNavigatorProvider;

  // Cached TogglesRepository (case 42) from a static AppModule factory. The search sort repository
  // and the catalog, goods and receive-method dependencies read it.
  public Provider<TogglesRepository> provideTogglesRepositoryProvider;

  // Cached encrypted SharedPreferences (case 1). NetworkStorageApi and PreferencesSecApi are both
  // built on this one instance.
  public Provider<SharedPreferences> providePreferencesEncryptedProvider;

  // Cached PreferencesSecApi (case 3), read by the application-facing accessor, several fragments,
  // TabSurfingActivity and the about-app, profile, base activity and developer access view models.
  public Provider<PreferencesSecApi> preferencesSecApiProvider;

  // DelegateFactory rather than a plain provider: initialize creates it empty and sets its
  // DoubleCheck delegate only after the cart repository and CartUtils providers exist. A get()
  // before setDelegate throws IllegalStateException.
  public Provider<ICartUtils> cartUtils$cart_releaseProvider;

  // Cached ru.lorrator Navigator (case 31), a different type from the platform Navigator returned
  // by provideAuthNavigator and its siblings. It feeds the feature navigations, TabSurfingActivity
  // and the camera permission use case.
  public Provider<Navigator> navigatorProvider;

  // Cached CartUtils (case 7). ICartUtils is built from this object, and ShoppingCartFragment and
  // ShoppingCartViewModel read it directly instead of through the interface.
  public Provider<CartUtils> cartUtilsImpl$cart_releaseProvider;

  // Cached JRPC Retrofit (case 22), read by lentaApi and appUpdateApi.
  public Provider<Retrofit> provideRetrofitJrpcProvider;

  // Cached interceptor list (case 21). The same list goes into retrofitFactory, into each
  // netClientConfig and into LentaApplication.
  public Provider<List<Interceptor>> provideInterceptorsProvider;

  // Cached ru.lorrator RetrofitFactory (case 20), not the platform netclient RetrofitFactory from
  // retrofitFactory2. Both Retrofit instances come from it.
  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  // Cached REST Retrofit (case 19); lentaOldRestApi is its only reader.
  public Provider<Retrofit> provideRetrofitRestProvider;

  // Cached FragmentNavigator (case 32) from ReceiveMethodModule, passed into
  // receiveMethodNavigator(). It is unrelated to provideReceiveMethodNavigator(), which returns a
  // platform Navigator.
  public Provider<FragmentNavigator> provideReceiveMethodNavigatorProvider;

  public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;

  // Cached NetworkStorageApi (case 0). The token provider, token data source, interceptors,
  // CartUtils, LentaApplication, the push service and several fragments share this instance.
  public Provider<NetworkStorageApi> provideNetworkDataStorageProvider;

  public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;

  // Unscoped: each get() calls lentaApi() again. PushMessagingService receives it wrapped in
  // DoubleCheck.lazy, which keeps the first result for that service.
  public Provider<ru.lorrator.network.backend.LentaApi> provideLentaApiProvider;

  // Unscoped like provideLentaApiProvider (case 68); only the push service reads it, through
  // DoubleCheck.lazy.
  public Provider<LentaOldRestApi> provideOldRestApiProvider;

  // Second DelegateFactory. Catalog, goods and receive-method navigation receive this provider
  // itself instead of a Router, because the Router is built from a command buffer that contains
  // those navigations.
  public Provider<com.torletor.platform.navigation.Router> provideRouterProvider;

  public Provider<GoodsListingNetInterface> provideGoodsCatalogNetInterfaceProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<SearchGoodsSortTypeLocalRepository> provideSearchGoodsSortTypeLocalRepositoryProvider;

  // Cached auth state flow (case 43) seeded from preferences. authStatusDataSource wraps it and
  // baseActivityViewModel receives the raw flow, so both see one MutableStateFlow.
  public Provider<MutableStateFlow<Boolean>> provideAuthFlowProvider;

  // Cached selected address flow (case 59), shared by the selected address data source,
  // checkoutViewModel and AddressDetailDialogFragment.
  public Provider<MutableStateFlow<UserAddress>> provideSelectedUserAddressFlowProvider;

  // Cached payment onboarding flow (case 65); CheckoutFragment and PaymentOnboardingViewModel get
  // the same flow object.
  public Provider<MutableSharedFlow<OnbordingContenState>> providePaymentOnboardingFlowProvider;

  public Provider<AuthAnalytics> provideAuthAnalyticsProvider;

  // Cached AuthDependencies (case 24). authApi() reads it, so repeated requests for the AuthApi
  // Component produce new API objects over one set of dependencies.
  public Provider<AuthDependencies> providesAuthDependenciesProvider;

  // Unscoped (case 23): each get() runs providesIntoMap() and authApi() again. It is the value
  // stored under AuthApi.class in the component map.
  public Provider<Component> providesIntoMapProvider;

  // Cached saved address data source (case 56), read by receiveMethodDependencies and
  // authorizedUserProfileViewModel.
  public Provider<SavedAddressDataSource> provideSavedAddressSourceProvider;

  // Cached selected address data source (case 58), shared by the address repository and
  // receiveMethodDependencies.
  public Provider<SelectedAddressDataSource> provideSelectedAddressDataSourceProvider;

  public Provider<CoreReceiveMethodNetInterface> provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider;

  public Provider<CoreAddressRepository> provideAddressModifyRepository$receive_method_android_releaseProvider;

  // Cached ReceiveMethodDependencies (case 55); receiveMethodApi() reads it on each call.
  public Provider<ReceiveMethodDependencies> providesReceiveMethodDependenciesProvider;

  public Provider<GoodsSubscribeRepository> provideGoodsSubscribeRepository$goods_android_releaseProvider;

  // Cached GoodsDependencies (case 52); goodsApi() reads it on each call.
  public Provider<GoodsDependencies> providesGoodsDependenciesProvider;

  // Unscoped catalog Component provider (case 34), stored under CatalogApi.class. The suffixes
  // follow catalog as 2, goods as 3 and receive method as 4.
  public Provider<Component> providesIntoMapProvider2;

  // Cached saved address list flow (case 57), shared by the saved address data source and
  // AddressDetailDialogFragment.
  public Provider<MutableSharedFlow<List<UserAddress>>> provideSavedUserAddressFlowProvider;

  // Cached CommandBuffer (case 29). router() and navigatorHolder() both read it, so the Router and
  // every NavigatorHolder work on one buffer.
  public Provider<CommandBuffer> provideCommandBufferProvider;

  // Cached goods net interface (case 37); the goods subscribe repository and the goods repository
  // share it.
  public Provider<GoodsNetInterface> provideGoodsNetInterface$goods_android_releaseProvider;

  public Provider<GoodsRepository> provideGoodsRepository$goods_android_releaseProvider;

  // Cached CatalogDependencies (case 35); catalogApi() reads it on each call.
  public Provider<CatalogDependencies> providesCatalogDependenciesProvider;

  // Unscoped goods Component provider (case 51), stored under GoodsApi.class.
  public Provider<Component> providesIntoMapProvider3;

  public Provider<FavoritesNetInterface> provideFavoritesNetInterface$favorites_android_releaseProvider;

  public Provider<FavoritesRepository> provideFavoritesRepository$favorites_android_releaseProvider;

  // Unscoped receive-method Component provider (case 54), stored under ReceiveMethodApi.class.
  public Provider<Component> providesIntoMapProvider4;

  // Unscoped SwitchingProvider (case 63). It is assigned inside the bindRouterProvider expression
  // and wrapped there by DoubleCheck, so only reads through bindRouterProvider are cached; a
  // direct get() here builds a new RouterImpl.
  public Provider<RouterImpl> routerImplProvider;

  /**
   * This is the app-update Router from ru.torletor.update.impl. It is not provideRouterProvider,
   * which holds the platform navigation Router. Keep the two apart when wiring new consumers.
   */
  public Provider<Router> bindRouterProvider;

  // Cached FaqLinks from the ru.torletor AuthModule (case 33); authDependencies is its only
  // reader.
  public Provider<FaqLinks> provideFaqLinksProvider;

  public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$app_releaseProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$app_releaseProvider;

  // Cached cart repository (case 8). CartUtils receives this provider rather than a repository,
  // which breaks the loop CartRepository to CartItemModifyUseCase to ICartUtils to CartUtils.
  public Provider<CartRepository> provideCartRepositoryProvider;

  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;

  public Provider<CartModeRepository> provideCartModeRepositoryProvider;

  // Cached Boolean (case 53). DoubleCheck keeps the first value of provideSociumShowed() for the
  // life of this component, and goodsDependencies reads it.
  public Provider<Boolean> provideSociumShowedProvider;

  // Cached token data source from the ru.torletor AuthModule (case 26); authDependencies reads it.
  public Provider<TokenDataSource> provideTokenDataSourceProvider;

  // Cached UserRepository (case 66); ResolveUserUsecase in the view-model component reads it.
  public Provider<UserRepository> provideUserRepositoryProvider;

  // Entry point for creating the root; Builder.build() enforces the one required module.
  public static Builder builder() {
    return new Builder();
  }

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
    // Module fields are stored before initialize runs; the SwitchingProvider bodies read them
    // through singletonC only when a get() first happens.
    this.loggerModule = loggerModuleParam;
    this.cartModule = cartModuleParam;
    // networkModuleParam0 is ru.lorrator.di.NetworkModule. The ru.torletor.di variant goes to
    // networkModule2.
    this.networkModule = networkModuleParam0;
    this.coreCartModule = coreCartModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    // The ru.torletor NetworkModule, used by every NetworkModule_* call in this class except the
    // storage one.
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
    // The ru.torletor AuthModule, used for the token data source, SMS detector, auth analytics,
    // auth navigation, FaqLinks and the user repository.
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
    // initialize comes last so every module field is set before any provider exists; initialize
    // itself never calls get(), so no binding is built during construction.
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

  // Applies AppModule's provideApplicationContext to the context held by ApplicationContextModule.
  // Cached by provideApplicationContextProvider as case 2.
  public final Context context() {
    return AppModule_ProvideApplicationContextFactory.provideApplicationContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Case 1. Reads the cached application context, so the first get() of the encrypted preferences
  // also runs case 2 if it has not yet run.
  public final SharedPreferences preferencesEncryptedQualifierSharedPreferences() {
    return AppModule_ProvidePreferencesEncryptedFactory.providePreferencesEncrypted(provideApplicationContextProvider.get());
  }

  // Case 0. Trace of a first provideNetworkDataStorageProvider.get(): id 0 reaches here, which
  // calls the encrypted preferences provider (id 1), which calls the context provider (id 2) and
  // context(). All three results are then cached, so a later get() returns at once.
  public final NetworkStorageApi networkStorageApi2() {
    return NetworkModule_ProvideNetworkDataStorageFactory.provideNetworkDataStorage(networkModule, providePreferencesEncryptedProvider.get());
  }

  // Case 3; built on the same cached encrypted preferences as networkStorageApi2.
  public final PreferencesSecApi preferencesSecApi2() {
    return AppModule_PreferencesSecApiFactory.preferencesSecApi(providePreferencesEncryptedProvider.get());
  }

  // Case 5. Uses the ApplicationContextModule context directly, not the cached context().
  public final PreferencesApi preferencesApi() {
    return AppModule_PreferencesFactory.preferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Case 4. Needs preferences, so a first get() of userUtilsProvider also creates PreferencesApi;
  // monitoring comes from a static factory.
  public final UserUtils userUtils() {
    return AppModule_UserUtilsFactory.userUtils(AppModule_MonitoringFactory.monitoring(), preferencesProvider.get());
  }

  // Each call builds a new use case. Its cartUtils$cart_releaseProvider.get() is part of the
  // ICartUtils cycle and works because the delegate is set before any get() can run.
  public final CartItemModifyUseCase cartItemModifyUseCase() {
    return new CartItemModifyUseCase(AppModule_BackendApiFactory.backendApi(), cartUtils$cart_releaseProvider.get());
  }

  // Same shape as cartItemModifyUseCase: a new object per call over the cached ICartUtils.
  public final CartItemDeleteUseCase cartItemDeleteUseCase() {
    return new CartItemDeleteUseCase(AppModule_BackendApiFactory.backendApi(), cartUtils$cart_releaseProvider.get());
  }

  // Case 10. Requests the goods cart cache and the stamps repository from CartModule when it runs;
  // provideStampsRepository$app_releaseProvider then caches the result.
  public final StampsRepository stampsRepository() {
    return CartModule_ProvideStampsRepository$app_releaseFactory.provideStampsRepository$app_release(cartModule, CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule));
  }

  // A new analytics wrapper per call; cartRepository() is its only caller.
  public final CartItemAnalyticsImpl cartItemAnalyticsImpl() {
    return new CartItemAnalyticsImpl(AppModule_AnalyticsFactory.analytics());
  }

  // Case 8. Gathers ten inputs: two new use cases, the cached cart, modify and delete flows,
  // stamps, dispatchers and cart mode repository, a base activity scope and a new analytics
  // wrapper. A first get() therefore resolves ICartUtils through its delegate.
  public final CartRepository cartRepository() {
    return CartModule_ProvideCartRepositoryFactory.provideCartRepository(cartModule, cartItemModifyUseCase(), cartItemDeleteUseCase(), provideCartFlowProvider.get(), provideStampsRepository$app_releaseProvider.get(), provideDispatchersProvider.get(), CoroutineScopeModule_ProvideBaseActivityScopeFactory.provideBaseActivityScope(coroutineScopeModule), provideCartModeRepositoryProvider.get(), provideModifyFlowProvider.get(), provideDeleteFlowProvider.get(), cartItemAnalyticsImpl());
  }

  // Case 7. Takes provideCartRepositoryProvider as a Provider, not its value, so building
  // CartUtils does not build the cart repository, which itself needs ICartUtils.
  public final CartUtils cartUtils2() {
    return CartUtilsModule_CartUtilsImpl$cart_releaseFactory.cartUtilsImpl$cart_release(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideNetworkDataStorageProvider.get(), provideCartRepositoryProvider, CoroutineScopeModule_ProvideBaseActivityScopeFactory.provideBaseActivityScope(coroutineScopeModule));
  }

  // Case 6, the delegate target of cartUtils$cart_releaseProvider. It passes the cached CartUtils
  // to CartUtilsModule, so ICartUtils is derived from the same CartUtils object the shopping cart
  // reads.
  public final ICartUtils iCartUtils() {
    return CartUtilsModule_CartUtils$cart_releaseFactory.cartUtils$cart_release(cartUtilsImpl$cart_releaseProvider.get());
  }

  // Case 16. Depends only on cached preferences.
  public final ServerManager serverManager() {
    return AppModule_ServerManagerFactory.serverManager(preferencesProvider.get());
  }

  // Case 17. Uses the ApplicationContextModule context directly.
  public final PreferenceToggleApi preferenceToggleApi2() {
    return AppModule_PreferenceToggleApiFactory.preferenceToggleApi(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Case 18. Uses the cached context from context().
  public final PreferencesPersistentApi preferencesPersistentApi() {
    return AppModule_ProvidePersistentSettingManagerFactory.providePersistentSettingManager(provideApplicationContextProvider.get());
  }

  // Each call builds a new PreferencesComposite over the cached PreferencesApi and
  // PreferencesPersistentApi. The interceptors, each netClientConfig, LentaApplication,
  // ChatViewModel and the push service each get their own composite over the same two stores.
  public final PreferencesComposite preferencesComposite() {
    return new PreferencesComposite(preferencesProvider.get(), providePersistentSettingManagerProvider.get());
  }

  // Case 21. Combines networkModule2 with a new composite, network storage, server manager and
  // ICartUtils, so the first get() of the interceptor list also completes the ICartUtils cycle.
  public final List<Interceptor> listOfInterceptor() {
    return NetworkModule_ProvideInterceptorsFactory.provideInterceptors(networkModule2, preferencesComposite(), provideNetworkDataStorageProvider.get(), serverManagerProvider.get(), cartUtils$cart_releaseProvider.get());
  }

  // Case 20. Built from the cached server manager and interceptor list; both Retrofit methods
  // below read it through its cached provider.
  public final RetrofitFactory retrofitFactory() {
    return NetworkModule_ProvideRetrofitFactoryFactory.provideRetrofitFactory(networkModule2, serverManagerProvider.get(), provideInterceptorsProvider.get());
  }

  // Case 19. Trace of a first provideRetrofitRestProvider.get(): id 19 calls here, the factory
  // read starts id 20, which reads the interceptor list and starts id 21; each step is then
  // cached.
  public final Retrofit retrofitRestQualifierRetrofit() {
    return NetworkModule_ProvideRetrofitRestFactory.provideRetrofitRest(networkModule2, provideRetrofitFactoryProvider.get(), serverManagerProvider.get());
  }

  // Reached through the unscoped provider (case 68) and called directly by
  // injectLentaApplication2; each call asks NetworkModule again over the cached REST Retrofit.
  public final LentaOldRestApi lentaOldRestApi() {
    return NetworkModule_ProvideOldRestApiFactory.provideOldRestApi(networkModule2, provideRetrofitRestProvider.get());
  }

  // Case 22. Shares the cached factory and server manager with the REST variant but yields a
  // separate cached Retrofit.
  public final Retrofit retrofitJrpcQualifierRetrofit() {
    return NetworkModule_ProvideRetrofitJrpcFactory.provideRetrofitJrpc(networkModule2, provideRetrofitFactoryProvider.get(), serverManagerProvider.get());
  }

  // Reached through the unscoped provider (case 69) and directly by injectLentaApplication2, over
  // the cached JRPC Retrofit.
  public final LentaApi lentaApi() {
    return NetworkModule_ProvideLentaApiFactory.provideLentaApi(networkModule2, provideRetrofitJrpcProvider.get());
  }

  // Unscoped: each caller gets a config requested again from NetworkModule over a new composite,
  // the cached server manager and the cached interceptor list.
  public final NetClientConfig netClientConfig() {
    return NetworkModule_ProvideNetClientConfigFactory.provideNetClientConfig(networkModule2, preferencesComposite(), serverManagerProvider.get(), provideInterceptorsProvider.get());
  }

  // Unscoped; each call asks NetworkModule again over the cached network storage.
  public final TokenProvider tokenProvider() {
    return NetworkModule_ProvideTokenProviderFactory.provideTokenProvider(networkModule2, provideNetworkDataStorageProvider.get());
  }

  // Case 26, using the ru.torletor AuthModule and the cached network storage.
  public final TokenDataSource tokenDataSource() {
    return AuthModule_ProvideTokenDataSourceFactory.provideTokenDataSource(authModule2, provideNetworkDataStorageProvider.get());
  }

  // Unscoped; authDependencies is its only caller, and that result is cached, so it is requested
  // once for auth.
  public final SmsUserConsentDetector smsUserConsentDetector() {
    return AuthModule_ProvideSmsUserConsentDetectorFactory.provideSmsUserConsentDetector(authModule2, provideApplicationContextProvider.get(), provideLoggerProvider.get());
  }

  // Case 27. Combines static analytics with cached preferences.
  public final AuthAnalytics authAnalytics() {
    return AuthModule_ProvideAuthAnalyticsFactory.provideAuthAnalytics(authModule2, AppModule_AnalyticsFactory.analytics(), preferencesProvider.get());
  }

  // Unscoped; feeds provideAuthNavigator. Combines the cached ActivityNavigator, the cached
  // context and the ru.lorrator Navigator.
  public final AuthAndroidNavigation authAndroidNavigation() {
    return AuthModule_ProvideAuthNavigationFactory.provideAuthNavigation(authModule2, provideAuthNavigatorProvider.get(), provideApplicationContextProvider.get(), navigatorProvider.get());
  }

  // Returns a platform Navigator; setOfNavigator is its only caller.
  public final com.torletor.platform.navigation.Navigator provideAuthNavigator() {
    return AuthNavigatorModule_ProvideAuthNavigatorFactory.provideAuthNavigator(authNavigatorModule, authAndroidNavigation());
  }

  // Receives provideRouterProvider as a Provider. Passing a Router would require router(), then
  // the command buffer, then compositeNavigator, then this method again, a loop the
  // DelegateFactory and provider argument avoid.
  public final CatalogNavigator catalogNavigator() {
    return CatalogModule_ProvideCatalogNavigationFactory.provideCatalogNavigation(catalogModule, navigatorProvider.get(), provideRouterProvider);
  }

  // Unscoped link in the chain catalogNavigator to catalogAndroidNavigation to
  // provideCatalogNavigator.
  public final CatalogAndroidNavigation catalogAndroidNavigation() {
    return CatalogModule_ProvideCatalogAndroidNavigationFactory.provideCatalogAndroidNavigation(catalogModule, catalogNavigator());
  }

  public final com.torletor.platform.navigation.Navigator provideCatalogNavigator() {
    return CatalogNavigatorModule_ProvideCatalogNavigatorFactory.provideCatalogNavigator(catalogNavigatorModule, catalogAndroidNavigation());
  }

  // Same pattern as catalogNavigator: the Router is passed as a provider to keep the
  // command-buffer loop open.
  public final GoodsNavigator goodsNavigator() {
    return GoodsModule_ProvideGoodsNavigationFactory.provideGoodsNavigation(goodsModule, navigatorProvider.get(), provideRouterProvider);
  }

  public final GoodsAndroidNavigation goodsAndroidNavigation() {
    return GoodsModule_ProvideGoodsAndroidNavigationFactory.provideGoodsAndroidNavigation(goodsModule, goodsNavigator());
  }

  public final com.torletor.platform.navigation.Navigator provideNavigator() {
    return GoodsNavigatorModule_ProvideNavigatorFactory.provideNavigator(goodsNavigatorModule, goodsAndroidNavigation());
  }

  // Also takes the Router as a provider. MapFragment calls this directly, so that fragment gets a
  // navigation object apart from the one inside setOfNavigator.
  public final ReceiveMethodNavigator receiveMethodNavigator() {
    return ReceiveMethodModule_ProvideReceiveMethodNavigationFactory.provideReceiveMethodNavigation(receiveMethodModule, provideReceiveMethodNavigatorProvider.get(), navigatorProvider.get(), provideRouterProvider, preferencesProvider.get());
  }

  // Unscoped; builds a new receiveMethodNavigator() on each call.
  public final ReceiveMethodAndroidNavigation receiveMethodAndroidNavigation() {
    return ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory.provideReceiveMethodAndroidNavigation(receiveMethodModule, receiveMethodNavigator(), navigatorProvider.get());
  }

  public final com.torletor.platform.navigation.Navigator provideReceiveMethodNavigator() {
    return ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory.provideReceiveMethodNavigator(receiveMethodNavigatorModule, receiveMethodAndroidNavigation());
  }

  // Builds the four platform navigators on each call; compositeNavigator() is its only caller, and
  // that is reached only through the cached command buffer. ImmutableSet.of keeps this order,
  // auth, catalog, goods, receive method, and drops an element equal to an earlier one.
  public final Set<com.torletor.platform.navigation.Navigator> setOfNavigator() {
    return ImmutableSet.of(provideAuthNavigator(), provideCatalogNavigator(), provideNavigator(), provideReceiveMethodNavigator());
  }

  // Unscoped; commandBuffer() is its only caller.
  public final CompositeNavigator compositeNavigator() {
    return NavigationModule_ProvideCompositeNavigatorFactory.provideCompositeNavigator(navigationModule, setOfNavigator());
  }

  // Case 29. Trace of a first provideRouterProvider.get(): the delegate runs case 28, router()
  // asks for the buffer, case 29 builds compositeNavigator and its navigators; the three
  // navigations that need the Router receive the provider, so none needs a finished Router to be
  // built, and both results are cached.
  public final CommandBuffer commandBuffer() {
    return NavigationModule_ProvideCommandBufferFactory.provideCommandBuffer(navigationModule, compositeNavigator(), provideLoggerProvider.get());
  }

  // Case 28, the delegate target of provideRouterProvider.
  public final com.torletor.platform.navigation.Router router() {
    return NavigationModule_ProvideRouterFactory.provideRouter(navigationModule, provideCommandBufferProvider.get());
  }

  // Case 24. Eleven inputs, several requested anew per call (netClientConfig, session token data
  // source, tokenProvider, SMS detector); since the result is cached, each is requested once for
  // auth.
  public final AuthDependencies authDependencies() {
    return AuthModule_ProvidesAuthDependenciesFactory.providesAuthDependencies(authModule, provideApplicationContextProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), netClientConfig(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), tokenProvider(), provideTokenDataSourceProvider.get(), smsUserConsentDetector(), provideAuthAnalyticsProvider.get(), provideRouterProvider.get(), provideFaqLinksProvider.get());
  }

  // Unscoped; reads the cached AuthDependencies, so only the API wrapper is requested again.
  public final AuthApi authApi() {
    return AuthModule_ProvidesAuthApiFactory.providesAuthApi(authModule, providesAuthDependenciesProvider.get());
  }

  // Case 23; each call also runs authApi().
  public final Component providesIntoMap() {
    return AuthModule_ProvidesIntoMapFactory.providesIntoMap(authModule, authApi());
  }

  // Unscoped; asks CatalogModule again at each call over the static analytics.
  public final CatalogAnalytics catalogAnalytics() {
    return CatalogModule_ProvideCatalogAnalyticsFactory.provideCatalogAnalytics(catalogModule, AppModule_AnalyticsFactory.analytics());
  }

  // Unscoped; read by favoritesRepository, catalogDependencies and goodsDependencies.
  public final CartItemAnalytics cartItemAnalytics() {
    return CartModule_ProvideCartItemAnalyticsFactory.provideCartItemAnalytics(cartModule, AppModule_AnalyticsFactory.analytics());
  }

  // Unscoped, over cached preferences; catalogDependencies is its only caller.
  public final GoodsSearchHistoryDataSource goodsSearchHistoryDataSource() {
    return CatalogModule_ProvideGoodsSearchHistoryDataSourceFactory.provideGoodsSearchHistoryDataSource(catalogModule, preferencesProvider.get());
  }

  // The platform netclient RetrofitFactory, requested on each call from a new netClientConfig,
  // session token data source and tokenProvider. Its four callers are the cached net interfaces,
  // so it is requested at most four times per component.
  public final com.torletor.platform.netclient.RetrofitFactory retrofitFactory2() {
    return RetrofitFactoryModule_ProvideRetrofitFactoryFactory.provideRetrofitFactory(retrofitFactoryModule, netClientConfig(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), tokenProvider());
  }

  // Case 37. Builds the goods net interface on its own retrofitFactory2 request.
  public final GoodsNetInterface goodsNetInterface() {
    return GoodsSubscribeRepositoriesModule_ProvideGoodsNetInterface$goods_android_releaseFactory.provideGoodsNetInterface$goods_android_release(goodsSubscribeRepositoriesModule, retrofitFactory2());
  }

  // Case 36. Shares the cached goods net interface with goodsRepository.
  public final GoodsSubscribeRepository goodsSubscribeRepository() {
    return GoodsSubscribeRepositoriesModule_ProvideGoodsSubscribeRepository$goods_android_releaseFactory.provideGoodsSubscribeRepository$goods_android_release(goodsSubscribeRepositoriesModule, provideDispatchersProvider.get(), netClientConfig(), provideGoodsNetInterface$goods_android_releaseProvider.get());
  }

  // Case 38. Shares the cached goods net interface with the subscribe repository.
  public final GoodsRepository goodsRepository() {
    return GoodsRepositoriesModule_ProvideGoodsRepository$goods_android_releaseFactory.provideGoodsRepository$goods_android_release(goodsRepositoriesModule, provideDispatchersProvider.get(), netClientConfig(), provideGoodsNetInterface$goods_android_releaseProvider.get());
  }

  // Case 41. Depends only on the cached toggles repository.
  public final SearchGoodsSortTypeLocalRepository searchGoodsSortTypeLocalRepository() {
    return ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory.provideSearchGoodsSortTypeLocalRepository(listingRepositoryModule, provideTogglesRepositoryProvider.get());
  }

  // Case 43. The auth flow is seeded from cached preferences.
  public final MutableStateFlow<Boolean> authFlowQualifierMutableStateFlowOfBoolean() {
    return AuthStatusDataSourceModule_ProvideAuthFlowFactory.provideAuthFlow(authStatusDataSourceModule, preferencesProvider.get());
  }

  // Unscoped wrapper over the cached auth flow; catalog, goods and receive-method dependencies
  // each request one.
  public final AuthStatusDataSource authStatusDataSource() {
    return AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory.provideAuthStatusRepository(authStatusDataSourceModule, provideAuthFlowProvider.get());
  }

  // Case 45. Builds the favorites net interface on its own retrofitFactory2 request.
  public final FavoritesNetInterface favoritesNetInterface() {
    return FavoritesModule_ProvideFavoritesNetInterface$favorites_android_releaseFactory.provideFavoritesNetInterface$favorites_android_release(favoritesModule, retrofitFactory2());
  }

  // Case 44. Also takes a cart item analytics object requested at this call.
  public final FavoritesRepository favoritesRepository() {
    return FavoritesModule_ProvideFavoritesRepository$favorites_android_releaseFactory.provideFavoritesRepository$favorites_android_release(favoritesModule, provideDispatchersProvider.get(), provideLoggerProvider.get(), netClientConfig(), provideFavoritesNetInterface$favorites_android_releaseProvider.get(), cartItemAnalytics());
  }

    // Case 46. Combines the goods cart cache from CartModule with the cached cart mode repository.
    public final LastGoodCountChecker lastGoodCountChecker() {
    return CoreCartModule_ProvideLastGoodCountChecker$app_releaseFactory.provideLastGoodCountChecker$app_release(coreCartModule, CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule), provideCartModeRepositoryProvider.get());
  }

    // Case 47. Reads both cached cart-mode repositories.
    public final ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker() {
    return CoreCartModule_ProvideShouldShowGoodsToOrderChecker$app_releaseFactory.provideShouldShowGoodsToOrderChecker$app_release(coreCartModule, provideOnesAddedToCartRepositoryProvider.get(), provideCartModeRepositoryProvider.get());
  }

    // Case 50, over its own retrofitFactory2 request.
    public final GoodsListingNetInterface goodsListingNetInterface() {
    return ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory.provideGoodsCatalogNetInterface(listingRepositoryModule, retrofitFactory2());
  }

    // Case 49, over the cached listing net interface.
    public final GoodsListingRepository goodsListingRepository() {
    return ListingRepositoryModule_ProvideGoodsListingRepositoryFactory.provideGoodsListingRepository(listingRepositoryModule, provideDispatchersProvider.get(), netClientConfig(), provideGoodsCatalogNetInterfaceProvider.get());
  }

    // Case 35, taking twenty-six inputs. It mixes app-side catalogModule parts, the categories
    // data source and barcode analyzer factory, with cached repositories; since the result is
    // cached, per-call pieces such as netClientConfig and tokenProvider are requested once for
    // catalog.
    public final CatalogDependencies catalogDependencies() {
    return CatalogModule_ProvidesCatalogDependenciesFactory.providesCatalogDependencies(catalogModule2, provideApplicationContextProvider.get(), catalogAnalytics(), cartItemAnalytics(), provideRouterProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), netClientConfig(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), tokenProvider(), CatalogModule_ProvideGoodsCategoriesDataSourceFactory.provideGoodsCategoriesDataSource(catalogModule), goodsSearchHistoryDataSource(), provideCartRepositoryProvider.get(), CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule), provideGoodsSubscribeRepository$goods_android_releaseProvider.get(), provideGoodsRepository$goods_android_releaseProvider.get(), provideAppliedFiltersLocalRepositoryProvider.get(), provideCatalogGoodsSortTypeLocalRepositoryProvider.get(), provideSearchGoodsSortTypeLocalRepositoryProvider.get(), authStatusDataSource(), provideStampsRepository$app_releaseProvider.get(), provideFavoritesRepository$favorites_android_releaseProvider.get(), CatalogModule_ProvideBarcodeAnalyzerFactoryFactory.provideBarcodeAnalyzerFactory(catalogModule), provideLastGoodCountChecker$app_releaseProvider.get(), provideShouldShowGoodsToOrderChecker$app_releaseProvider.get(), provideGoodsListingRepositoryProvider.get(), provideTogglesRepositoryProvider.get());
  }

    // Unscoped; reads the cached CatalogDependencies.
    public final CatalogApi catalogApi() {
    return CatalogModule_ProvidesCatalogApiFactory.providesCatalogApi(catalogModule2, providesCatalogDependenciesProvider.get());
  }

    // Case 34; each call also runs catalogApi().
    public final Component providesIntoMap2() {
    return CatalogModule_ProvidesIntoMapFactory.providesIntoMap(catalogModule2, catalogApi());
  }

    // Unscoped; goodsDependencies is its only caller.
    public final GoodsAnalytics goodsAnalytics() {
    return GoodsModule_ProvideGoodsAnalyticsFactory.provideGoodsAnalytics(goodsModule, AppModule_AnalyticsFactory.analytics());
  }

    // Case 52. Reads provideSociumShowedProvider, whose cached Boolean is fixed at its first
    // get().
    public final GoodsDependencies goodsDependencies() {
    return GoodsModule_ProvidesGoodsDependenciesFactory.providesGoodsDependencies(goodsModule2, goodsAnalytics(), cartItemAnalytics(), provideRouterProvider.get(), provideApplicationContextProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), netClientConfig(), tokenProvider(), authStatusDataSource(), provideFavoritesRepository$favorites_android_releaseProvider.get(), provideCartRepositoryProvider.get(), CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(cartModule), provideStampsRepository$app_releaseProvider.get(), provideGoodsSubscribeRepository$goods_android_releaseProvider.get(), provideGoodsRepository$goods_android_releaseProvider.get(), provideLastGoodCountChecker$app_releaseProvider.get(), provideShouldShowGoodsToOrderChecker$app_releaseProvider.get(), provideTogglesRepositoryProvider.get(), provideSociumShowedProvider.get());
  }

    // Unscoped; reads the cached GoodsDependencies.
    public final GoodsApi goodsApi() {
    return GoodsModule_ProvidesGoodsApiFactory.providesGoodsApi(goodsModule2, providesGoodsDependenciesProvider.get());
  }

    // Case 51; each call also runs goodsApi().
    public final Component providesIntoMap3() {
    return GoodsModule_ProvidesIntoMapFactory.providesIntoMap(goodsModule2, goodsApi());
  }

    // Case 56. Combines cached AddressUtils with the cached saved address list flow.
    public final SavedAddressDataSource savedAddressDataSource() {
    return ReceiveMethodModule_ProvideSavedAddressSourceFactory.provideSavedAddressSource(receiveMethodModule, addressUtilsProvider.get(), provideSavedUserAddressFlowProvider.get());
  }

    // Case 58. Wraps the cached selected address flow.
    public final SelectedAddressDataSource selectedAddressDataSource() {
    return ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory.provideSelectedAddressDataSource(receiveMethodModule, provideSelectedUserAddressFlowProvider.get());
  }

    // Unscoped; receiveMethodDependencies is its only caller.
    public final ReceiveMethodAnalytics receiveMethodAnalytics() {
    return ReceiveMethodModule_ProvideReceiveMethodAnalyticsFactory.provideReceiveMethodAnalytics(receiveMethodModule, AppModule_AnalyticsFactory.analytics());
  }

    // Unscoped, over the cached context; requested once, inside the cached receive-method
    // dependencies.
    public final LocationService locationService() {
    return ReceiveMethodModule_ProvideLocationServiceFactory.provideLocationService(receiveMethodModule, provideApplicationContextProvider.get());
  }

    // Case 61, over its own retrofitFactory2 request.
    public final CoreReceiveMethodNetInterface coreReceiveMethodNetInterface() {
    return CoreReceiveMethodModule_ProvideCoreReceiveMethodNetInterface$receive_method_android_releaseFactory.provideCoreReceiveMethodNetInterface$receive_method_android_release(coreReceiveMethodModule, retrofitFactory2());
  }

    // Case 60. Reads the cached net interface and the cached selected address data source.
    public final CoreAddressRepository coreAddressRepository() {
    return CoreReceiveMethodModule_ProvideAddressModifyRepository$receive_method_android_releaseFactory.provideAddressModifyRepository$receive_method_android_release(coreReceiveMethodModule, provideDispatchersProvider.get(), netClientConfig(), provideCoreReceiveMethodNetInterface$receive_method_android_releaseProvider.get(), provideSelectedAddressDataSourceProvider.get());
  }

    // Case 55. Sixteen inputs, including the cached saved and selected address sources and the
    // address repository.
    public final ReceiveMethodDependencies receiveMethodDependencies() {
    return ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory.providesReceiveMethodDependencies(receiveMethodModule2, provideApplicationContextProvider.get(), provideDispatchersProvider.get(), provideLoggerProvider.get(), tokenProvider(), NetworkModule_ProvideSessionTokenDataSourceFactory.provideSessionTokenDataSource(networkModule2), provideSavedAddressSourceProvider.get(), provideSelectedAddressDataSourceProvider.get(), ReceiveMethodModule_ProvideUserPropertyAnalyticsFactory.provideUserPropertyAnalytics(receiveMethodModule), receiveMethodAnalytics(), provideRouterProvider.get(), netClientConfig(), locationService(), authStatusDataSource(), provideAddressModifyRepository$receive_method_android_releaseProvider.get(), provideTogglesRepositoryProvider.get());
  }

    // Unscoped; reads the cached ReceiveMethodDependencies.
    public final ReceiveMethodApi receiveMethodApi() {
    return ReceiveMethodModule_ProvidesReceiveMethodApiFactory.providesReceiveMethodApi(receiveMethodModule2, providesReceiveMethodDependenciesProvider.get());
  }

    // Case 54; each call also runs receiveMethodApi().
    public final Component providesIntoMap4() {
    return ReceiveMethodModule_ProvidesIntoMapFactory.providesIntoMap(receiveMethodModule2, receiveMethodApi());
  }

    // Maps each feature API class to its unscoped Component provider and is passed to
    // LentaApplication once. A lookup followed by get() runs the API and Component methods again,
    // while the dependencies under them stay cached. ImmutableMap.of throws
    // IllegalArgumentException if two keys are equal.
    public final Map<Class<?>, Provider<Component>> mapOfClassOfAndProviderOfComponent() {
    return ImmutableMap.<Class<?>, Provider<Component>>of(AuthApi.class, providesIntoMapProvider, CatalogApi.class, providesIntoMapProvider2, GoodsApi.class, providesIntoMapProvider3, ReceiveMethodApi.class, providesIntoMapProvider4);
  }

    // Case 62. Uses the ApplicationContextModule context directly.
    public final ResourceAssistant resourceAssistant() {
    return AppModule_ResourcesFactory.resources(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

    // Unscoped; TabSurfingActivity, AuthorizationActivity and MapFragment each request a holder,
    // all over the one cached command buffer.
    public final NavigatorHolder navigatorHolder() {
    return NavigationModule_ProvideNavigatorHolderFactory.provideNavigatorHolder(navigationModule, provideCommandBufferProvider.get());
  }

    // Unscoped; appUpdateViewModelFactory requests it for each factory it builds.
    public final DownloadManager downloadManager() {
    return AppUpdateModule_Companion_ProvideDownloadManagerFactory.provideDownloadManager(provideApplicationContextProvider.get());
  }

    public final AppUpdatePreferences appUpdatePreferences() {
    return AppUpdateModule_Companion_ProvideAppUpdatePreferencesFactory.provideAppUpdatePreferences(provideApplicationContextProvider.get());
  }

    // Built on the cached JRPC Retrofit, the same instance lentaApi uses.
    public final AppUpdateApi appUpdateApi() {
    return AppUpdateModule_Companion_ProvideAppUpdateApiFactory.provideAppUpdateApi(provideRetrofitJrpcProvider.get());
  }

    // Constructed with new on each call, pairing a new appUpdateApi() with a JRPC executor from
    // networkModule2.
    public final AppUpdateDataSource appUpdateDataSource() {
    return new AppUpdateDataSource(appUpdateApi(), NetworkModule_ProvideJrpcExecutorFactory.provideJrpcExecutor(networkModule2));
  }

    // Each call constructs a new repository with a new mapper and new preferences and data source
    // requests. CheckNewAppVersionUseCaseImpl, AppHasBeenUpdatedUseCaseImpl and the four update
    // use cases therefore each hold a repository of their own.
    public final AppVersionUpdateRepositoryImpl appVersionUpdateRepositoryImpl() {
    return new AppVersionUpdateRepositoryImpl(appUpdatePreferences(), appUpdateDataSource(), new UpdateInfoMapper());
  }

    public final Resources resources() {
    return AppUpdateModule_Companion_ProvideResourcesFactory.provideResources(provideApplicationContextProvider.get());
  }

    // Case 63. Reached through routerImplProvider, whose result bindRouterProvider caches.
    public final RouterImpl routerImpl() {
    return new RouterImpl(provideApplicationContextProvider.get());
  }

    // Constructed with new per call; only InitializationFragment injection calls it. It reads the
    // cached update Router.
    public final CheckNewAppVersionUseCaseImpl checkNewAppVersionUseCaseImpl() {
    return new CheckNewAppVersionUseCaseImpl(bindRouterProvider.get(), appVersionUpdateRepositoryImpl());
  }

    public final ClipboardManager clipboardManager() {
    return AppModule_ProvideClipboardManagerFactory.provideClipboardManager(provideApplicationContextProvider.get());
  }

  // New per call; each OrderEditableBottomSheetFragment injection gets its own.
  public final AnalyticsOrderEditableBottomSheetImpl analyticsOrderEditableBottomSheetImpl() {
    return new AnalyticsOrderEditableBottomSheetImpl(AppModule_AnalyticsFactory.analytics());
  }

  // New per call over a new repository; each MainPagePresenter gets one.
  public final AppHasBeenUpdatedUseCaseImpl appHasBeenUpdatedUseCaseImpl() {
    return new AppHasBeenUpdatedUseCaseImpl(appVersionUpdateRepositoryImpl());
  }

  // New per call; RateOrderDialogFragment and RateOrderFragment injections each get their own.
  public final AnalyticsRateOrderImpl analyticsRateOrderImpl() {
    return new AnalyticsRateOrderImpl(AppModule_AnalyticsFactory.analytics());
  }

  // Case 66, using the ru.torletor AuthModule and the static backend API.
  public final UserRepository userRepository() {
    return AuthModule_ProvideUserRepositoryFactory.provideUserRepository(authModule2, AppModule_BackendApiFactory.backendApi());
  }

  // Unscoped, over a new CartItemModifyUseCase; baseFragmentViewModel is its only caller.
  public final Over18Confirmation over18Confirmation() {
    return AppModule_Over18ConfirmationFactory.over18Confirmation(cartItemModifyUseCase());
  }

  // Unscoped; the apply and clear promocode use cases each request their own.
  public final PromocodeRepository promocodeRepository() {
    return PromocodeModule_ProvidePromocodeRepositoryFactory.providePromocodeRepository(AppModule_BackendApiFactory.backendApi(), cartUtils$cart_releaseProvider.get());
  }

  // New per call over cached persistent settings; the get and set visibility use cases each hold
  // one.
  public final OrderSuccessRepositoryImpl orderSuccessRepositoryImpl() {
    return new OrderSuccessRepositoryImpl(providePersistentSettingManagerProvider.get());
  }

  // New per call; orderSuccessViewModel is its only caller.
  public final AnalyticsOrderEditHintImpl analyticsOrderEditHintImpl() {
    return new AnalyticsOrderEditHintImpl(AppModule_AnalyticsFactory.analytics());
  }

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
    // Each id must match a case in the root SwitchingProvider.get(); id 2 here reaches context().
    // DoubleCheck.provider does not call get(), so assignment order here does not decide build
    // order.
    this.provideApplicationContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonC, 2));
    this.providePreferencesEncryptedProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 1));
    this.provideNetworkDataStorageProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStorageApi>(singletonC, 0));
    this.preferencesSecApiProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesSecApi>(singletonC, 3));
    this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesApi>(singletonC, 5));
    // Raw-typed SwitchingProvider, so the type comes from the field; id 4 resolves userUtils().
    this.userUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    // Empty placeholder first: the providers created between here and setDelegate can refer to
    // this object before its real provider exists.
    this.cartUtils$cart_releaseProvider = new DelegateFactory<ICartUtils>();
    this.provideCartFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<GoodsOperationResult>>(singletonC, 9));
    this.provideStampsRepository$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<StampsRepository>(singletonC, 10));
    this.provideDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<AppDispatchers>(singletonC, 11));
    this.provideCartModeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartModeRepository>(singletonC, 12));
    this.provideModifyFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<UseCaseResult<CartList>>>(singletonC, 13));
    this.provideDeleteFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<UseCaseResult<CartList>>>(singletonC, 14));
    // Case 8 points to cartRepository(); DoubleCheck makes the cart repository one per component.
    this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonC, 8));
    this.cartUtilsImpl$cart_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CartUtils>(singletonC, 7));
    // Completes the ICartUtils cycle by making the DoubleCheck over case 6 the delegate. Nothing
    // in initialize calls get(), so no read reaches the placeholder before this point.
    DelegateFactory.setDelegate(this.cartUtils$cart_releaseProvider, DoubleCheck.provider(new SwitchingProvider<ICartUtils>(singletonC, 6)));
    this.addressUtilsProvider = DoubleCheck.provider(new SwitchingProvider<AddressUtils>(singletonC, 15));
    this.serverManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 16));
    this.preferenceToggleApiProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceToggleApi>(singletonC, 17));
    this.providePersistentSettingManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesPersistentApi>(singletonC, 18));
    // The interceptor list, RetrofitFactory and both Retrofit instances are cached separately, so
    // the two Retrofits share one factory and one interceptor list.
    this.provideInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<List<Interceptor>>(singletonC, 21));
    this.provideRetrofitFactoryProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitFactory>(singletonC, 20));
    this.provideRetrofitRestProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 19));
    this.provideRetrofitJrpcProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 22));
    this.provideLoggerProvider = DoubleCheck.provider(new SwitchingProvider<LentaLogger>(singletonC, 25));
    this.provideTokenDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TokenDataSource>(singletonC, 26));
    this.provideAuthAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AuthAnalytics>(singletonC, 27));
    this.provideAuthNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<ActivityNavigator>(singletonC, 30));
    this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider<Navigator>(singletonC, 31));
    // Router placeholder, filled by the setDelegate call after the command buffer provider exists.
    this.provideRouterProvider = new DelegateFactory<com.torletor.platform.navigation.Router>();
    this.provideReceiveMethodNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<FragmentNavigator>(singletonC, 32));
    // Must exist before the Router delegate below, because the delegate's case 28 reads this field
    // when first used.
    this.provideCommandBufferProvider = DoubleCheck.provider(new SwitchingProvider<CommandBuffer>(singletonC, 29));
    // Completes the Router cycle; from here on provideRouterProvider.get() yields one cached
    // Router.
    DelegateFactory.setDelegate(this.provideRouterProvider, DoubleCheck.provider(new SwitchingProvider<com.torletor.platform.navigation.Router>(singletonC, 28)));
    this.provideFaqLinksProvider = DoubleCheck.provider(new SwitchingProvider<FaqLinks>(singletonC, 33));
    this.providesAuthDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 24));
    // Left unwrapped, so each get() from the component map builds a new AuthApi Component.
    this.providesIntoMapProvider = new SwitchingProvider<>(singletonC, 23);
    this.provideGoodsNetInterface$goods_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GoodsNetInterface>(singletonC, 37));
    this.provideGoodsSubscribeRepository$goods_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GoodsSubscribeRepository>(singletonC, 36));
    this.provideGoodsRepository$goods_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GoodsRepository>(singletonC, 38));
    this.provideAppliedFiltersLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppliedFiltersLocalRepository>(singletonC, 39));
    this.provideCatalogGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CatalogGoodsSortTypeLocalRepository>(singletonC, 40));
    this.provideTogglesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TogglesRepository>(singletonC, 42));
    this.provideSearchGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchGoodsSortTypeLocalRepository>(singletonC, 41));
    this.provideAuthFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableStateFlow<Boolean>>(singletonC, 43));
    this.provideFavoritesNetInterface$favorites_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesNetInterface>(singletonC, 45));
    this.provideFavoritesRepository$favorites_android_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesRepository>(singletonC, 44));
    this.provideLastGoodCountChecker$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<LastGoodCountChecker>(singletonC, 46));
    this.provideOnesAddedToCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnesAddedToCartRepository>(singletonC, 48));
    this.provideShouldShowGoodsToOrderChecker$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ShouldShowGoodsToOrderChecker>(singletonC, 47));
    this.provideGoodsCatalogNetInterfaceProvider = DoubleCheck.provider(new SwitchingProvider<GoodsListingNetInterface>(singletonC, 50));
    this.provideGoodsListingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GoodsListingRepository>(singletonC, 49));
    // Cached catalog dependencies; the unwrapped provider on the next line reads them on each of
    // its calls.
    this.providesCatalogDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 35));
    this.providesIntoMapProvider2 = new SwitchingProvider<>(singletonC, 34);
    // Caches the Boolean from case 53 so it is read once per component.
    this.provideSociumShowedProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonC, 53));
    this.providesGoodsDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 52));
    this.providesIntoMapProvider3 = new SwitchingProvider<>(singletonC, 51);
    this.provideSavedUserAddressFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<List<UserAddress>>>(singletonC, 57));
    this.provideSavedAddressSourceProvider = DoubleCheck.provider(new SwitchingProvider<SavedAddressDataSource>(singletonC, 56));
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
    this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 66));
    this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonC, 67));
    // Unscoped, like the component-map providers; the push service adds its own caching through
    // DoubleCheck.lazy.
    this.provideOldRestApiProvider = new SwitchingProvider<LentaOldRestApi>(singletonC, 68);
    this.provideLentaApiProvider = new SwitchingProvider<LentaApi>(singletonC, 69);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call gives a new builder, and each build() on it creates a new ActivityRetainedCImpl.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call gives a new builder bound to this root; build() needs a Service first.
    return new ServiceCBuilder(singletonC);
  }

  @Override
  public NetworkStorageApi networkStorageApi() {
    // Returns the cached instance, the same one fragments and the push service receive.
    return provideNetworkDataStorageProvider.get();
  }

  @Override
  public PreferencesSecApi preferencesSecApi() {
    // Returns the cached instance built on the encrypted preferences.
    return preferencesSecApiProvider.get();
  }

  @Override
  public Analytics getAnalytics() {
    // Uses the static AppModule factory; no provider field holds analytics.
    return AppModule_AnalyticsFactory.analytics();
  }

  @Override
  public void injectLentaApplication(LentaApplication application) {
    // Delegates to injectLentaApplication2, which sets the members in a fixed order.
    injectLentaApplication2(application);
  }

  @Override
  public ICartUtils cartUtils() {
    // Goes through the DelegateFactory, which returns the cached ICartUtils from case 6.
    return cartUtils$cart_releaseProvider.get();
  }

  // Sets sixteen members in order. lentaOldRestApi() and lentaApi() are called directly, so the
  // application's API objects are separate requests from any later ones through the unscoped
  // providers; its interceptor list is the cached one the RetrofitFactory uses.
  public final LentaApplication injectLentaApplication2(LentaApplication application) {
    LentaApplication_MembersInjector.injectUserUtils(application, userUtilsProvider.get());
    // A first get() here builds CartUtils, NetworkStorageApi with its encrypted preferences and
    // context, and the base activity scope; the cart repository is not built yet, because
    // CartUtils holds its provider.
    LentaApplication_MembersInjector.injectCartUtils(application, cartUtils$cart_releaseProvider.get());
    LentaApplication_MembersInjector.injectAddressUtils(application, addressUtilsProvider.get());
    LentaApplication_MembersInjector.injectServerManager(application, serverManagerProvider.get());
    LentaApplication_MembersInjector.injectRemoteConfig(application, AppModule_RemoteConfigFactory.remoteConfig());
    LentaApplication_MembersInjector.injectPreferenceToggleApi(application, preferenceToggleApiProvider.get());
    LentaApplication_MembersInjector.injectMonitoring(application, AppModule_MonitoringFactory.monitoring());
    LentaApplication_MembersInjector.injectServicesCrash(application, AppModule_CrashlyticsFactory.crashlytics());
    LentaApplication_MembersInjector.injectAnalytics(application, AppModule_AnalyticsFactory.analytics());
    // The application gets its own PreferencesComposite, separate from the ones inside the
    // interceptors and each netClientConfig.
    LentaApplication_MembersInjector.injectPreferencesApi(application, preferencesComposite());
    LentaApplication_MembersInjector.injectNetworkStorageApi(application, provideNetworkDataStorageProvider.get());
    LentaApplication_MembersInjector.injectBackendApi(application, AppModule_BackendApiFactory.backendApi());
    LentaApplication_MembersInjector.injectLentaOldRestApi(application, lentaOldRestApi());
    LentaApplication_MembersInjector.injectLentaApi(application, lentaApi());
    LentaApplication_MembersInjector.injectInterceptors(application, provideInterceptorsProvider.get());
    // Passes the four-entry component map, whose Component providers stay unscoped.
    LentaApplication_MembersInjector.injectComponentsMap(application, mapOfClassOfAndProviderOfComponent());
    return application;
  }

  // Collects modules before build(). Only applicationContextModule has a setter; the other module
  // fields are public and may be assigned directly, otherwise build() creates them.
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

    /**
     * The ru.lorrator NetworkModule; build() passes it as networkModuleParam0, which the component
     * keeps in its unsuffixed networkModule.
     */
    public NetworkModule networkModule2;

    public ReceiveMethodModule receiveMethodModule;

    public com.torletor.platform.receivemethod.di.ReceiveMethodModule receiveMethodModule2;

    public ReceiveMethodNavigatorModule receiveMethodNavigatorModule;

    public RetrofitFactoryModule retrofitFactoryModule;

    /**
     * Private, so a Builder is obtained only from builder().
     */
    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null; the builder is returned for
     * chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule module) {
      this.applicationContextModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Without applicationContextModule this throws IllegalStateException before creating anything.
     * Defaults use no-argument constructors, and a module assigned beforehand is kept instead of
     * the default.
     */
    public LentaApplication_HiltComponents.SingletonC build() {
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
      // Arguments follow the constructor's parameter order; the same-named module pairs have
      // different types, so swapping one pair would not compile.
      return new DaggerLentaApplication_HiltComponents_SingletonC(applicationContextModule, authModule,
          authModule2, authNavigatorModule, authStatusDataSourceModule, cartModeRepositoryModule, cartModule,
          catalogModule, catalogModule2, catalogNavigatorModule, listingRepositoryModule,
          retrofitFactoryModule, goodsSubscribeRepositoriesModule, coreCartModule, coroutineScopeModule,
          dispatchersModule, goodsModule, goodsModule2, goodsNavigatorModule, favoritesModule,
          goodsRepositoriesModule, loggerModule, navigationModule, networkModule, networkModule2,
          receiveMethodModule, receiveMethodModule2, receiveMethodNavigatorModule, coreReceiveMethodModule);
    }
  }

  // Holds only the root reference; each build() creates an ActivityRetainedCImpl with its own
  // lifecycle provider.
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public LentaApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Needs an Activity before build(); the activity and both parent components are passed to
  // ActivityCImpl.
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    private ActivityCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Built by ActivityCImpl.fragmentComponentBuilder with all three parents, so fragment components
  // reach root, retained and activity bindings.
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    private FragmentCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // ActivityCImpl creates a new one each time it builds a view model factory; each build() yields
  // a ViewModelCImpl whose cached repositories start empty.
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null SavedStateHandle at once.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if savedStateHandle() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Created by the root for each serviceComponentBuilder() call; holds the root and the Service to
  // inject.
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
      // A null service is rejected at once, here, rather than later at build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.ServiceC build() {
      // This throws IllegalStateException if no Service was supplied. The built component holds
      // this service together with the shared singleton component.
      // build() fails if service() was never called, so a service must be set first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Fragment-level component. ViewModel creation is delegated to the activity component, and the
   * presenter is exposed through a lazily resolved provider.
   */
  // Fragment-scoped component: each injectX delegates to injectX2, which fills the fragment's dependencies.
  // Fragment-scoped component that pushes singleton-scoped dependencies into individual fragments.
  public static final class FragmentCImpl extends LentaApplication_HiltComponents.FragmentC {
    /**
     * Unscoped case 0 of the fragment SwitchingProvider; MainPageFragment receives the provider,
     * so each get() builds a new MainPagePresenter.
     */
    public Provider<MainPagePresenter> mainPagePresenterProvider;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Self reference handed to this component's SwitchingProvider, which calls mainPagePresenter()
     * back through it.
     */
    public final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      // Runs after the parents are stored, since the provider built there keeps fragmentCImpl and
      // later reads root bindings through singletonC.
      initialize(fragmentParam);

    }

    /**
     * Mixes static factories with cached root bindings; appHasBeenUpdatedUseCaseImpl() gives each
     * presenter its own use case and update repository.
     */
    public final MainPagePresenter mainPagePresenter() {
      return new MainPagePresenter(AppModule_MonitoringFactory.monitoring(), (AddressUtils) singletonC.addressUtilsProvider.get(), AppModule_AnalyticsFactory.analytics(), (PreferencesApi) singletonC.preferencesProvider.get(), singletonC.appHasBeenUpdatedUseCaseImpl(), (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Fragment fragmentParam) {
      // The SwitchingProvider constructor keeps only fragmentCImpl and the id.
      this.mainPagePresenterProvider = new SwitchingProvider<MainPagePresenter>(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so fragments and their activity share the same key set; a new ViewModelCBuilder
      // is still made on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectInitializationFragment(InitializationFragment initializationFragment) {
      injectInitializationFragment2(initializationFragment);
    }

    @Override
    public void injectAuthorizedUserProfileFragment(
        AuthorizedUserProfileFragment authorizedUserProfileFragment) {
      injectAuthorizedUserProfileFragment2(authorizedUserProfileFragment);
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment2(editProfileFragment);
    }

    @Override
    public void injectEmptyProfileFragment(EmptyProfileFragment emptyProfileFragment) {
      injectEmptyProfileFragment2(emptyProfileFragment);
    }

    @Override
    public void injectFaqFragment(FaqFragment faqFragment) {
      injectFaqFragment2(faqFragment);
    }

    @Override
    public void injectBigLentaAuthFragment(BigLentaAuthFragment bigLentaAuthFragment) {
      injectBigLentaAuthFragment2(bigLentaAuthFragment);
    }

    @Override
    public void injectLoyaltyProgramDetailsFragment(
        LoyaltyProgramDetailsFragment loyaltyProgramDetailsFragment) {
      injectLoyaltyProgramDetailsFragment2(loyaltyProgramDetailsFragment);
    }

    @Override
    public void injectAllowPushAboutFragment(AllowPushAboutFragment allowPushAboutFragment) {
      injectAllowPushAboutFragment2(allowPushAboutFragment);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment2(notificationsFragment);
    }

    @Override
    public void injectUserPhoneConfirmationFragment(
        UserPhoneConfirmationFragment userPhoneConfirmationFragment) {
      injectUserPhoneConfirmationFragment2(userPhoneConfirmationFragment);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment webViewFragment) {
      injectWebViewFragment2(webViewFragment);
    }

    @Override
    public void injectSwitchServerFragment(SwitchServerFragment switchServerFragment) {
      injectSwitchServerFragment2(switchServerFragment);
    }

    @Override
    public void injectSberWebViewFragment(SberWebViewFragment sberWebViewFragment) {
      injectSberWebViewFragment2(sberWebViewFragment);
    }

    @Override
    public void injectOrderStatusFragment(OrderStatusFragment orderStatusFragment) {
      injectOrderStatusFragment2(orderStatusFragment);
    }

    @Override
    public void injectOrderEditableBottomSheetFragment(
        OrderEditableBottomSheetFragment orderEditableBottomSheetFragment) {
      injectOrderEditableBottomSheetFragment2(orderEditableBottomSheetFragment);
    }

    @Override
    public void injectOrderSuccessFragment(OrderSuccessFragment orderSuccessFragment) {
      injectOrderSuccessFragment2(orderSuccessFragment);
    }

    @Override
    public void injectSDKPaymentFragment(SDKPaymentFragment sDKPaymentFragment) {
      injectSDKPaymentFragment2(sDKPaymentFragment);
    }

    @Override
    public void injectActionDetailsFragment(ActionDetailsFragment actionDetailsFragment) {
      injectActionDetailsFragment2(actionDetailsFragment);
    }

    @Override
    public void injectCatalogFragment(CatalogFragment catalogFragment) {
      injectCatalogFragment2(catalogFragment);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment checkoutFragment) {
      injectCheckoutFragment2(checkoutFragment);
    }

    @Override
    public void injectDeliveryTimeFragment(DeliveryTimeFragment deliveryTimeFragment) {
      injectDeliveryTimeFragment2(deliveryTimeFragment);
    }

    @Override
    public void injectGoodItemDetailsFragment(GoodItemDetailsFragment goodItemDetailsFragment) {
      injectGoodItemDetailsFragment2(goodItemDetailsFragment);
    }

    @Override
    public void injectCommonGoodListFragment(CommonGoodListFragment commonGoodListFragment) {
      injectCommonGoodListFragment2(commonGoodListFragment);
    }

    @Override
    public void injectAlternativeGoodsFragment(AlternativeGoodsFragment alternativeGoodsFragment) {
      injectAlternativeGoodsFragment2(alternativeGoodsFragment);
    }

    @Override
    public void injectMainPageFragment(MainPageFragment mainPageFragment) {
      injectMainPageFragment2(mainPageFragment);
    }

    @Override
    public void injectAddressDetailDialogFragment(
        AddressDetailDialogFragment addressDetailDialogFragment) {
      injectAddressDetailDialogFragment2(addressDetailDialogFragment);
    }

    @Override
    public void injectAddressFragment(AddressFragment addressFragment) {
      injectAddressFragment2(addressFragment);
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      injectMapFragment2(mapFragment);
    }

    @Override
    public void injectNpsFragment(NpsFragment npsFragment) {
      injectNpsFragment2(npsFragment);
    }

    @Override
    public void injectOrderCancellationReasonFragment(
        OrderCancellationReasonFragment orderCancellationReasonFragment) {
      injectOrderCancellationReasonFragment2(orderCancellationReasonFragment);
    }

    @Override
    public void injectOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment) {
      injectOrderDetailsFragment2(orderDetailsFragment);
    }

    @Override
    public void injectRateOrderBadReviewFragment(
        RateOrderBadReviewFragment rateOrderBadReviewFragment) {
      injectRateOrderBadReviewFragment2(rateOrderBadReviewFragment);
    }

    @Override
    public void injectRateOrderDialogFragment(RateOrderDialogFragment rateOrderDialogFragment) {
      injectRateOrderDialogFragment2(rateOrderDialogFragment);
    }

    @Override
    public void injectRateOrderFragment(RateOrderFragment rateOrderFragment) {
      injectRateOrderFragment2(rateOrderFragment);
    }

    @Override
    public void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment) {
      injectOrderHistoryFragment2(orderHistoryFragment);
    }

    @Override
    public void injectPaymentMethodsFragment(PaymentMethodsFragment paymentMethodsFragment) {
      injectPaymentMethodsFragment2(paymentMethodsFragment);
    }

    @Override
    public void injectRecipeBuyFragment(RecipeBuyFragment recipeBuyFragment) {
      injectRecipeBuyFragment2(recipeBuyFragment);
    }

    @Override
    public void injectReplacementActionsFragment(
        ReplacementActionsFragment replacementActionsFragment) {
      injectReplacementActionsFragment2(replacementActionsFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectAddressDeliveryDialogFragment(
        AddressDeliveryDialogFragment addressDeliveryDialogFragment) {
      injectAddressDeliveryDialogFragment2(addressDeliveryDialogFragment);
    }

    @Override
    public void injectPaymentOnboardingBottomSheetFragment(
        PaymentOnboardingBottomSheetFragment paymentOnboardingBottomSheetFragment) {
      injectPaymentOnboardingBottomSheetFragment2(paymentOnboardingBottomSheetFragment);
    }

    @Override
    public void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment) {
      injectShoppingCartFragment2(shoppingCartFragment);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectMvpAppCompatFragment(MvpAppCompatFragment mvpAppCompatFragment) {
      injectMvpAppCompatFragment2(mvpAppCompatFragment);
    }

    // The following fragments have no members to inject.
    @Override
    public void injectChipSelectionDialogFragment(ChipSelectionDialogFragment fragment) {
    }

    @Override
    public void injectDeveloperFragment(DeveloperFragment fragment) {
    }

    @Override
    public void injectEditBuyerNoteDialogFragment(EditBuyerNoteDialogFragment fragment) {
    }

    @Override
    public void injectFullScreenFragment(FullScreenFragment fragment) {
    }

    @Override
    public void injectMessagesPage(MessagesPage page) {
    }

    @Override
    public void injectOfflineFormPage(OfflineFormPage page) {
    }

    @Override
    public void injectRateAppDialogFragment(RateAppDialogFragment fragment) {
    }

    @Override
    public void injectRateOrderGoodReviewFragment(RateOrderGoodReviewFragment fragment) {
    }

    @Override
    public void injectEltebexChatFragment(EltebexChatFragment fragment) {
    }

    /**
     * Sets one member; the use case is new per injection but reads the cached update Router.
     */
    public final InitializationFragment injectInitializationFragment2(
        InitializationFragment instance) {
      InitializationFragment_MembersInjector.injectCheckNewAppVersionUseCase(instance, singletonC.checkNewAppVersionUseCaseImpl());
      return instance;
    }

    /**
     * Base order: MvpAppCompatFragment monitoring, then BaseFragment backend API, analytics,
     * monitoring and the platform Router, then this fragment's own deep link holder. The two
     * monitoring calls go to different injector classes.
     */
    public final AuthorizedUserProfileFragment injectAuthorizedUserProfileFragment2(
        AuthorizedUserProfileFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      AuthorizedUserProfileFragment_MembersInjector.injectDeeplinkHolderApi(instance, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return instance;
    }

    public final EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final EmptyProfileFragment injectEmptyProfileFragment2(EmptyProfileFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      EmptyProfileFragment_MembersInjector.injectDeeplinkHolderApi(instance, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return instance;
    }

    public final FaqFragment injectFaqFragment2(FaqFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final BigLentaAuthFragment injectBigLentaAuthFragment2(BigLentaAuthFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Cached ServerManager, the same one the interceptors and Retrofit builders use.
      BigLentaAuthFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    public final LoyaltyProgramDetailsFragment injectLoyaltyProgramDetailsFragment2(
        LoyaltyProgramDetailsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      LoyaltyProgramDetailsFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    public final AllowPushAboutFragment injectAllowPushAboutFragment2(AllowPushAboutFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final UserPhoneConfirmationFragment injectUserPhoneConfirmationFragment2(
        UserPhoneConfirmationFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final WebViewFragment injectWebViewFragment2(WebViewFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      WebViewFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    public final SwitchServerFragment injectSwitchServerFragment2(SwitchServerFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      SwitchServerFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      // The member named preferencesApi receives the persistent settings API; the cast shows the
      // type actually passed.
      SwitchServerFragment_MembersInjector.injectPreferencesApi(instance, (PreferencesPersistentApi) singletonC.providePersistentSettingManagerProvider.get());
      SwitchServerFragment_MembersInjector.injectPreferencesSecApi(instance, (PreferencesSecApi) singletonC.preferencesSecApiProvider.get());
      // Cached network storage, the same instance the token provider and interceptors read.
      SwitchServerFragment_MembersInjector.injectNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      SwitchServerFragment_MembersInjector.injectClipboard(instance, (ClipboardManager) singletonC.provideClipboardManagerProvider.get());
      return instance;
    }

    /**
     * Only this fragment's own injector runs here; no MvpAppCompatFragment or BaseFragment members
     * are set for it.
     */
    public final SberWebViewFragment injectSberWebViewFragment2(SberWebViewFragment instance) {
      SberWebViewFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      SberWebViewFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      SberWebViewFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      return instance;
    }

    public final OrderStatusFragment injectOrderStatusFragment2(OrderStatusFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final OrderEditableBottomSheetFragment injectOrderEditableBottomSheetFragment2(
        OrderEditableBottomSheetFragment instance) {
      // A new analytics object per injection.
      OrderEditableBottomSheetFragment_MembersInjector.injectAnalytics(instance, singletonC.analyticsOrderEditableBottomSheetImpl());
      return instance;
    }

    public final OrderSuccessFragment injectOrderSuccessFragment2(OrderSuccessFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      OrderSuccessFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    public final SDKPaymentFragment injectSDKPaymentFragment2(SDKPaymentFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final ActionDetailsFragment injectActionDetailsFragment2(ActionDetailsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Cached ICartUtils, read through the DelegateFactory.
      ActionDetailsFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      ActionDetailsFragment_MembersInjector.injectPrefs(instance, (PreferencesApi) singletonC.preferencesProvider.get());
      return instance;
    }

    public final CatalogFragment injectCatalogFragment2(CatalogFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final CheckoutFragment injectCheckoutFragment2(CheckoutFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      CheckoutFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      CheckoutFragment_MembersInjector.injectAddressUtils(instance, (AddressUtils) singletonC.addressUtilsProvider.get());
      // Raw cast to MutableSharedFlow; PaymentOnboardingViewModel receives this same cached flow.
      CheckoutFragment_MembersInjector.injectPaymentOnboardingFlow(instance, (MutableSharedFlow) singletonC.providePaymentOnboardingFlowProvider.get());
      return instance;
    }

    public final DeliveryTimeFragment injectDeliveryTimeFragment2(DeliveryTimeFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final GoodItemDetailsFragment injectGoodItemDetailsFragment2(
        GoodItemDetailsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      GoodItemDetailsFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      // Cached UserUtils shared with LentaApplication and the activities.
      GoodItemDetailsFragment_MembersInjector.injectUserUtils(instance, (UserUtils) singletonC.userUtilsProvider.get());
      return instance;
    }

    public final CommonGoodListFragment injectCommonGoodListFragment2(CommonGoodListFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      CommonGoodListFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      CommonGoodListFragment_MembersInjector.injectPrefs(instance, (PreferencesApi) singletonC.preferencesProvider.get());
      // Cached network storage shared with the rest of the graph.
      CommonGoodListFragment_MembersInjector.injectNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      return instance;
    }

    public final AlternativeGoodsFragment injectAlternativeGoodsFragment2(
        AlternativeGoodsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      AlternativeGoodsFragment_MembersInjector.injectNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      return instance;
    }

    public final MainPageFragment injectMainPageFragment2(MainPageFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // The fragment receives the provider itself and decides when presenters are built.
      MainPageFragment_MembersInjector.injectPresenterProvider(instance, mainPagePresenterProvider);
      MainPageFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      MainPageFragment_MembersInjector.injectAddressUtils(instance, (AddressUtils) singletonC.addressUtilsProvider.get());
      MainPageFragment_MembersInjector.injectUserUtils(instance, (UserUtils) singletonC.userUtilsProvider.get());
      // Static barcode scanner factory; SearchFragment gets its own request from the same factory.
      MainPageFragment_MembersInjector.injectScannerBarcode(instance, AppModule_BarcodeScannerFactory.barcodeScanner());
      MainPageFragment_MembersInjector.injectPrefs(instance, (PreferencesApi) singletonC.preferencesProvider.get());
      // Static deep link holder factory, also used by the profile, cart and full-screen paths.
      MainPageFragment_MembersInjector.injectDeepLinkHolderApi(instance, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return instance;
    }

    public final AddressDetailDialogFragment injectAddressDetailDialogFragment2(
        AddressDetailDialogFragment instance) {
      AddressDetailDialogFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      // Cached selected address flow, the same object checkoutViewModel and the selected address
      // data source hold.
      AddressDetailDialogFragment_MembersInjector.injectSelectedUserAddressFlow(instance, (MutableStateFlow) singletonC.provideSelectedUserAddressFlowProvider.get());
      // Cached saved address list flow shared with the saved address data source.
      AddressDetailDialogFragment_MembersInjector.injectSavedUserAddressFlow(instance, (MutableSharedFlow) singletonC.provideSavedUserAddressFlowProvider.get());
      return instance;
    }

    /**
     * Only this fragment's own injector runs; no base fragment members are set.
     */
    public final AddressFragment injectAddressFragment2(AddressFragment instance) {
      AddressFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      AddressFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      AddressFragment_MembersInjector.injectAddressUtils(instance, (AddressUtils) singletonC.addressUtilsProvider.get());
      return instance;
    }

    public final MapFragment injectMapFragment2(MapFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Calls receiveMethodNavigator() directly, so each MapFragment gets a new navigation object.
      MapFragment_MembersInjector.injectAddressNavigator(instance, singletonC.receiveMethodNavigator());
      // A new holder per injection, over the cached command buffer.
      MapFragment_MembersInjector.injectNavigationHolder(instance, singletonC.navigatorHolder());
      return instance;
    }

    public final NpsFragment injectNpsFragment2(NpsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final OrderCancellationReasonFragment injectOrderCancellationReasonFragment2(
        OrderCancellationReasonFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final OrderDetailsFragment injectOrderDetailsFragment2(OrderDetailsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final RateOrderBadReviewFragment injectRateOrderBadReviewFragment2(
        RateOrderBadReviewFragment instance) {
      // Gets the static analytics, unlike the two rate-order fragments that get a new
      // AnalyticsRateOrderImpl.
      RateOrderBadReviewFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      return instance;
    }

    public final RateOrderDialogFragment injectRateOrderDialogFragment2(RateOrderDialogFragment instance) {
      // New analytics object per injection.
      RateOrderDialogFragment_MembersInjector.injectAnalytics(instance, singletonC.analyticsRateOrderImpl());
      return instance;
    }

    public final RateOrderFragment injectRateOrderFragment2(RateOrderFragment instance) {
      // New analytics object per injection, separate from the dialog's.
      RateOrderFragment_MembersInjector.injectAnalytics(instance, singletonC.analyticsRateOrderImpl());
      return instance;
    }

    public final OrderHistoryFragment injectOrderHistoryFragment2(OrderHistoryFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return fragment;
    }

    public final PaymentMethodsFragment injectPaymentMethodsFragment2(PaymentMethodsFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return fragment;
    }

    public final RecipeBuyFragment injectRecipeBuyFragment2(RecipeBuyFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      RecipeBuyFragment_MembersInjector.injectCartUtils(fragment, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      return fragment;
    }

    public final ReplacementActionsFragment injectReplacementActionsFragment2(ReplacementActionsFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return fragment;
    }

    public final SearchFragment injectSearchFragment2(SearchFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Static barcode scanner, as in MainPageFragment.
      SearchFragment_MembersInjector.injectScannerBarcode(fragment, AppModule_BarcodeScannerFactory.barcodeScanner());
      return fragment;
    }

    public final AddressDeliveryDialogFragment injectAddressDeliveryDialogFragment2(AddressDeliveryDialogFragment fragment) {
      AddressDeliveryDialogFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      // The platform Router, set through this dialog's own injector, not BaseFragment's.
      AddressDeliveryDialogFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return fragment;
    }

    public final PaymentOnboardingBottomSheetFragment injectPaymentOnboardingBottomSheetFragment2(PaymentOnboardingBottomSheetFragment fragment) {
      // Only analytics is set for this bottom sheet.
      PaymentOnboardingBottomSheetFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      return fragment;
    }

    public final ShoppingCartFragment injectShoppingCartFragment2(ShoppingCartFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Receives CartUtils directly rather than ICartUtils.
      ShoppingCartFragment_MembersInjector.injectCartUtils(fragment, (CartUtils) singletonC.cartUtilsImpl$cart_releaseProvider.get());
      ShoppingCartFragment_MembersInjector.injectUserUtils(fragment, (UserUtils) singletonC.userUtilsProvider.get());
      ShoppingCartFragment_MembersInjector.injectAddressUtils(fragment, (AddressUtils) singletonC.addressUtilsProvider.get());
      ShoppingCartFragment_MembersInjector.injectDeepLinkHolderApi(fragment, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return fragment;
    }

    /**
     * Same five base members as the concrete fragments above.
     */
    public final BaseFragment injectBaseFragment2(BaseFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return fragment;
    }

    /**
     * Only the monitoring member is set.
     */
    public final MvpAppCompatFragment injectMvpAppCompatFragment2(MvpAppCompatFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      return fragment;
    }

    /**
     * Supports only id 0; any other id raises AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final FragmentCImpl fragmentCImpl;

      public final int id;

      public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) fragmentCImpl.mainPagePresenter();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity-level component: handles injection for five activity types, one of which takes no
  // members, builds view model factory inputs and creates fragment builders.
  public static final class ActivityCImpl extends LentaApplication_HiltComponents.ActivityC {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * FullScreenActivity has no members to inject.
     */
    @Override
    public void injectFullScreenActivity(FullScreenActivity fullScreenActivity) {
    }

    @Override
    public void injectInitializationActivity(InitializationActivity initializationActivity) {
      injectInitializationActivity2(initializationActivity);
    }

    @Override
    public void injectTabSurfingActivity(TabSurfingActivity tabSurfingActivity) {
      injectTabSurfingActivity2(tabSurfingActivity);
    }

    @Override
    public void injectAuthorizationActivity(AuthorizationActivity authorizationActivity) {
      injectAuthorizationActivity2(authorizationActivity);
    }

    @Override
    public void injectAppUpdateActivity(AppUpdateActivity appUpdateActivity) {
      injectAppUpdateActivity2(appUpdateActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory per call from the Application, the key set and a fresh
      // ViewModelCBuilder; a ViewModelCImpl exists only once that builder's build() runs.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @SuppressWarnings("unchecked")
    public Set<String> getViewModelKeys() {
      // Thirty-three keys, matching the thirty-three entries of getHiltViewModelMap; a new view
      // model must be added to both.
      return ImmutableSet.<String>of(AboutAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AdminMessagesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthorizedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BigLentaAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmDeveloperAccessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeliveryTimeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeveloperViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FullScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessagesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NpsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflineFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentOnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PromoActionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RateOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReplacementActionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TipsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserPhoneConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes all three components so fragments can reach bindings at every level.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    public final IntervalsUseCase intervalsUseCase() {
      // New per call; TabSurfingActivity injection is its only caller.
      return new IntervalsUseCase(AppModule_BackendApiFactory.backendApi(), (ResourceAssistant) singletonC.resourcesProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
    }

    public final NotFirstUpdateUseCase notFirstUpdateUseCase() {
      // Each of the four update use cases gets its own new AppVersionUpdateRepositoryImpl.
      return new NotFirstUpdateUseCase(singletonC.appVersionUpdateRepositoryImpl());
    }

    public final GetLastDownloadIdUseCase getLastDownloadIdUseCase() {
      return new GetLastDownloadIdUseCase(singletonC.appVersionUpdateRepositoryImpl());
    }

    public final SetKeyLastDownloadUseCase setKeyLastDownloadUseCase() {
      return new SetKeyLastDownloadUseCase(singletonC.appVersionUpdateRepositoryImpl());
    }

    public final IsFirstUpdateUseCase isFirstUpdateUseCase() {
      return new IsFirstUpdateUseCase(singletonC.appVersionUpdateRepositoryImpl());
    }

    public final AppUpdateViewModelFactory appUpdateViewModelFactory(UpdateInfo updateInfo) {
      // Assisted creation: updateInfo comes from the caller, the rest from the graph.
      // DownloadManager, Resources and the four use cases are requested anew for each factory;
      // only the update Router is cached.
      return new AppUpdateViewModelFactory(singletonC.downloadManager(), notFirstUpdateUseCase(), getLastDownloadIdUseCase(), setKeyLastDownloadUseCase(), isFirstUpdateUseCase(), singletonC.resources(), (Router) singletonC.bindRouterProvider.get(), updateInfo);
    }

    public final AppUpdateViewModelFactory.Factory appUpdateViewModelFactoryFactory() {
      // The returned Factory calls back into this ActivityCImpl, so each create() builds a full
      // AppUpdateViewModelFactory for that UpdateInfo.
      return new AppUpdateViewModelFactory.Factory() {
        @Override
        public AppUpdateViewModelFactory create(UpdateInfo updateInfo) {
          // activityCImpl is this component, reached through its self-reference field from the
          // anonymous class.
          return activityCImpl.appUpdateViewModelFactory(updateInfo);
        }
      };
    }

    public final InitializationActivity injectInitializationActivity2(
        InitializationActivity instance) {
      InitializationActivity_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      return instance;
    }

    /**
     * Nine members through BaseActivity's injector, then this activity's own navigation holder.
     */
    public final TabSurfingActivity injectTabSurfingActivity2(TabSurfingActivity instance) {
      BaseActivity_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      BaseActivity_MembersInjector.injectUserUtils(instance, (UserUtils) singletonC.userUtilsProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      // The ru.lorrator Navigator, not a platform one.
      BaseActivity_MembersInjector.injectNavigator(instance, (Navigator) singletonC.navigatorProvider.get());
      BaseActivity_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseActivity_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      // A new IntervalsUseCase per injection over cached resources and ICartUtils.
      BaseActivity_MembersInjector.injectIntervalUseCase(instance, intervalsUseCase());
      BaseActivity_MembersInjector.injectPrefSecurity(instance, (PreferencesSecApi) singletonC.preferencesSecApiProvider.get());
      // The cast must be to com.torletor.platform.navigation.Router, not to the imported update
      // Router. The two names clash in this file.
      BaseActivity_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // A new holder per injection over the cached command buffer.
      TabSurfingActivity_MembersInjector.injectNavigationHolder(instance, singletonC.navigatorHolder());
      return instance;
    }

    /**
     * Router, navigation holder and ActivityNavigator; the holder and Router share the one command
     * buffer.
     */
    public final AuthorizationActivity injectAuthorizationActivity2(AuthorizationActivity instance) {
      AuthorizationActivity_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      AuthorizationActivity_MembersInjector.injectNavigationHolder(instance, singletonC.navigatorHolder());
      AuthorizationActivity_MembersInjector.injectAuthNavigator(instance, (ActivityNavigator) singletonC.provideAuthNavigatorProvider.get());
      return instance;
    }

    public final AppUpdateActivity injectAppUpdateActivity2(AppUpdateActivity instance) {
      // Receives a factory of factories, so the activity picks the UpdateInfo later.
      AppUpdateActivity_MembersInjector.injectViewModelFactory(instance, appUpdateViewModelFactoryFactory());
      return instance;
    }
  }

  /**
   * View-model component built with a SavedStateHandle. Methods named after a type build a new
   * object on each call unless they read from a provider field.
   */
  // Builds screen view models from the shared singleton dependencies.
  public static final class ViewModelCImpl extends LentaApplication_HiltComponents.ViewModelC {
    /**
     * Self reference handed to this component's SwitchingProviders, which call its builder
     * methods.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Provider<AboutAppViewModel> aboutAppViewModelProvider;

    public Provider<AdminMessagesViewModel> adminMessagesViewModelProvider;

    public Provider<AuthorizationViewModel> authorizationViewModelProvider;

    public Provider<AuthorizedUserProfileViewModel> authorizedUserProfileViewModelProvider;

    /**
     * Cached per ViewModelCImpl (id 5); the replacement use cases built for the base activity,
     * checkout and order details view models share it.
     */
    public Provider<ReplacementActionsRepository> repositoryProvider;

    /**
     * Holds ru.lorrator.cart.data.CartRepository from CartModule_ProvideFaqRepositoryFactory (id
     * 6), read by getCartUseCase; the FAQ repository is provideFaqRepositoryProvider2.
     */
    public Provider<ru.lorrator.cart.data.CartRepository> provideFaqRepositoryProvider;

    public Provider<BaseActivityViewModel> baseActivityViewModelProvider;

    public Provider<BaseFragmentViewModel> baseFragmentViewModelProvider;

    public Provider<BigLentaAuthViewModel> bigLentaAuthViewModelProvider;

    /**
     * Cached chat repository (id 10), shared by the chat, messages and offline form view models of
     * one component.
     */
    public Provider<ChatRepository> provideChatRepositoryProvider;

    public Provider<ChatViewModel> chatViewModelProvider;

    /**
     * Cached payment repository (id 12), shared by InitBindCardUsecase and the three payment use
     * cases.
     */
    public Provider<PaymentRepository> providePaymentRepositoryProvider;

    public Provider<CheckoutViewModel> checkoutViewModelProvider;

    public Provider<ConfirmDeveloperAccessViewModel> confirmDeveloperAccessViewModelProvider;

    public Provider<DeliveryTimeViewModel> deliveryTimeViewModelProvider;

    public Provider<DeveloperViewModel> developerViewModelProvider;

    public Provider<EditProfileViewModel> editProfileViewModelProvider;

    /**
     * Cached FAQ repository (id 19), read by the load FAQ use case.
     */
    public Provider<FaqRepository> provideFaqRepositoryProvider2;

    /**
     * Cached load FAQ use case (id 18), read by faqViewModel.
     */
    public Provider<UseCaseWithParam<FaqRequestParam, Faq>> provideLoadFaqUseCaseProvider;

    public Provider<FaqViewModel> faqViewModelProvider;

    public Provider<FullScreenViewModel> fullScreenViewModelProvider;

    public Provider<LoyaltyProgramViewModel> loyaltyProgramViewModelProvider;

    public Provider<MessagesViewModel> messagesViewModelProvider;

    public Provider<NpsViewModel> npsViewModelProvider;

    public Provider<OfflineFormViewModel> offlineFormViewModelProvider;

    /**
     * Cached order limit repository (id 26), shared by the cancel-limit use cases of the order
     * view models.
     */
    public Provider<OrderLimitRepository> provideOrderLimitRepositoryProvider;

    /**
     * Cached order repository (id 27), read by editOrderInfoUsecase.
     */
    public Provider<OrderRepository> provideOrderRepositoryProvider;

    public Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    public Provider<OrderStatusViewModel> orderStatusViewModelProvider;

    public Provider<OrderSuccessViewModel> orderSuccessViewModelProvider;

    public Provider<OrdersViewModel> ordersViewModelProvider;

    public Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    public Provider<PaymentOnboardingViewModel> paymentOnboardingViewModelProvider;

    /**
     * Cached bind card use case (id 34); one SDKCore request happens when it is first built.
     */
    public Provider<UseCaseWithParam<BindCardParam, String>> provideBindCardUsecaseProvider;

    public Provider<UseCaseWithParam<InitBindCardParam, InitBindCardResult>> provideCreatePaymentUsecaseProvider;

    public Provider<UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData>> provideDefaultPaymentTypeUsecaseProvider;

    public Provider<PaymentViewModel> paymentViewModelProvider;

    public Provider<PromoActionViewModel> promoActionViewModelProvider;

    public Provider<RateOrderViewModel> rateOrderViewModelProvider;

    public Provider<ReplacementActionsViewModel> replacementActionsViewModelProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<ShoppingCartViewModel> shoppingCartViewModelProvider;

    public Provider<TipsViewModel> tipsViewModelProvider;

    public Provider<UserPhoneConfirmationViewModel> userPhoneConfirmationViewModelProvider;

    private ViewModelCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Parents are stored first because the SwitchingProviders made in initialize keep
      // viewModelCImpl and call back into it.
      initialize(savedStateHandleParam);

    }

    /**
     * Id 5; cached through repositoryProvider.
     */
    public final ReplacementActionsRepository replacementActionsRepository() {
      return ReplacementsModule_RepositoryFactory.repository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * New per call; authorizationViewModel is its only caller. The user repository comes from the
     * root cache.
     */
    public final ResolveUserUsecase resolveUserUsecase() {
      return new ResolveUserUsecase((UserRepository) singletonC.provideUserRepositoryProvider.get(), (UserUtils) singletonC.userUtilsProvider.get(), (PreferencesApi) singletonC.preferencesProvider.get(), (AddressUtils) singletonC.addressUtilsProvider.get(), AppModule_BackendApiFactory.backendApi(), (Context) singletonC.provideApplicationContextProvider.get());
    }

    /**
     * New per call, built from static factories and the ApplicationContextModule context.
     */
    public final AdminMessagesViewModel adminMessagesViewModel() {
      return new AdminMessagesViewModel(AppModule_BackendApiFactory.backendApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), AppModule_AnalyticsFactory.analytics(), AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
    }

    /**
     * New per call over the cached replacement repository.
     */
    public final GetReplacementActionsUseCase getReplacementActionsUseCase() {
      return new GetReplacementActionsUseCase(repositoryProvider.get(), (ResourceAssistant) singletonC.resourcesProvider.get());
    }

    /**
     * Id 6; cached through provideFaqRepositoryProvider.
     */
    public final ru.lorrator.cart.data.CartRepository cartRepository() {
      return CartModule_ProvideFaqRepositoryFactory.provideFaqRepository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * New per call over the cached cart data repository and ICartUtils.
     */
    public final GetCartUseCase getCartUseCase() {
      return new GetCartUseCase(provideFaqRepositoryProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
    }

    /**
     * New per call; baseActivityViewModel is its only caller.
     */
    public final HelpdeskEddyRepository helpdeskEddyRepository() {
      return new HelpdeskEddyRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final AboutAppViewModel aboutAppViewModel() {
      return new AboutAppViewModel((PreferencesSecApi) singletonC.preferencesSecApiProvider.get());
    }

    /**
     * Combines cached network storage with a new ResolveUserUsecase.
     */
    public final AuthorizationViewModel authorizationViewModel() {
      return new AuthorizationViewModel((NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get(), resolveUserUsecase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final AuthorizedUserProfileViewModel authorizedUserProfileViewModel() {
      return new AuthorizedUserProfileViewModel(AppModule_BackendApiFactory.backendApi(), (PreferencesApi) singletonC.preferencesProvider.get(), (PreferencesSecApi) singletonC.preferencesSecApiProvider.get(), (UserUtils) singletonC.userUtilsProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get(), AppModule_AnalyticsFactory.analytics(), (SavedAddressDataSource) singletonC.provideSavedAddressSourceProvider.get());
    }

    /**
     * Ten inputs; the raw cast hands over the same cached auth flow that authStatusDataSource
     * wraps.
     */
    public final BaseActivityViewModel baseActivityViewModel() {
      return new BaseActivityViewModel(getReplacementActionsUseCase(), AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), (UserUtils) singletonC.userUtilsProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get(), (PreferencesSecApi) singletonC.preferencesSecApiProvider.get(), getCartUseCase(), (Cache) singletonC.cacheProvider.get(), helpdeskEddyRepository(), (MutableStateFlow) singletonC.provideAuthFlowProvider.get());
    }

    /**
     * Gets a new Over18Confirmation and through it a new CartItemModifyUseCase.
     */
    public final BaseFragmentViewModel baseFragmentViewModel() {
      return new BaseFragmentViewModel(singletonC.over18Confirmation());
    }

    public final BigLentaAuthViewModel bigLentaAuthViewModel() {
      return new BigLentaAuthViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    /**
     * Id 10; built from the ApplicationContextModule context, cached ServerManager and
     * preferences.
     */
    public final ChatRepository chatRepository() {
      return ChatModule_ProvideChatRepositoryFactory.provideChatRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (ServerManager) singletonC.serverManagerProvider.get(), (PreferencesApi) singletonC.preferencesProvider.get());
    }

    /**
     * Reads the cached chat repository and a new PreferencesComposite.
     */
    public final ChatViewModel chatViewModel() {
      return new ChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), provideChatRepositoryProvider.get(), singletonC.preferencesComposite(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring());
    }

    /**
     * New per call; checkout, order and payment view models each get their own.
     */
    public final PaymentsInteractor paymentsInteractor() {
      return new PaymentsInteractor(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), AppModule_MonitoringFactory.monitoring());
    }

    public final PaymentRepository paymentRepository() {
      return PaymentModule_ProvidePaymentRepositoryFactory.providePaymentRepository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * New per call over the cached payment repository.
     */
    public final InitBindCardUsecase initBindCardUsecase() {
      return new InitBindCardUsecase(providePaymentRepositoryProvider.get(), AppModule_MonitoringFactory.monitoring());
    }

    /**
     * Requests its own promocode repository from the root.
     */
    public final ApplyPromocodeUsecase applyPromocodeUsecase() {
      return new ApplyPromocodeUsecase(AppModule_AnalyticsFactory.analytics(), singletonC.promocodeRepository());
    }

    /**
     * Requests its own promocode repository, separate from the apply use case's.
     */
    public final ClearPromocodeUsecase clearPromocodeUsecase() {
      return new ClearPromocodeUsecase(singletonC.promocodeRepository());
    }

    public final IntervalsUseCase intervalsUseCase() {
      return new IntervalsUseCase(AppModule_BackendApiFactory.backendApi(), (ResourceAssistant) singletonC.resourcesProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
    }

    /**
     * Unscoped; the three loyalty use cases each request their own.
     */
    public final LoyaltyPointsRepository loyaltyPointsRepository() {
      return LoyaltyPointsModule_ProvideLoyaltyPointsRepositoryFactory.provideLoyaltyPointsRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final LoyaltyGetAppliablePointsUsecase loyaltyGetAppliablePointsUsecase() {
      return new LoyaltyGetAppliablePointsUsecase(loyaltyPointsRepository());
    }

    public final ApplyLoayltyPointsUsecase applyLoayltyPointsUsecase() {
      return new ApplyLoayltyPointsUsecase(loyaltyPointsRepository());
    }

    public final CancelLoyaltyPointsUsecase cancelLoyaltyPointsUsecase() {
      return new CancelLoyaltyPointsUsecase(loyaltyPointsRepository());
    }

    /**
     * Eighteen inputs. One call builds three loyalty repository requests and two promocode
     * repository requests plus new use cases, while the replacement, cart and payment repositories
     * come from this component's cache.
     */
    public final CheckoutViewModel checkoutViewModel() {
      return new CheckoutViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring(), AppModule_AnalyticsFactory.analytics(), paymentsInteractor(), initBindCardUsecase(), getReplacementActionsUseCase(), applyPromocodeUsecase(), clearPromocodeUsecase(), getCartUseCase(), intervalsUseCase(), loyaltyGetAppliablePointsUsecase(), applyLoayltyPointsUsecase(), cancelLoyaltyPointsUsecase(), singletonC.addressUtilsProvider.get(), singletonC.provideSelectedUserAddressFlowProvider.get(), singletonC.userUtilsProvider.get(), singletonC.preferencesProvider.get());
    }

    /**
     * Reads cached PreferencesSecApi and ResourceAssistant from the root.
     */
    public final ConfirmDeveloperAccessViewModel confirmDeveloperAccessViewModel() {
      return new ConfirmDeveloperAccessViewModel(singletonC.preferencesSecApiProvider.get(), singletonC.resourcesProvider.get());
    }

    public final DeliveryTimeViewModel deliveryTimeViewModel() {
      return new DeliveryTimeViewModel(singletonC.cartUtils$cart_releaseProvider.get(), AppModule_AnalyticsFactory.analytics());
    }

    /**
     * New per call over the cached toggle API.
     */
    public final DeveloperFeaturesProvider developerFeaturesProvider() {
      return new DeveloperFeaturesProvider(singletonC.preferenceToggleApiProvider.get());
    }

    public final DeveloperViewModel developerViewModel() {
      return new DeveloperViewModel(developerFeaturesProvider());
    }

    public final EditProfileViewModel editProfileViewModel() {
      return new EditProfileViewModel(AppModule_BackendApiFactory.backendApi());
    }

    public final FaqRepository faqRepository() {
      return FaqModule_ProvideFaqRepositoryFactory.provideFaqRepository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * Id 18; reads the cached FAQ repository.
     */
    public final UseCaseWithParam<FaqRequestParam, Faq> useCaseWithParamOfFaqRequestParamAndFaq() {
      return FaqModule_ProvideLoadFaqUseCaseFactory.provideLoadFaqUseCase(provideFaqRepositoryProvider2.get());
    }

    /**
     * Reads the cached load FAQ use case, so FAQ view models of one component share it.
     */
    public final FaqViewModel faqViewModel() {
      return new FaqViewModel(provideLoadFaqUseCaseProvider.get());
    }

    public final FullScreenViewModel fullScreenViewModel() {
      return new FullScreenViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
    }

    /**
     * Gets a new CartItemModifyUseCase from the root.
     */
    public final LoyaltyProgramViewModel loyaltyProgramViewModel() {
      return new LoyaltyProgramViewModel(AppModule_BackendApiFactory.backendApi(), singletonC.cartItemModifyUseCase());
    }

    /**
     * Shares the cached chat repository with ChatViewModel.
     */
    public final MessagesViewModel messagesViewModel() {
      return new MessagesViewModel(provideChatRepositoryProvider.get());
    }

    public final NpsViewModel npsViewModel() {
      return new NpsViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    public final OfflineFormViewModel offlineFormViewModel() {
      return new OfflineFormViewModel(provideChatRepositoryProvider.get());
    }

    /**
     * New per call; order details, status, success and list view models each get their own.
     */
    public final CartFromOrderAddUseCase cartFromOrderAddUseCase() {
      return new CartFromOrderAddUseCase(AppModule_BackendApiFactory.backendApi(), singletonC.cartUtils$cart_releaseProvider.get());
    }

    public final OrderLimitRepository orderLimitRepository() {
      return OrderModule_ProvideOrderLimitRepositoryFactory.provideOrderLimitRepository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * New per call over the cached order limit repository.
     */
    public final OrderEditableCancelLimitUseCase orderEditableCancelLimitUseCase() {
      return new OrderEditableCancelLimitUseCase(provideOrderLimitRepositoryProvider.get());
    }

    public final OrderRepository orderRepository() {
      return OrderDetailsModule_ProvideOrderRepositoryFactory.provideOrderRepository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * New per call over the cached order repository, resources and static analytics.
     */
    public final EditOrderInfoUsecase editOrderInfoUsecase() {
      return new EditOrderInfoUsecase(provideOrderRepositoryProvider.get(), singletonC.resourcesProvider.get(), AppModule_AnalyticsFactory.analytics());
    }

    /**
     * Fourteen inputs; the limit and order repositories come from this component's cache.
     */
    public final OrderDetailsViewModel orderDetailsViewModel() {
      return new OrderDetailsViewModel(paymentsInteractor(), AppModule_BackendApiFactory.backendApi(), initBindCardUsecase(), singletonC.cartUtils$cart_releaseProvider.get(), cartFromOrderAddUseCase(), AppModule_MonitoringFactory.monitoring(), AppModule_AnalyticsFactory.analytics(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), orderEditableCancelLimitUseCase(), singletonC.resourcesProvider.get(), getReplacementActionsUseCase(), editOrderInfoUsecase(), intervalsUseCase(), singletonC.addressUtilsProvider.get());
    }

    /**
     * Its first ten arguments match orderDetailsViewModel's in the same order.
     */
    public final OrderStatusViewModel orderStatusViewModel() {
      return new OrderStatusViewModel(paymentsInteractor(), AppModule_BackendApiFactory.backendApi(), initBindCardUsecase(), singletonC.cartUtils$cart_releaseProvider.get(), cartFromOrderAddUseCase(), AppModule_MonitoringFactory.monitoring(), AppModule_AnalyticsFactory.analytics(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), orderEditableCancelLimitUseCase(), singletonC.resourcesProvider.get());
    }

    /**
     * New per call over its own OrderSuccessRepositoryImpl.
     */
    public final GetVisibilityOrderEditHintUseCase getVisibilityOrderEditHintUseCase() {
      return new GetVisibilityOrderEditHintUseCase(singletonC.orderSuccessRepositoryImpl());
    }

    public final SetVisibilityOrderEditHintUseCase setVisibilityOrderEditHintUseCase() {
      return new SetVisibilityOrderEditHintUseCase(singletonC.orderSuccessRepositoryImpl());
    }

    /**
     * Ten inputs; the two visibility use cases hold separate repositories over the same persistent
     * settings.
     */
    public final OrderSuccessViewModel orderSuccessViewModel() {
      return new OrderSuccessViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), paymentsInteractor(), initBindCardUsecase(), cartFromOrderAddUseCase(), getVisibilityOrderEditHintUseCase(), setVisibilityOrderEditHintUseCase(), singletonC.cartUtils$cart_releaseProvider.get(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring(), singletonC.analyticsOrderEditHintImpl());
    }

    public final OrdersViewModel ordersViewModel() {
      return new OrdersViewModel(cartFromOrderAddUseCase(), singletonC.cartUtils$cart_releaseProvider.get(), AppModule_AnalyticsFactory.analytics(), AppModule_BackendApiFactory.backendApi());
    }

    public final PaymentMethodsViewModel paymentMethodsViewModel() {
      return new PaymentMethodsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), initBindCardUsecase(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring());
    }

    /**
     * Cached context and the cached payment onboarding flow shared with CheckoutFragment.
     */
    public final PaymentOnboardingViewModel paymentOnboardingViewModel() {
      return new PaymentOnboardingViewModel(singletonC.provideApplicationContextProvider.get(), singletonC.providePaymentOnboardingFlowProvider.get());
    }

    /**
     * Unscoped; paymentViewModel is its only caller, alongside the other four validator methods.
     */
    public final CardNumberValidator cardNumberValidator() {
      return PaymentModule_CardNumberValidatorFactory.cardNumberValidator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final CardHolderValidator cardHolderValidator() {
      return PaymentModule_CardOwnerValidatorFactory.cardOwnerValidator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final CardExpiryValidator cardExpiryValidator() {
      return PaymentModule_CardExpiryValidatorFactory.cardExpiryValidator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final CardCodeValidator cardCodeValidator() {
      return PaymentModule_CardCodeValidatorFactory.cardCodeValidator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final PubKeyValidator pubKeyValidator() {
      return PaymentModule_PubKeyValidatorFactory.pubKeyValidator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    /**
     * Unscoped; the bind card use case is its only caller, and that use case is cached.
     */
    public final SDKCore sDKCore() {
      return PaymentModule_PaymentSdkFactory.paymentSdk(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    /**
     * Id 34; reads the cached payment repository.
     */
    public final UseCaseWithParam<BindCardParam, String> useCaseWithParamOfBindCardParamAndString() {
      return PaymentModule_ProvideBindCardUsecaseFactory.provideBindCardUsecase(providePaymentRepositoryProvider.get(), AppModule_MonitoringFactory.monitoring(), sDKCore(), AppModule_AnalyticsFactory.analytics());
    }

    public final UseCaseWithParam<InitBindCardParam, InitBindCardResult> useCaseWithParamOfInitBindCardParamAndInitBindCardResult(
        ) {
      return PaymentModule_ProvideCreatePaymentUsecaseFactory.provideCreatePaymentUsecase(providePaymentRepositoryProvider.get(), AppModule_MonitoringFactory.monitoring());
    }

    public final UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData> useCaseWithParamOfDefaultPaymentTypeParamAndPaymentTypeData(
        ) {
      return PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory.provideDefaultPaymentTypeUsecase(providePaymentRepositoryProvider.get());
    }

    /**
     * New per call; paymentViewModel is its only caller.
     */
    public final CameraPermissionNotGrantedUseCase cameraPermissionNotGrantedUseCase() {
      return new CameraPermissionNotGrantedUseCase(singletonC.navigatorProvider.get(), singletonC.providePersistentSettingManagerProvider.get());
    }

    /**
     * Fifteen inputs; the three payment use cases come from this component's cache, the validators
     * and interactor are new.
     */
    public final PaymentViewModel paymentViewModel() {
      return new PaymentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), cardNumberValidator(), cardHolderValidator(), cardExpiryValidator(), cardCodeValidator(), pubKeyValidator(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring(), singletonC.userUtilsProvider.get(), provideBindCardUsecaseProvider.get(), provideCreatePaymentUsecaseProvider.get(), provideDefaultPaymentTypeUsecaseProvider.get(), paymentsInteractor(), AppModule_AnalyticsFactory.analytics(), cameraPermissionNotGrantedUseCase());
    }

    public final PromoActionViewModel promoActionViewModel() {
      return new PromoActionViewModel(AppModule_AnalyticsFactory.analytics(), singletonC.cartUtils$cart_releaseProvider.get(), singletonC.preferencesProvider.get());
    }

    public final RateOrderViewModel rateOrderViewModel() {
      return new RateOrderViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), AppModule_BackendApiFactory.backendApi());
    }

    public final ReplacementActionsViewModel replacementActionsViewModel() {
      return new ReplacementActionsViewModel(AppModule_AnalyticsFactory.analytics());
    }

    /**
     * Application and Context both come straight from ApplicationContextModule.
     */
    public final SearchViewModel searchViewModel() {
      return new SearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), AppModule_BackendApiFactory.backendApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    /**
     * Reads CartUtils, the cart repository and the modify and delete flows from the root cache,
     * the same objects cartRepository holds.
     */
    public final ShoppingCartViewModel shoppingCartViewModel() {
      return new ShoppingCartViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), applyPromocodeUsecase(), getCartUseCase(), intervalsUseCase(), AppModule_MonitoringFactory.monitoring(), singletonC.cartUtilsImpl$cart_releaseProvider.get(), AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), singletonC.addressUtilsProvider.get(), singletonC.preferencesProvider.get(), singletonC.provideCartRepositoryProvider.get(), singletonC.provideModifyFlowProvider.get(), singletonC.provideDeleteFlowProvider.get(), CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(singletonC.cartModule));
    }

    public final TipsViewModel tipsViewModel() {
      return new TipsViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    public final UserPhoneConfirmationViewModel userPhoneConfirmationViewModel() {
      return new UserPhoneConfirmationViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    // Scoped repositories and use cases are wrapped in DoubleCheck so each is created only once.
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam) {
      // View model providers are left unwrapped, so each get() builds a new view model.
      this.aboutAppViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.adminMessagesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.authorizationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.authorizedUserProfileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      // Repository providers use DoubleCheck; ids are assigned out of numeric order, but each must
      // match its case in SwitchingProvider.get().
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5));
      this.provideFaqRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6));
      this.baseActivityViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.baseFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.bigLentaAuthViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.provideChatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10));
      this.chatViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.providePaymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12));
      this.checkoutViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.confirmDeveloperAccessViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.deliveryTimeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.developerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.provideFaqRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19));
      this.provideLoadFaqUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18));
      this.faqViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.fullScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.loyaltyProgramViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.messagesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.npsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.offlineFormViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.provideOrderLimitRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26));
      this.provideOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27));
      this.orderDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.orderStatusViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.orderSuccessViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.ordersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.paymentMethodsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.paymentOnboardingViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
      this.provideBindCardUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34));
      this.provideCreatePaymentUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35));
      this.provideDefaultPaymentTypeUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 36));
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
      this.promoActionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
      this.rateOrderViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
      this.replacementActionsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
      this.shoppingCartViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
      this.tipsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
      this.userPhoneConfirmationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names as strings, so moving or renaming a view model needs
      // this key and getViewModelKeys changed. builderWithExpectedSize(33) only sizes the builder;
      // build() throws IllegalArgumentException on a duplicate key.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(33).put("ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel", ((Provider) (aboutAppViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel", ((Provider) (adminMessagesViewModelProvider))).put("ru.torletor.lentochka.presentation.auth.AuthorizationViewModel", ((Provider) (authorizationViewModelProvider))).put("ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel", ((Provider) (authorizedUserProfileViewModelProvider))).put("ru.torletor.lentochka.activity.BaseActivityViewModel", ((Provider) (baseActivityViewModelProvider))).put("ru.lorrator.core.base.BaseFragmentViewModel", ((Provider) (baseFragmentViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel", ((Provider) (bigLentaAuthViewModelProvider))).put("ru.torletor.chat_gui.chat.ChatViewModel", ((Provider) (chatViewModelProvider))).put("ru.torletor.lentochka.presentation.checkout.CheckoutViewModel", ((Provider) (checkoutViewModelProvider))).put("ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel", ((Provider) (confirmDeveloperAccessViewModelProvider))).put("ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel", ((Provider) (deliveryTimeViewModelProvider))).put("ru.torletor.lentochka.presentation.developer.DeveloperViewModel", ((Provider) (developerViewModelProvider))).put("ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel", ((Provider) (editProfileViewModelProvider))).put("ru.torletor.lentochka.faq.presentation.FaqViewModel", ((Provider) (faqViewModelProvider))).put("ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel", ((Provider) (fullScreenViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel", ((Provider) (loyaltyProgramViewModelProvider))).put("ru.torletor.chat_gui.chat.messages.MessagesViewModel", ((Provider) (messagesViewModelProvider))).put("ru.torletor.lentochka.presentation.nps.NpsViewModel", ((Provider) (npsViewModelProvider))).put("ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel", ((Provider) (offlineFormViewModelProvider))).put("ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel", ((Provider) (orderDetailsViewModelProvider))).put("ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel", ((Provider) (orderStatusViewModelProvider))).put("ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel", ((Provider) (orderSuccessViewModelProvider))).put("ru.torletor.lentochka.presentation.orderlist.OrdersViewModel", ((Provider) (ordersViewModelProvider))).put("ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel", ((Provider) (paymentMethodsViewModelProvider))).put("ru.lorrator.cart.presentation.PaymentOnboardingViewModel", ((Provider) (paymentOnboardingViewModelProvider))).put("ru.torletor.lentochka.payment.presentation.PaymentViewModel", ((Provider) (paymentViewModelProvider))).put("ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel", ((Provider) (promoActionViewModelProvider))).put("ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel", ((Provider) (rateOrderViewModelProvider))).put("ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel", ((Provider) (replacementActionsViewModelProvider))).put("ru.torletor.lentochka.presentation.search.SearchViewModel", ((Provider) (searchViewModelProvider))).put("ru.lorrator.cart.presentation.ShoppingCartViewModel", ((Provider) (shoppingCartViewModelProvider))).put("ru.torletor.lentochka.presentation.order.TipsViewModel", ((Provider) (tipsViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel", ((Provider) (userPhoneConfirmationViewModelProvider))).build();
    }

    // The id selects which binding this provider supplies.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      /**
       * Keeps only this component and the id.
       */
      public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 43: thirty-three view models and eleven repositories or use cases; an unknown
        // id raises AssertionError.
        switch (id) {
          case 0:
          return (T) viewModelCImpl.aboutAppViewModel();

          case 1:
          return (T) viewModelCImpl.adminMessagesViewModel();

          case 2:
          return (T) viewModelCImpl.authorizationViewModel();

          case 3:
          return (T) viewModelCImpl.authorizedUserProfileViewModel();

          case 4:
          return (T) viewModelCImpl.baseActivityViewModel();

          case 5:
          // Ids such as 5 and 6 are repositories reached only through their DoubleCheck providers,
          // not through the view model map.
          return (T) viewModelCImpl.replacementActionsRepository();

          case 6:
          return (T) viewModelCImpl.cartRepository();

          case 7:
          return (T) viewModelCImpl.baseFragmentViewModel();

          case 8:
          return (T) viewModelCImpl.bigLentaAuthViewModel();

          case 9:
          return (T) viewModelCImpl.chatViewModel();

          case 10:
          return (T) viewModelCImpl.chatRepository();

          case 11:
          return (T) viewModelCImpl.checkoutViewModel();

          case 12:
          return (T) viewModelCImpl.paymentRepository();

          case 13:
          return (T) viewModelCImpl.confirmDeveloperAccessViewModel();

          case 14:
          return (T) viewModelCImpl.deliveryTimeViewModel();

          case 15:
          return (T) viewModelCImpl.developerViewModel();

          case 16:
          return (T) viewModelCImpl.editProfileViewModel();

          case 17:
          return (T) viewModelCImpl.faqViewModel();

          case 18:
          return (T) viewModelCImpl.useCaseWithParamOfFaqRequestParamAndFaq();

          case 19:
          return (T) viewModelCImpl.faqRepository();

          case 20:
          return (T) viewModelCImpl.fullScreenViewModel();

          case 21:
          return (T) viewModelCImpl.loyaltyProgramViewModel();

          case 22:
          return (T) viewModelCImpl.messagesViewModel();

          case 23:
          return (T) viewModelCImpl.npsViewModel();

          case 24:
          return (T) viewModelCImpl.offlineFormViewModel();

          case 25:
          return (T) viewModelCImpl.orderDetailsViewModel();

          case 26:
          return (T) viewModelCImpl.orderLimitRepository();

          case 27:
          return (T) viewModelCImpl.orderRepository();

          case 28:
          return (T) viewModelCImpl.orderStatusViewModel();

          case 29:
          return (T) viewModelCImpl.orderSuccessViewModel();

          case 30:
          return (T) viewModelCImpl.ordersViewModel();

          case 31:
          return (T) viewModelCImpl.paymentMethodsViewModel();

          case 32:
          return (T) viewModelCImpl.paymentOnboardingViewModel();

          case 33:
          return (T) viewModelCImpl.paymentViewModel();

          case 34:
          return (T) viewModelCImpl.useCaseWithParamOfBindCardParamAndString();

          case 35:
          return (T) viewModelCImpl.useCaseWithParamOfInitBindCardParamAndInitBindCardResult();

          case 36:
          return (T) viewModelCImpl.useCaseWithParamOfDefaultPaymentTypeParamAndPaymentTypeData();

          case 37:
          return (T) viewModelCImpl.promoActionViewModel();

          case 38:
          return (T) viewModelCImpl.rateOrderViewModel();

          case 39:
          return (T) viewModelCImpl.replacementActionsViewModel();

          case 40:
          return (T) viewModelCImpl.searchViewModel();

          case 41:
          return (T) viewModelCImpl.shoppingCartViewModel();

          case 42:
          return (T) viewModelCImpl.tipsViewModel();

          case 43:
          return (T) viewModelCImpl.userPhoneConfirmationViewModel();

          // Reached only with an id no field was given.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained-activity component: holds one ActivityRetainedLifecycle and creates activity
  // builders.
  public static final class ActivityRetainedCImpl extends LentaApplication_HiltComponents.ActivityRetainedC {
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      // Runs after singletonC is stored.
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck gives one lifecycle per retained component.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder carrying this component and the root.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle.
      return lifecycleProvider.get();
    }

    /**
     * Supports only id 0.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Cached by lifecycleProvider, so this runs once per retained component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component for PushMessagingService; it keeps only the root.
  public static final class ServiceCImpl extends LentaApplication_HiltComponents.ServiceC {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    private ServiceCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      // The Service argument is not stored; injection goes through injectPushMessagingService.
      this.singletonC = singletonC;


    }

    @Override
    public void injectPushMessagingService(PushMessagingService pushMessagingService) {
      // Delegates to injectPushMessagingService2.
      injectPushMessagingService2(pushMessagingService);
    }

    public final PushMessagingService injectPushMessagingService2(PushMessagingService instance) {
      // A new interactor per injection, over the ApplicationContextModule context.
      PushMessagingService_MembersInjector.injectPushNotificationInteractor(instance, pushNotificationInteractor());
      PushMessagingService_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      // A new PreferencesComposite for this service.
      PushMessagingService_MembersInjector.injectPrefs(instance, singletonC.preferencesComposite());
      PushMessagingService_MembersInjector.injectNetworkNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      PushMessagingService_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      PushMessagingService_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      // DoubleCheck.lazy over the unscoped provider: the service's Lazy builds the API at its
      // first get() and returns that object afterwards; another injection gets a separate Lazy.
      PushMessagingService_MembersInjector.injectLentaOldRestApi(instance, DoubleCheck.lazy(singletonC.provideOldRestApiProvider));
      // Same lazy pattern for the JRPC API.
      PushMessagingService_MembersInjector.injectLentaApi(instance, DoubleCheck.lazy(singletonC.provideLentaApiProvider));
      return instance;
    }

    public final PushNotificationInteractor pushNotificationInteractor() {
      // New per call; injectPushMessagingService2 is its only caller.
      return new PushNotificationInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }
  }

  // Root dispatcher: one class serves ids 0 to 69.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final int id;

    /**
     * Stores the root and the id; nothing is built until get().
     */
    public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    // Resolves the binding registered under this provider's index
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: the Router delegate wraps id 28, so its first get() lands here and calls
      // router(), which reads provideCommandBufferProvider and comes back here with id 29.
      switch (id) {
        case 0:
          // Id 0 starts the storage chain through ids 1 and 2.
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
          // Cases that call a module factory directly have no builder method on the root.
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
          // Ids 15 and 67 use new; their DoubleCheck wrappers make each a single instance.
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
          // Reads loggerModule, its only use.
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
          // Uses the ru.torletor AuthModule held in authModule2.
          return (T) AuthModule_ProvideAuthNavigatorFactory.provideAuthNavigator(singletonC.authModule2);
        case 31:
          // Static factory; navigatorProvider caches the result.
          return (T) AppModule_NavigatorFactory.navigator();
        case 32:
          return (T) ReceiveMethodModule_ProvideReceiveMethodNavigatorFactory.provideReceiveMethodNavigator(singletonC.receiveMethodModule);
        case 33:
          // Also from the ru.torletor AuthModule.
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
          // Static factory; provideTogglesRepositoryProvider caches the result.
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
        case 53:
          // Boxes the primitive result; the cached provider keeps the first value.
          return (T) Boolean.valueOf(AppModule.INSTANCE.provideSociumShowed());
        case 54:
          return (T) singletonC.providesIntoMap4();
        case 55:
          return (T) singletonC.receiveMethodDependencies();
        case 56:
          return (T) singletonC.savedAddressDataSource();
        case 57:
          // The saved address list flow, cached by case 57's provider.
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
          // Builds a RouterImpl; bindRouterProvider caches it, routerImplProvider does not.
          return (T) singletonC.routerImpl();
        case 64:
          return (T) singletonC.clipboardManager();
        case 65:
          return (T) CartUtilsModule_ProvidePaymentOnboardingFlowFactory.providePaymentOnboardingFlow();
        case 66:
          return (T) singletonC.userRepository();
        case 67:
          // New Cache, cached by cacheProvider.
          return (T) new Cache();
        case 68:
          // Unscoped providers reach ids 68 and 69.
          return (T) singletonC.lentaOldRestApi();
        case 69:
          return (T) singletonC.lentaApi();
        default:
          // Reached only with an id no field was given.
          throw new AssertionError(id);
      }
    }
  }
}
