package ru.torletor.lentochka;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_BarcodeScannerFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_ProvideDeepLinkHolderApiFactory;
import ru.torletor.lentochka.fragment.order.SberWebViewFragment;
import ru.torletor.lentochka.fragment.order.SberWebViewFragment_MembersInjector;
import ru.torletor.lentochka.fragment.order.status.OrderStatusFragment;
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment;
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment_MembersInjector;
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment;
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment_MembersInjector;
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment;
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment;
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment_MembersInjector;
import ru.torletor.lentochka.presentation.catalog.CatalogFragment;
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment;
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment_MembersInjector;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeFragment;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment_MembersInjector;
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
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment_MembersInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment_MembersInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment_MembersInjector;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.base.BaseFragment_MembersInjector;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment_MembersInjector;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.storage.NetworkStorageApi;

/**
 * Root component for the application. Its bindings are read by nested components through the
 * singletonC field rather than by creating their own copies.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Self-reference so that code here and in nested components can reach singleton providers
   * through one field name.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  // Fragment-scoped component that pushes singleton-scoped dependencies into individual fragments.
  public static final class FragmentCImpl extends LentaApplication_HiltComponents.FragmentC {
    /**
     * Parent component through which every singleton-level provider below is read. It must be set
     * before any inject method runs, or each provider access throws a NullPointerException.
     */
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    /**
     * Held per fragment component and handed to MainPageFragment as a Provider, not an instance.
     * The fragment decides when, and how often, a presenter is obtained.
     */
    public Provider<MainPagePresenter> mainPagePresenterProvider;

    /**
     * Fills the members of both base classes. Superclass members are written first
     * (MvpAppCompatFragment, then BaseFragment), and subclass members follow in the methods below.
     * Returns the same instance it was given.
     */
    public final CatalogFragment injectCatalogFragment2(CatalogFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      // Sets a second monitoring field, the one declared by BaseFragment. The MvpAppCompatFragment
      // field was set two lines above, and dropping either call leaves that class's field unset.
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      // The cast is needed because the provider is read untyped. A binding of another type fails
      // here with ClassCastException at injection time, not at build time.
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final MapFragment injectMapFragment2(MapFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Map-specific members are set only after the shared base-class members, keeping the
      // superclass-first order used throughout this class.
      MapFragment_MembersInjector.injectAddressNavigator(instance, singletonC.receiveMethodNavigator());
      MapFragment_MembersInjector.injectNavigationHolder(instance, singletonC.navigatorHolder());
      return instance;
    }

    public final GoodItemDetailsFragment injectGoodItemDetailsFragment2(
        GoodItemDetailsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Cart and user helpers come from singleton providers, so this fragment reads them from the
      // same bindings as the other fragments that inject them.
      GoodItemDetailsFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      GoodItemDetailsFragment_MembersInjector.injectUserUtils(instance, (UserUtils) singletonC.userUtilsProvider.get());
      return instance;
    }

    /**
     * Only this fragment's own members are set. No MvpAppCompatFragment or BaseFragment injector
     * is called, so router and backend members are not written by this method.
     */
    public final SberWebViewFragment injectSberWebViewFragment2(SberWebViewFragment instance) {
      SberWebViewFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      SberWebViewFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      SberWebViewFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      return instance;
    }

    /**
     * Sets only dialog-specific members. Base-class injectors are not called here.
     */
    public final AddressDetailDialogFragment injectAddressDetailDialogFragment2(
        AddressDetailDialogFragment instance) {
      AddressDetailDialogFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      // The casts to raw MutableStateFlow and MutableSharedFlow drop the element type. A flow of
      // the wrong element type passes this line and fails only where values are read.
      AddressDetailDialogFragment_MembersInjector.injectSelectedUserAddressFlow(instance, (MutableStateFlow) singletonC.provideSelectedUserAddressFlowProvider.get());
      AddressDetailDialogFragment_MembersInjector.injectSavedUserAddressFlow(instance, (MutableSharedFlow) singletonC.provideSavedUserAddressFlowProvider.get());
      return instance;
    }

    /**
     * Needs nothing beyond the shared base-class members. The same five calls recur, in the same
     * order, in every method that uses the base injectors.
     */
    public final NpsFragment injectNpsFragment2(NpsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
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

    public final OrderEditableBottomSheetFragment injectOrderEditableBottomSheetFragment2(
        OrderEditableBottomSheetFragment instance) {
      // Receives an analytics object built by the parent for this sheet, not
      // AppModule_AnalyticsFactory.analytics(). The call runs on every injection.
      OrderEditableBottomSheetFragment_MembersInjector.injectAnalytics(instance, singletonC.analyticsOrderEditableBottomSheetImpl());
      return instance;
    }

    /**
     * Sets only AddressFragment members. The base-class injectors used elsewhere are not called
     * here.
     */
    public final AddressFragment injectAddressFragment2(AddressFragment instance) {
      AddressFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      AddressFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      AddressFragment_MembersInjector.injectAddressUtils(instance, (AddressUtils) singletonC.addressUtilsProvider.get());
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
      // The payment onboarding flow is read from a singleton provider and cast to raw
      // MutableSharedFlow. Its element type is not checked here.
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

    public final AlternativeGoodsFragment injectAlternativeGoodsFragment2(
        AlternativeGoodsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Network storage is set after the base-class members, matching the superclass-first order.
      AlternativeGoodsFragment_MembersInjector.injectNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      return instance;
    }

    public final CommonGoodListFragment injectCommonGoodListFragment2(CommonGoodListFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      CommonGoodListFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      // Preferences and network storage come from the same singleton providers that
      // MainPageFragment and ActionDetailsFragment read.
      CommonGoodListFragment_MembersInjector.injectPrefs(instance, (PreferencesApi) singletonC.preferencesProvider.get());
      CommonGoodListFragment_MembersInjector.injectNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      return instance;
    }

    /**
     * Injects the most members of any method here. The base-class calls run first, then eight
     * MainPageFragment members.
     */
    public final MainPageFragment injectMainPageFragment2(MainPageFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Passes the component's provider field itself, so this fragment shares it with anything
      // else injected from the same FragmentCImpl. If the field is still null, the fragment
      // receives null.
      MainPageFragment_MembersInjector.injectPresenterProvider(instance, mainPagePresenterProvider);
      MainPageFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      MainPageFragment_MembersInjector.injectAddressUtils(instance, (AddressUtils) singletonC.addressUtilsProvider.get());
      MainPageFragment_MembersInjector.injectUserUtils(instance, (UserUtils) singletonC.userUtilsProvider.get());
      // The barcode scanner and deep-link holder come from static AppModule factories, not from
      // singletonC providers, so each injection makes a fresh factory call.
      MainPageFragment_MembersInjector.injectScannerBarcode(instance, AppModule_BarcodeScannerFactory.barcodeScanner());
      MainPageFragment_MembersInjector.injectPrefs(instance, (PreferencesApi) singletonC.preferencesProvider.get());
      MainPageFragment_MembersInjector.injectDeepLinkHolderApi(instance, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return instance;
    }

    /**
     * Uses analyticsRateOrderImpl() like RateOrderFragment below. Each injection makes its own
     * call, so the two fragments are not handed a shared reference by this code.
     */
    public final RateOrderDialogFragment injectRateOrderDialogFragment2(RateOrderDialogFragment instance) {
      RateOrderDialogFragment_MembersInjector.injectAnalytics(instance, singletonC.analyticsRateOrderImpl());
      return instance;
    }

    /**
     * Same analytics source as RateOrderDialogFragment. Only this member is set.
     */
    public final RateOrderFragment injectRateOrderFragment2(RateOrderFragment instance) {
      RateOrderFragment_MembersInjector.injectAnalytics(instance, singletonC.analyticsRateOrderImpl());
      return instance;
    }

    public final RateOrderBadReviewFragment injectRateOrderBadReviewFragment2(
        RateOrderBadReviewFragment instance) {
      // Unlike the other two rate-order fragments, this one receives the general AppModule
      // analytics, not analyticsRateOrderImpl().
      RateOrderBadReviewFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      return instance;
    }

    /**
     * Needs only the shared base-class members.
     */
    public final SDKPaymentFragment injectSDKPaymentFragment2(SDKPaymentFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    public final OrderSuccessFragment injectOrderSuccessFragment2(OrderSuccessFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // Gets the ServerManager from the same singleton provider used for SberWebViewFragment,
      // after the base-class members are set.
      OrderSuccessFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    public final ActionDetailsFragment injectActionDetailsFragment2(ActionDetailsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      ActionDetailsFragment_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      ActionDetailsFragment_MembersInjector.injectPrefs(instance, (PreferencesApi) singletonC.preferencesProvider.get());
      return instance;
    }
  }
}
