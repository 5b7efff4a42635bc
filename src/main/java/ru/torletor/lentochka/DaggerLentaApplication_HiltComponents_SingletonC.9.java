package ru.torletor.lentochka;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import java.util.Set;

import javax.inject.Provider;
import ru.torletor.chat_gui.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.chat_gui.chat.messages.MessagesViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.core.navigators.ActivityNavigator;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.for_customers.online_store.initialization.InitializationActivity;
import ru.torletor.for_customers.online_store.initialization.InitializationActivity_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity;
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity_MembersInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.activity.BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.activity.BaseActivity_MembersInjector;
import ru.torletor.lentochka.dialog.full_screen.FullScreenActivity;
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.faq.presentation.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity;
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity_MembersInjector;
import ru.torletor.lentochka.presentation.auth.AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.mainpage.MainPagePresenter;
import ru.torletor.lentochka.presentation.nps.NpsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.order.TipsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.orderlist.OrdersViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.lentochka.presentation.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.torletor.update.impl.domain.entity.UpdateInfo;
import ru.torletor.update.impl.domain.navigation.Router;
import ru.torletor.update.impl.domain.usecase.GetLastDownloadIdUseCase;
import ru.torletor.update.impl.domain.usecase.IsFirstUpdateUseCase;
import ru.torletor.update.impl.domain.usecase.NotFirstUpdateUseCase;
import ru.torletor.update.impl.domain.usecase.SetKeyLastDownloadUseCase;
import ru.torletor.update.impl.ui.AppUpdateActivity;
import ru.torletor.update.impl.ui.AppUpdateActivity_MembersInjector;
import ru.torletor.update.impl.ui.AppUpdateViewModelFactory;
import ru.lorrator.cart.domain.IntervalsUseCase;
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.lorrator.cart.presentation.ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.base.BaseFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.core.resources.ResourceAssistant;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;

