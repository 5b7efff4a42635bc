package ru.torletor.lentochka;

import android.app.Service;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.torletor.chat_gui.chat.ChatModule_ProvideChatRepositoryFactory;
import ru.torletor.chat_gui.chat.ChatViewModel;
import ru.torletor.chat_gui.chat.messages.MessagesViewModel;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel;
import ru.torletor.chat_gui.data.repository.HelpdeskEddyRepository;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_ProvideDeepLinkHolderApiFactory;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel;
import ru.torletor.lentochka.activity.BaseActivityViewModel;
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel;
import ru.torletor.lentochka.faq.data.FaqRepository;
import ru.torletor.lentochka.faq.domain.FaqRequestParam;
import ru.torletor.lentochka.faq.presentation.FaqViewModel;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel;
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel;
import ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel;
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel;
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel;
import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository;
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel;
import ru.torletor.lentochka.payment.data.PaymentRepository;
import ru.torletor.lentochka.payment.di.PaymentModule_ProvidePaymentRepositoryFactory;
import ru.torletor.lentochka.payment.domain.BindCardParam;
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam;
import ru.torletor.lentochka.payment.domain.InitBindCardParam;
import ru.torletor.lentochka.payment.domain.InitBindCardResult;
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel;
import ru.torletor.lentochka.presentation.auth.AuthorizationViewModel;
import ru.torletor.lentochka.presentation.auth.domain.ResolveUserUsecase;
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel;
import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository;
import ru.torletor.lentochka.presentation.checkout.loyalty.di.LoyaltyPointsModule_ProvideLoyaltyPointsRepositoryFactory;
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.ApplyLoayltyPointsUsecase;
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.CancelLoyaltyPointsUsecase;
import ru.torletor.lentochka.presentation.checkout.loyalty.domain.LoyaltyGetAppliablePointsUsecase;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel;
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel;
import ru.torletor.lentochka.presentation.nps.NpsViewModel;
import ru.torletor.lentochka.presentation.order.TipsViewModel;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel;
import ru.torletor.lentochka.presentation.order.orderDetails.repository.OrderRepository;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel;
import ru.torletor.lentochka.presentation.orderlist.OrdersViewModel;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel;
import ru.torletor.lentochka.presentation.search.SearchViewModel;
import ru.torletor.lentochka.push.PushNotificationInteractor;
import ru.lorrator.cart.di.CartModule_ProvideFaqRepositoryFactory;
import ru.lorrator.cart.domain.GetCartUseCase;
import ru.lorrator.cart.domain.IntervalsUseCase;
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel;
import ru.lorrator.cart.presentation.ShoppingCartViewModel;
import ru.lorrator.cart.promocode.domain.ApplyPromocodeUsecase;
import ru.lorrator.cart.promocode.domain.ClearPromocodeUsecase;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.Cache;
import ru.lorrator.core.PaymentsInteractor;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.base.BaseFragmentViewModel;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository;
import ru.lorrator.core.domain.common_usecases.replacements.di.ReplacementsModule_RepositoryFactory;
import ru.lorrator.core.domain.common_usecases.replacements.domain.GetReplacementActionsUseCase;
import ru.lorrator.core.resources.ResourceAssistant;
import ru.lorrator.entity.pojo.Faq;
import ru.lorrator.entity.pojo.PaymentTypeData;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;

