package ru.torletor.lentochka;

import android.content.ClipboardManager;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_ProvideDeepLinkHolderApiFactory;
import ru.torletor.for_customers.online_store.initialization.InitializationFragment;
import ru.torletor.for_customers.online_store.initialization.InitializationFragment_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileFragment;
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment;
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment_MembersInjector;
import ru.torletor.lentochka.faq.presentation.FaqFragment;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthFragment;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthFragment_MembersInjector;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment_MembersInjector;
import ru.torletor.lentochka.fragment.cabinet.messages.AllowPushAboutFragment;
import ru.torletor.lentochka.fragment.cabinet.messages.NotificationsFragment;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment;
import ru.torletor.lentochka.fragment.info.WebViewFragment;
import ru.torletor.lentochka.fragment.info.WebViewFragment_MembersInjector;
import ru.torletor.lentochka.fragment.info.about_app.SwitchServerFragment;
import ru.torletor.lentochka.fragment.info.about_app.SwitchServerFragment_MembersInjector;
import ru.torletor.lentochka.fragment.order.SberWebViewFragment;
import ru.torletor.lentochka.fragment.order.status.OrderStatusFragment;
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment;
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment;
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment;
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment;
import ru.torletor.lentochka.presentation.catalog.CatalogFragment;
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeFragment;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment;
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment;
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment;
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment;
import ru.torletor.lentochka.presentation.map.AddressDetailDialogFragment;
import ru.torletor.lentochka.presentation.map.AddressFragment;
import ru.torletor.lentochka.presentation.map.MapFragment;
import ru.torletor.lentochka.presentation.nps.NpsFragment;
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment;
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment;
import ru.torletor.lentochka.presentation.search.SearchFragment;
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment;
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment;
import ru.lorrator.cart.presentation.ShoppingCartFragment;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.base.BaseFragment_MembersInjector;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment_MembersInjector;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesPersistentApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;

/**
 * Application-level Hilt component. It holds the providers that fragment injection below draws
 * from.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Self-reference under the name the nested components use, so code reading singletonC.x works
   * the same inside and outside them.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  // Fragment-scoped component: each injectX delegates to injectX2, which fills the fragment's dependencies.
  public static final class FragmentCImpl extends LentaApplication_HiltComponents.FragmentC {
    /**
     * The owning application-wide component. Every provider read below (router, server manager,
     * preferences, storage, clipboard) is reached through this reference.
     */
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    /**
     * Hilt calls this for the fragment instance it attaches. All the work is in the method with
     * the same name ending in 2.
     */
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

    /**
     * Fills an InitializationFragment and returns the same instance. The override above ignores
     * the return value.
     */
    public final InitializationFragment injectInitializationFragment2(
        InitializationFragment instance) {
      // Only the new-version check is set here. None of the MvpAppCompatFragment or BaseFragment
      // members (monitoring, backend API, analytics, router) are filled for this fragment.
      InitializationFragment_MembersInjector.injectCheckNewAppVersionUseCase(instance, singletonC.checkNewAppVersionUseCaseImpl());
      return instance;
    }

    /**
     * Base members plus the deep-link holder.
     */
    public final AuthorizedUserProfileFragment injectAuthorizedUserProfileFragment2(
        AuthorizedUserProfileFragment instance) {
      // Members are set from the top of the class chain down: MvpAppCompatFragment, then
      // BaseFragment, then the fragment's own type. Every method below keeps this order, so any
      // new field of a subclass goes after the BaseFragment calls.
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      // Monitoring is set again through BaseFragment's injector. This is a separate injection
      // point from the MvpAppCompatFragment call above, so dropping either call leaves one of the
      // two unset. Each call asks the factory again, so whether both get the same object depends
      // on AppModule's monitoring().
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      // The value from provideRouterProvider is cast to Router. If that binding ever supplies
      // another type, the cast throws ClassCastException when this fragment is injected, not at
      // app start.
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // The deep-link holder is set after all base members, in line with subclass-after-superclass
      // order.
      AuthorizedUserProfileFragment_MembersInjector.injectDeeplinkHolderApi(instance, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return instance;
    }

    /**
     * Only the base members are set. This fragment gets no field of its own.
     */
    public final EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    /**
     * Same shape as the authorized profile screen: base members, then the deep-link holder.
     */
    public final EmptyProfileFragment injectEmptyProfileFragment2(EmptyProfileFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      EmptyProfileFragment_MembersInjector.injectDeeplinkHolderApi(instance, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return instance;
    }

    /**
     * Base members only.
     */
    public final FaqFragment injectFaqFragment2(FaqFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    /**
     * Base members plus ServerManager.
     */
    public final BigLentaAuthFragment injectBigLentaAuthFragment2(BigLentaAuthFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // ServerManager comes from a provider on the singleton component, unlike the static
      // AppModule factories above. Its lifetime is whatever that provider gives.
      BigLentaAuthFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    /**
     * Base members plus ServerManager, read the same way as for BigLentaAuthFragment.
     */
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

    /**
     * Base members only.
     */
    public final AllowPushAboutFragment injectAllowPushAboutFragment2(AllowPushAboutFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    public final NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    /**
     * Base members only.
     */
    public final UserPhoneConfirmationFragment injectUserPhoneConfirmationFragment2(
        UserPhoneConfirmationFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return instance;
    }

    /**
     * Base members plus ServerManager.
     */
    public final WebViewFragment injectWebViewFragment2(WebViewFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      WebViewFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      return instance;
    }

    /**
     * This fragment gets the widest set. Besides the base members it receives the server manager,
     * persistent and secure preferences, network storage and the clipboard.
     */
    public final SwitchServerFragment injectSwitchServerFragment2(SwitchServerFragment instance) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      SwitchServerFragment_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      // Persistent and secure preferences come from two different providers and are set through
      // two different injector methods. Swapping them would fail at the casts, not silently.
      SwitchServerFragment_MembersInjector.injectPreferencesApi(instance, (PreferencesPersistentApi) singletonC.providePersistentSettingManagerProvider.get());
      SwitchServerFragment_MembersInjector.injectPreferencesSecApi(instance, (PreferencesSecApi) singletonC.preferencesSecApiProvider.get());
      // Network storage is cast the same way as the other provider values. A type mismatch
      // surfaces here when the fragment is injected.
      SwitchServerFragment_MembersInjector.injectNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      // ClipboardManager is an Android system service. Here it is supplied by the singleton
      // component, so the fragment receives it instead of fetching it from a Context.
      SwitchServerFragment_MembersInjector.injectClipboard(instance, (ClipboardManager) singletonC.provideClipboardManagerProvider.get());
      return instance;
    }

  }
}