/**
 * Root application component. The nested components each keep references to their parents
 * (singleton, activity-retained, activity), so any of them can reach bindings held higher up the
 * chain.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  public final ApplicationContextModule applicationContextModule;

  /**
   * A self-reference so nested and inner code can use the same "singletonC." access path as the
   * child components that receive it as a parameter.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Component that holds ViewModel bindings. Its instances are created through the
   * ViewModelCBuilder passed to the Hilt factory in ActivityCImpl.
   */
  public static final class ViewModelCImpl extends LentaApplication_HiltComponents.ViewModelC {
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * A single Provider class serves every binding in this component, picked by id, so each
     * binding does not need its own Provider class.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      /**
       * The cast is unchecked. Each id must only ever be paired with a Provider<T> whose T matches
       * what that case returns, or a ClassCastException appears at the caller rather than here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids are positional and not all of them are ViewModels. For example, 5, 6, 10, 12, 19, 26
        // and 27 return repositories, and 18 and 34 to 36 return use cases. Renumbering a case
        // means changing every place that builds a provider with that id.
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

          // An id with no case is a wiring error, so it fails loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. Member injection for each activity type is routed through it, and it
   * supplies the ViewModel factory and the fragment component builder.
   */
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
     * FullScreenActivity receives no members, so this leaves the instance untouched.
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

    /**
     * ViewModels are built from a ViewModelCBuilder tied to the activity-retained component, not
     * to this activity, so they are scoped above the activity instance. Only classes whose keys
     * appear in getViewModelKeys() go through this factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Keys of every ViewModel this component can create. A ViewModel with a binding but no key
     * here is not served by the Hilt factory. Guava's ImmutableSet.of drops duplicate entries
     * rather than failing.
     */
    @SuppressWarnings("unchecked")
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AboutAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AdminMessagesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthorizedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BigLentaAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmDeveloperAccessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeliveryTimeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeveloperViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FullScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessagesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NpsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflineFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentOnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PromoActionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RateOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReplacementActionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TipsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserPhoneConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a new IntervalsUseCase on every call. TabSurfingActivity gets its own one through
     * injection.
     */
    public final IntervalsUseCase intervalsUseCase() {
      return new IntervalsUseCase(AppModule_BackendApiFactory.backendApi(), (ResourceAssistant) singletonC.resourcesProvider.get(), (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
    }

    public final NotFirstUpdateUseCase notFirstUpdateUseCase() {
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

    /**
     * Only updateInfo comes from the caller. Everything else is resolved at call time, so each
     * call builds fresh use case objects around singletonC.appVersionUpdateRepositoryImpl().
     */
    public final AppUpdateViewModelFactory appUpdateViewModelFactory(UpdateInfo updateInfo) {
      return new AppUpdateViewModelFactory(singletonC.downloadManager(), notFirstUpdateUseCase(), getLastDownloadIdUseCase(), setKeyLastDownloadUseCase(), isFirstUpdateUseCase(), singletonC.resources(), (Router) singletonC.bindRouterProvider.get(), updateInfo);
    }

    /**
     * Assisted factory. Each create(updateInfo) gives a new AppUpdateViewModelFactory, which lets
     * the activity supply UpdateInfo that is only known at runtime.
     */
    public final AppUpdateViewModelFactory.Factory appUpdateViewModelFactoryFactory() {
      return new AppUpdateViewModelFactory.Factory() {
        @Override
        public AppUpdateViewModelFactory create(UpdateInfo updateInfo) {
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
     * The BaseActivity members are injected before the TabSurfingActivity member. The Router here
     * is the platform navigation type, written out in full because another Router type is imported
     * in this file.
     */
    public final TabSurfingActivity injectTabSurfingActivity2(TabSurfingActivity instance) {
      BaseActivity_MembersInjector.injectCartUtils(instance, (ICartUtils) singletonC.cartUtils$cart_releaseProvider.get());
      BaseActivity_MembersInjector.injectUserUtils(instance, (UserUtils) singletonC.userUtilsProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, AppModule_AnalyticsFactory.analytics());
      BaseActivity_MembersInjector.injectNavigator(instance, (Navigator) singletonC.navigatorProvider.get());
      BaseActivity_MembersInjector.injectMonitoring(instance, AppModule_MonitoringFactory.monitoring());
      BaseActivity_MembersInjector.injectBackendApi(instance, AppModule_BackendApiFactory.backendApi());
      BaseActivity_MembersInjector.injectIntervalUseCase(instance, intervalsUseCase());
      BaseActivity_MembersInjector.injectPrefSecurity(instance, (PreferencesSecApi) singletonC.preferencesSecApiProvider.get());
      // The cast must be to com.torletor.platform.navigation.Router, not to the imported update
      // Router. The two names clash in this file.
      BaseActivity_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      TabSurfingActivity_MembersInjector.injectNavigationHolder(instance, singletonC.navigatorHolder());
      return instance;
    }

    /**
     * Router, navigation holder and auth navigator all come from the singleton.
     * AuthorizationActivity does not receive the BaseActivity members that TabSurfingActivity
     * gets.
     */
    public final AuthorizationActivity injectAuthorizationActivity2(AuthorizationActivity instance) {
      AuthorizationActivity_MembersInjector.injectRouter(instance, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      AuthorizationActivity_MembersInjector.injectNavigationHolder(instance, singletonC.navigatorHolder());
      AuthorizationActivity_MembersInjector.injectAuthNavigator(instance, (ActivityNavigator) singletonC.provideAuthNavigatorProvider.get());
      return instance;
    }

    /**
     * Injects the assisted factory rather than a ready view model factory, because UpdateInfo is
     * only available inside the activity.
     */
    public final AppUpdateActivity injectAppUpdateActivity2(AppUpdateActivity instance) {
      AppUpdateActivity_MembersInjector.injectViewModelFactory(instance, appUpdateViewModelFactoryFactory());
      return instance;
    }
  }

  /**
   * Fragment-level component. ViewModel creation is delegated to the activity component, and the
   * presenter is exposed through a lazily resolved provider.
   */
  public static final class FragmentCImpl extends LentaApplication_HiltComponents.FragmentC {
    public Provider<MainPagePresenter> mainPagePresenterProvider;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    /**
     * The parent references must be assigned before initialize(), because the provider created
     * there captures them.
     */
    private FragmentCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      initialize(fragmentParam);

    }

    /**
     * The provider is only constructed here. Nothing is resolved until get() is called, so
     * creating this component does not build a MainPagePresenter.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final Fragment fragmentParam) {
      this.mainPagePresenterProvider = new SwitchingProvider<MainPagePresenter>(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }

    /**
     * Creates a new presenter on every call. Monitoring and analytics come from static module
     * methods, and the other arguments come from singleton providers or singleton methods.
     */
    public final MainPagePresenter mainPagePresenter() {
      return new MainPagePresenter(AppModule_MonitoringFactory.monitoring(), (AddressUtils) singletonC.addressUtilsProvider.get(), AppModule_AnalyticsFactory.analytics(), (PreferencesApi) singletonC.preferencesProvider.get(), singletonC.appHasBeenUpdatedUseCaseImpl(), (NetworkStorageApi) singletonC.provideNetworkDataStorageProvider.get());
    }

    /**
     * Fragments use the same key set and ViewModel builder as their host activity, so a ViewModel
     * type resolves the same way from either.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }
}