/**
 * Singleton-level component. The nested classes reach singleton bindings through the singletonC
 * field they receive.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Self reference, so generated code can pass this component the same way nested classes pass
   * theirs.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Activity-retained component. It holds one lifecycle and hands out a new activity builder per
   * request.
   */
  public static final class ActivityRetainedCImpl extends LentaApplication_HiltComponents.ActivityRetainedC {
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Private, so instances are created only by code in this file. initialize() runs before the
     * constructor returns.
     */
    private ActivityRetainedCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck wraps the switching provider so the lifecycle is built on the first get() and
      // then reused. getActivityRetainedLifecycle() therefore returns the same object for the
      // whole life of this component. Replacing this with the bare provider would hand out a new
      // lifecycle on every call.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder is made on every call, bound to this component and its singleton parent.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      /**
       * Only the id is kept; both component arguments are dropped. The single case needs nothing
       * from either component.
       */
      public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Each call creates a new instance. Sharing one instance depends entirely on the
          // DoubleCheck wrapper in initialize().
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // The ids here must match the ids passed in initialize(). An id with no case fails at
          // get() with AssertionError, not when the provider is built.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View-model component built with a SavedStateHandle. Methods named after a type build a new
   * object on each call unless they read from a provider field.
   */
  public static final class ViewModelCImpl extends LentaApplication_HiltComponents.ViewModelC {
    public final ViewModelCImpl viewModelCImpl = this;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Provider<AboutAppViewModel> aboutAppViewModelProvider;

    public Provider<AdminMessagesViewModel> adminMessagesViewModelProvider;

    public Provider<AuthorizationViewModel> authorizationViewModelProvider;

    public Provider<AuthorizedUserProfileViewModel> authorizedUserProfileViewModelProvider;

    public Provider<BaseActivityViewModel> baseActivityViewModelProvider;

    public Provider<BaseFragmentViewModel> baseFragmentViewModelProvider;

    public Provider<BigLentaAuthViewModel> bigLentaAuthViewModelProvider;

    public Provider<ChatViewModel> chatViewModelProvider;

    public Provider<CheckoutViewModel> checkoutViewModelProvider;

    public Provider<ConfirmDeveloperAccessViewModel> confirmDeveloperAccessViewModelProvider;

    public Provider<DeliveryTimeViewModel> deliveryTimeViewModelProvider;

    public Provider<DeveloperViewModel> developerViewModelProvider;

    public Provider<EditProfileViewModel> editProfileViewModelProvider;

    public Provider<FaqViewModel> faqViewModelProvider;

    public Provider<FullScreenViewModel> fullScreenViewModelProvider;

    public Provider<LoyaltyProgramViewModel> loyaltyProgramViewModelProvider;

    public Provider<MessagesViewModel> messagesViewModelProvider;

    public Provider<NpsViewModel> npsViewModelProvider;

    public Provider<OfflineFormViewModel> offlineFormViewModelProvider;

    public Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    public Provider<OrderStatusViewModel> orderStatusViewModelProvider;

    public Provider<OrderSuccessViewModel> orderSuccessViewModelProvider;

    public Provider<OrdersViewModel> ordersViewModelProvider;

    public Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    public Provider<PaymentOnboardingViewModel> paymentOnboardingViewModelProvider;

    public Provider<PaymentViewModel> paymentViewModelProvider;

    public Provider<PromoActionViewModel> promoActionViewModelProvider;

    public Provider<UseCaseWithParam<BindCardParam, String>> provideBindCardUsecaseProvider;

    public Provider<ChatRepository> provideChatRepositoryProvider;

    public Provider<UseCaseWithParam<InitBindCardParam, InitBindCardResult>> provideCreatePaymentUsecaseProvider;

    public Provider<UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData>> provideDefaultPaymentTypeUsecaseProvider;

    public Provider<ru.lorrator.cart.data.CartRepository> provideFaqRepositoryProvider;

    public Provider<FaqRepository> provideFaqRepositoryProvider2;

    public Provider<UseCaseWithParam<FaqRequestParam, Faq>> provideLoadFaqUseCaseProvider;

    public Provider<OrderLimitRepository> provideOrderLimitRepositoryProvider;

    public Provider<OrderRepository> provideOrderRepositoryProvider;

    public Provider<PaymentRepository> providePaymentRepositoryProvider;

    public Provider<RateOrderViewModel> rateOrderViewModelProvider;

    public Provider<ReplacementActionsViewModel> replacementActionsViewModelProvider;

    public Provider<ReplacementActionsRepository> repositoryProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<ShoppingCartViewModel> shoppingCartViewModelProvider;

    public Provider<TipsViewModel> tipsViewModelProvider;

    public Provider<UserPhoneConfirmationViewModel> userPhoneConfirmationViewModelProvider;

    /**
     * The parent components are assigned before initialize() runs, so providers set up there can
     * read them. Swapping this order would leave singletonC and activityRetainedCImpl null during
     * setup.
     */
    private ViewModelCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * A new repository is built on every call. Callers that want a shared instance go through
     * repositoryProvider instead.
     */
    public final ReplacementActionsRepository replacementActionsRepository() {
      return ReplacementsModule_RepositoryFactory.repository(AppModule_BackendApiFactory.backendApi());
    }

    /**
     * A new use case is built per call. It mixes objects taken from singleton providers with a
     * backend API obtained straight from the factory.
     */
    public final ResolveUserUsecase resolveUserUsecase() {
      return new ResolveUserUsecase((UserRepository) singletonC.provideUserRepositoryProvider.get(), (UserUtils) singletonC.userUtilsProvider.get(), (PreferencesApi) singletonC.preferencesProvider.get(), (AddressUtils) singletonC.addressUtilsProvider.get(), AppModule_BackendApiFactory.backendApi(), (Context) singletonC.provideApplicationContextProvider.get());
    }

    public final AdminMessagesViewModel adminMessagesViewModel() {
      return new AdminMessagesViewModel(AppModule_BackendApiFactory.backendApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), AppModule_AnalyticsFactory.analytics(), AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
    }

    public final GetReplacementActionsUseCase getReplacementActionsUseCase() {
      // This takes the repository from repositoryProvider rather than calling
      // replacementActionsRepository(). Its lifetime follows that provider, so repositoryProvider
      // must be assigned before this method is first called.
      return new GetReplacementActionsUseCase(repositoryProvider.get(), (ResourceAssistant) singletonC.resourcesProvider.get());
    }

    /**
     * The factory method is provideFaqRepository, but it returns the cart repository type, the
     * same type held by provideFaqRepositoryProvider. provideFaqRepositoryProvider2 holds
     * FaqRepository.
     */
    public final ru.lorrator.cart.data.CartRepository cartRepository() {
      return CartModule_ProvideFaqRepositoryFactory.provideFaqRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final GetCartUseCase getCartUseCase() {
      // This reads provideFaqRepositoryProvider, not cartRepository(). The repository it gets is
      // whatever that provider yields, not a fresh one per call.
      return new GetCartUseCase(provideFaqRepositoryProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
    }

    public final HelpdeskEddyRepository helpdeskEddyRepository() {
      return new HelpdeskEddyRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final AboutAppViewModel aboutAppViewModel() {
      return new AboutAppViewModel((PreferencesSecApi) singletonC.preferencesSecApiProvider.get());
    }

    public final AuthorizationViewModel authorizationViewModel() {
      // Each AuthorizationViewModel gets its own ResolveUserUsecase from resolveUserUsecase().
      return new AuthorizationViewModel((NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get(), resolveUserUsecase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    public final AuthorizedUserProfileViewModel authorizedUserProfileViewModel() {
      return new AuthorizedUserProfileViewModel(AppModule_BackendApiFactory.backendApi(), (PreferencesApi) singletonC.preferencesProvider.get(), (PreferencesSecApi) singletonC.preferencesSecApiProvider.get(), (UserUtils) singletonC.userUtilsProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get(), AppModule_AnalyticsFactory.analytics(), (SavedAddressDataSource) singletonC.provideSavedAddressSourceProvider.get());
    }

    public final BaseActivityViewModel baseActivityViewModel() {
      // The replacement-actions use case, the cart use case and the helpdesk repository are built
      // fresh for this view model. Preferences, utils, cache and the auth flow come from singleton
      // providers.
      return new BaseActivityViewModel(getReplacementActionsUseCase(), AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), (UserUtils) singletonC.userUtilsProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get(), (PreferencesSecApi) singletonC.preferencesSecApiProvider.get(), getCartUseCase(), (Cache) singletonC.cacheProvider.get(), helpdeskEddyRepository(), (MutableStateFlow) singletonC.provideAuthFlowProvider.get());
    }

    public final BaseFragmentViewModel baseFragmentViewModel() {
      return new BaseFragmentViewModel(singletonC.over18Confirmation());
    }

    public final BigLentaAuthViewModel bigLentaAuthViewModel() {
      return new BigLentaAuthViewModel(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics());
    }

    public final ChatRepository chatRepository() {
      return ChatModule_ProvideChatRepositoryFactory.provideChatRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), (ServerManager) singletonC.serverManagerProvider.get(), (PreferencesApi) singletonC.preferencesProvider.get());
    }

    public final ChatViewModel chatViewModel() {
      // The chat repository comes through provideChatRepositoryProvider, while chatRepository()
      // builds a new one on every call.
      return new ChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), provideChatRepositoryProvider.get(), singletonC.preferencesComposite(), AppModule_BackendApiFactory.backendApi(), AppModule_MonitoringFactory.monitoring());
    }

    public final PaymentsInteractor paymentsInteractor() {
      return new PaymentsInteractor(AppModule_BackendApiFactory.backendApi(), AppModule_AnalyticsFactory.analytics(), AppModule_MonitoringFactory.monitoring());
    }

    public final PaymentRepository paymentRepository() {
      return PaymentModule_ProvidePaymentRepositoryFactory.providePaymentRepository(AppModule_BackendApiFactory.backendApi());
    }

    public final InitBindCardUsecase initBindCardUsecase() {
      // The payment repository comes from providePaymentRepositoryProvider, not from
      // paymentRepository(), which builds a new one per call.
      return new InitBindCardUsecase(providePaymentRepositoryProvider.get(), AppModule_MonitoringFactory.monitoring());
    }

    /**
     * The promocode repository is taken from the singleton component. Apply and clear both go
     * through singletonC.promocodeRepository().
     */
    public final ApplyPromocodeUsecase applyPromocodeUsecase() {
      return new ApplyPromocodeUsecase(AppModule_AnalyticsFactory.analytics(), singletonC.promocodeRepository());
    }

    public final ClearPromocodeUsecase clearPromocodeUsecase() {
      return new ClearPromocodeUsecase(singletonC.promocodeRepository());
    }

    public final IntervalsUseCase intervalsUseCase() {
      return new IntervalsUseCase(AppModule_BackendApiFactory.backendApi(), (ResourceAssistant) singletonC.resourcesProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
    }

    /**
     * Every call builds a separate repository. The three loyalty use cases below each get their
     * own instance, not a shared one.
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
  }

  /**
   * Builder for the service component. A service must be supplied before build().
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public Service service;

    private ServiceCBuilder(DaggerLentaApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected at once, here, rather than later at build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.ServiceC build() {
      // build() fails if service() was never called, so a service must be set first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Service component. It keeps only the singleton parent and takes every dependency from it or
   * from module factories.
   */
  public static final class ServiceCImpl extends LentaApplication_HiltComponents.ServiceC {
    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    private ServiceCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectPushMessagingService(PushMessagingService pushMessagingService) {
      // The interface method delegates to the returning variant and discards its result.
      injectPushMessagingService2(pushMessagingService);
    }

    /**
     * The order of these calls is the order the members are set. The method returns the same
     * instance it was given.
     */
    public final PushMessagingService injectPushMessagingService2(PushMessagingService instance) {
      // A new PushNotificationInteractor is created for each injection.
      PushMessagingService_MembersInjector.injectPushNotificationInteractor(instance, pushNotificationInteractor());
      PushMessagingService_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      PushMessagingService_MembersInjector.injectPrefs(instance, singletonC.preferencesComposite());
      PushMessagingService_MembersInjector.injectNetworkNetworkStorageApi(instance, (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
      PushMessagingService_MembersInjector.injectServerManager(instance, (ServerManager) singletonC.serverManagerProvider.get());
      PushMessagingService_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      // DoubleCheck.lazy defers getting the API from its provider until the first get() on the
      // Lazy. After that the Lazy keeps returning the same object.
      PushMessagingService_MembersInjector.injectLentaOldRestApi(instance, DoubleCheck.lazy(singletonC.provideOldRestApiProvider));
      PushMessagingService_MembersInjector.injectLentaApi(instance, DoubleCheck.lazy(singletonC.provideLentaApiProvider));
      return instance;
    }

    public final PushNotificationInteractor pushNotificationInteractor() {
      return new PushNotificationInteractor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }
  }
}
