package ru.torletor.lentochka;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

import ru.torletor.chat_gui.chat.messages.MessagesViewModel;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel;
import ru.torletor.core.domain.CameraPermissionNotGrantedUseCase;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_ProvideDeepLinkHolderApiFactory;
import ru.torletor.di.modules.CartModule_ProvideGoodsCartCacheFactory;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel;
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel;
import ru.torletor.lentochka.faq.data.FaqRepository;
import ru.torletor.lentochka.faq.di.FaqModule_ProvideFaqRepositoryFactory;
import ru.torletor.lentochka.faq.di.FaqModule_ProvideLoadFaqUseCaseFactory;
import ru.torletor.lentochka.faq.domain.FaqRequestParam;
import ru.torletor.lentochka.faq.presentation.FaqViewModel;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel;
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel;
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel;
import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository;
import ru.torletor.lentochka.order.editableBottomSheet.di.OrderModule_ProvideOrderLimitRepositoryFactory;
import ru.torletor.lentochka.order.editableBottomSheet.domain.OrderEditableCancelLimitUseCase;
import ru.torletor.lentochka.order.success.domain.usecase.GetVisibilityOrderEditHintUseCase;
import ru.torletor.lentochka.order.success.domain.usecase.SetVisibilityOrderEditHintUseCase;
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel;
import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.torletor.lentochka.payment.di.PaymentModule_CardCodeValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_CardExpiryValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_CardNumberValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_CardOwnerValidatorFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_PaymentSdkFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvideBindCardUsecaseFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvideCreatePaymentUsecaseFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvideDefaultPaymentTypeUsecaseFactory;
import ru.torletor.lentochka.payment.di.PaymentModule_PubKeyValidatorFactory;
import ru.torletor.lentochka.payment.domain.BindCardParam;
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam;
import ru.torletor.lentochka.payment.domain.InitBindCardParam;
import ru.torletor.lentochka.payment.domain.InitBindCardResult;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel;
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel;
import ru.torletor.lentochka.presentation.developer.model.DeveloperFeaturesProvider;
import ru.torletor.lentochka.presentation.nps.NpsViewModel;
import ru.torletor.lentochka.presentation.order.TipsViewModel;
import ru.torletor.lentochka.presentation.order.orderDetails.di.OrderDetailsModule_ProvideOrderRepositoryFactory;
import ru.torletor.lentochka.presentation.order.orderDetails.domain.EditOrderInfoUsecase;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel;
import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepository;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel;
import ru.torletor.lentochka.presentation.orderlist.OrdersViewModel;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel;
import ru.torletor.lentochka.presentation.search.SearchViewModel;
import ru.lorrator.cart.domain.CartFromOrderAddUseCase;
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel;
import ru.lorrator.cart.presentation.ShoppingCartViewModel;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.entity.pojo.Faq;
import ru.lorrator.entity.pojo.PaymentTypeData;
import ru.prirario.mobile.payment.sdk.core.SDKCore;
import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator;
import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator;
import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator;
import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator;
import ru.prirario.mobile.payment.sdk.core.validation.PubKeyValidator;

public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Points at this same instance so nested components can reach singleton bindings through one
   * field name; it is assigned at construction, so it is set before any nested component is built.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  // Builds screen view models from the shared singleton dependencies.
  public static final class ViewModelCImpl extends LentaApplication_HiltComponents.ViewModelC {
    /**
     * The parent component. Every singletonC.xxxProvider.get() below resolves against it, so view
     * models of one parent share whatever those providers return.
     */
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    /**
     * The provider fields are not final and are read with get() in the factory methods below. Each
     * must be assigned before the first method that reads it is called, or get() on a null field
     * throws NullPointerException.
     */
    public Provider<ChatRepository> provideChatRepositoryProvider;

    public Provider<UseCaseWithParam<BindCardParam, String>> provideBindCardUsecaseProvider;

    public Provider<UseCaseWithParam<InitBindCardParam, InitBindCardResult>> provideCreatePaymentUsecaseProvider;

    public Provider<UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData>> provideDefaultPaymentTypeUsecaseProvider;

    public Provider<OrderRepository> provideOrderRepositoryProvider;

    /**
     * The name ends in 2 and differs from the faqRepository() method.
     * useCaseWithParamOfFaqRequestParamAndFaq reads this field, not that method, so changing one
     * does not change the other.
     */
    public Provider<FaqRepository> provideFaqRepositoryProvider2;

    public Provider<UseCaseWithParam<FaqRequestParam, Faq>> provideLoadFaqUseCaseProvider;

    public Provider<OrderLimitRepository> provideOrderLimitRepositoryProvider;

    public Provider<PaymentRepository> providePaymentRepositoryProvider;

    /**
     * Arguments are positional and must follow the CheckoutViewModel constructor order exactly.
     * Several share a type, such as the use cases, so a swap can still compile and wire the wrong
     * object. Each call builds a new view model, and the methods called here (paymentsInteractor()
     * and the rest) run again for it.
     */
    public final CheckoutViewModel checkoutViewModel() {
      return new CheckoutViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring(), AppModule_AnalyticsFactory.analytics(), paymentsInteractor(), initBindCardUsecase(), getReplacementActionsUseCase(), applyPromocodeUsecase(), clearPromocodeUsecase(), getCartUseCase(), intervalsUseCase(), loyaltyGetAppliablePointsUsecase(), applyLoayltyPointsUsecase(), cancelLoyaltyPointsUsecase(), singletonC.addressUtilsProvider.get(), singletonC.provideSelectedUserAddressFlowProvider.get(), singletonC.userUtilsProvider.get(), singletonC.preferencesProvider.get());
    }

    public final ConfirmDeveloperAccessViewModel confirmDeveloperAccessViewModel() {
      return new ConfirmDeveloperAccessViewModel(singletonC.preferencesSecApiProvider.get(), singletonC.resourcesProvider.get());
    }

    public final DeliveryTimeViewModel deliveryTimeViewModel() {
      return new DeliveryTimeViewModel(singletonC.cartUtils$cart_releaseProvider.get(), AppModule_AnalyticsFactory.analytics());
    }

    public final DeveloperFeaturesProvider developerFeaturesProvider() {
      return new DeveloperFeaturesProvider(singletonC.preferenceToggleApiProvider.get());
    }

    public final DeveloperViewModel developerViewModel() {
      // Calls developerFeaturesProvider() directly, so each DeveloperViewModel gets its own
      // DeveloperFeaturesProvider around the shared toggle API.
      return new DeveloperViewModel(developerFeaturesProvider());
    }

    public final EditProfileViewModel editProfileViewModel() {
      return new EditProfileViewModel(AppModule_BackendApiFactory.backendApi());
    }

    public final FaqRepository faqRepository() {
      return FaqModule_ProvideFaqRepositoryFactory.provideFaqRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final UseCaseWithParam<FaqRequestParam, Faq> useCaseWithParamOfFaqRequestParamAndFaq() {
      // Goes through provideFaqRepositoryProvider2, so the repository comes from whatever that
      // provider returns, not from a fresh faqRepository() call.
      return FaqModule_ProvideLoadFaqUseCaseFactory.provideLoadFaqUseCase(provideFaqRepositoryProvider2.get());
    }

    public final FaqViewModel faqViewModel() {
      // Takes the use case from provideLoadFaqUseCaseProvider, not from the method above.
      return new FaqViewModel(provideLoadFaqUseCaseProvider.get());
    }

    public final FullScreenViewModel fullScreenViewModel() {
      return new FullScreenViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
    }

    public final LoyaltyProgramViewModel loyaltyProgramViewModel() {
      return new LoyaltyProgramViewModel(AppModule_BackendApiFactory.backendApi(), singletonC.cartItemModifyUseCase());
    }

    public final MessagesViewModel messagesViewModel() {
      return new MessagesViewModel(provideChatRepositoryProvider.get());
    }

    public final NpsViewModel npsViewModel() {
      return new NpsViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    public final OfflineFormViewModel offlineFormViewModel() {
      return new OfflineFormViewModel(provideChatRepositoryProvider.get());
    }

    public final CartFromOrderAddUseCase cartFromOrderAddUseCase() {
      // A new CartFromOrderAddUseCase on every call. The order, orders and success view models
      // each build their own and share only the singleton cart utils inside it.
      return new CartFromOrderAddUseCase(AppModule_BackendApiFactory.backendApi(), singletonC.cartUtils$cart_releaseProvider.get());
    }

    public final OrderLimitRepository orderLimitRepository() {
      return OrderModule_ProvideOrderLimitRepositoryFactory.provideOrderLimitRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final OrderEditableCancelLimitUseCase orderEditableCancelLimitUseCase() {
      return new OrderEditableCancelLimitUseCase(provideOrderLimitRepositoryProvider.get());
    }

    public final OrderRepository orderRepository() {
      return OrderDetailsModule_ProvideOrderRepositoryFactory.provideOrderRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final EditOrderInfoUsecase editOrderInfoUsecase() {
      return new EditOrderInfoUsecase(provideOrderRepositoryProvider.get(), singletonC.resourcesProvider.get(), AppModule_AnalyticsFactory.analytics());
    }

    public final OrderDetailsViewModel orderDetailsViewModel() {
      // The first ten arguments match orderStatusViewModel in the same order. Keep the two in step
      // if the shared part of either constructor changes.
      return new OrderDetailsViewModel(paymentsInteractor(), AppModule_BackendApiFactory.backendApi(), initBindCardUsecase(), singletonC.cartUtils$cart_releaseProvider.get(), cartFromOrderAddUseCase(), AppModule_MonitoringFactory.monitoring(), AppModule_AnalyticsFactory.analytics(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), orderEditableCancelLimitUseCase(), singletonC.resourcesProvider.get(), getReplacementActionsUseCase(), editOrderInfoUsecase(), intervalsUseCase(), singletonC.addressUtilsProvider.get());
    }

    public final OrderStatusViewModel orderStatusViewModel() {
      return new OrderStatusViewModel(paymentsInteractor(), AppModule_BackendApiFactory.backendApi(), initBindCardUsecase(), singletonC.cartUtils$cart_releaseProvider.get(), cartFromOrderAddUseCase(), AppModule_MonitoringFactory.monitoring(), AppModule_AnalyticsFactory.analytics(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), orderEditableCancelLimitUseCase(), singletonC.resourcesProvider.get());
    }

    public final GetVisibilityOrderEditHintUseCase getVisibilityOrderEditHintUseCase() {
      // This and setVisibilityOrderEditHintUseCase each call
      // singletonC.orderSuccessRepositoryImpl() separately. They share a repository only if that
      // call returns the same object.
      return new GetVisibilityOrderEditHintUseCase(singletonC.orderSuccessRepositoryImpl());
    }

    public final SetVisibilityOrderEditHintUseCase setVisibilityOrderEditHintUseCase() {
      return new SetVisibilityOrderEditHintUseCase(singletonC.orderSuccessRepositoryImpl());
    }

    public final OrderSuccessViewModel orderSuccessViewModel() {
      return new OrderSuccessViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), paymentsInteractor(), initBindCardUsecase(), cartFromOrderAddUseCase(), getVisibilityOrderEditHintUseCase(), setVisibilityOrderEditHintUseCase(), singletonC.cartUtils$cart_releaseProvider.get(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring(), singletonC.analyticsOrderEditHintImpl());
    }

    public final OrdersViewModel ordersViewModel() {
      return new OrdersViewModel(cartFromOrderAddUseCase(), singletonC.cartUtils$cart_releaseProvider.get(), AppModule_AnalyticsFactory.analytics(), AppModule_BackendApiFactory.backendApi());
    }

    public final PaymentMethodsViewModel paymentMethodsViewModel() {
      return new PaymentMethodsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), initBindCardUsecase(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring());
    }

    public final PaymentOnboardingViewModel paymentOnboardingViewModel() {
      // Takes the context from provideApplicationContextProvider, not from the
      // applicationContextModule factory that the other view models use.
      return new PaymentOnboardingViewModel(singletonC.provideApplicationContextProvider.get(), singletonC.providePaymentOnboardingFlowProvider.get());
    }

    public final CardNumberValidator cardNumberValidator() {
      // Each validator and sDKCore() goes back through its module factory with the application
      // context on every call; this class keeps no copy. paymentViewModel therefore triggers five
      // validator lookups per instance.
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

    public final SDKCore sDKCore() {
      return PaymentModule_PaymentSdkFactory.paymentSdk(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final UseCaseWithParam<BindCardParam, String> useCaseWithParamOfBindCardParamAndString() {
      // Calls sDKCore() again instead of sharing an instance. The repository comes from
      // providePaymentRepositoryProvider, which must already be assigned.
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

    public final CameraPermissionNotGrantedUseCase cameraPermissionNotGrantedUseCase() {
      return new CameraPermissionNotGrantedUseCase(singletonC.navigatorProvider.get(), singletonC.providePersistentSettingManagerProvider.get());
    }

    public final PaymentViewModel paymentViewModel() {
      // The three payment use cases come from provider fields, while the validators and
      // cameraPermissionNotGrantedUseCase are built fresh. Changing one of these routes changes
      // which instances are shared, not just how they are made. Argument order must match the
      // constructor; the validators are separate types, but the use case providers are all
      // UseCaseWithParam, where only the type arguments tell them apart.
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

    public final SearchViewModel searchViewModel() {
      // Receives both the Application and a Context from the same applicationContextModule. The
      // constructor wants both parameters, and their order here must match it.
      return new SearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), AppModule_BackendApiFactory.backendApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final ShoppingCartViewModel shoppingCartViewModel() {
      // Uses cartUtilsImpl$cart_releaseProvider, while the other view models use
      // cartUtils$cart_releaseProvider, so this view model can hold a different cart utils object
      // from theirs. The goods cart cache comes from singletonC.cartModule on every call, with no
      // provider in between.
      return new ShoppingCartViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), applyPromocodeUsecase(), getCartUseCase(), intervalsUseCase(), AppModule_MonitoringFactory.monitoring(), singletonC.cartUtilsImpl$cart_releaseProvider.get(), AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), singletonC.addressUtilsProvider.get(), singletonC.preferencesProvider.get(), singletonC.provideCartRepositoryProvider.get(), singletonC.provideModifyFlowProvider.get(), singletonC.provideDeleteFlowProvider.get(), CartModule_ProvideGoodsCartCacheFactory.provideGoodsCartCache(singletonC.cartModule));
    }

    public final TipsViewModel tipsViewModel() {
      return new TipsViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    public final UserPhoneConfirmationViewModel userPhoneConfirmationViewModel() {
      return new UserPhoneConfirmationViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }
  }
}
