/*
 * Declares the dependency-injection graph of LentaApplication as nested Dagger components:
 * SingletonC at the root, ActivityRetainedC and ServiceC beneath it, ViewModelC and ActivityC
 * beneath ActivityRetainedC, ViewC and FragmentC beneath ActivityC, and ViewWithFragmentC beneath
 * FragmentC. A component becomes the parent of another by listing that child's builder module
 * among its modules. Each component implements the injector interfaces of the classes it serves,
 * and the Hilt base classes reach them by casting generatedComponent(), as
 * Hilt_EditProfileFragment does. A child sees its ancestors' bindings but not its siblings', and a
 * scoped binding keeps one instance per component instance.
 */
package ru.torletor.lentochka;

import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.favorites.android.di.FavoritesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsSubscribeRepositoriesModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.receivemethod.android.di.CoreReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import ru.lorrator.cart.di.CartUtilsModule;
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment_GeneratedInjector;
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel_HiltModules$KeyModule;
import ru.lorrator.cart.presentation.ShoppingCartFragment_GeneratedInjector;
import ru.lorrator.cart.presentation.ShoppingCartViewModel_HiltModules$KeyModule;
import ru.lorrator.cart.promocode.di.PromocodeModule;
import ru.lorrator.core.base.BaseFragmentViewModel_HiltModules$KeyModule;
import ru.lorrator.core.base.BaseFragment_GeneratedInjector;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment_GeneratedInjector;
import ru.lorrator.core.domain.common_usecases.replacements.di.ReplacementsModule;
import ru.torletor.chat_gui.chat.ChatModule;
import ru.torletor.chat_gui.chat.ChatViewModel_HiltModules$KeyModule;
import ru.torletor.chat_gui.chat.EltebexChatFragment_GeneratedInjector;
import ru.torletor.chat_gui.chat.messages.MessagesPage_GeneratedInjector;
import ru.torletor.chat_gui.chat.messages.MessagesViewModel_HiltModules$KeyModule;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormPage_GeneratedInjector;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel_HiltModules$KeyModule;
import ru.torletor.di.modules.AppModule;
import ru.torletor.di.modules.AuthModule;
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
import ru.torletor.di.modules.NetworkModule;
import ru.torletor.di.modules.ReceiveMethodModule;
import ru.torletor.for_customers.online_store.base.StoragesProvide;
import ru.torletor.for_customers.online_store.initialization.InitializationActivity_GeneratedInjector;
import ru.torletor.for_customers.online_store.initialization.InitializationFragment_GeneratedInjector;
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity_GeneratedInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment_GeneratedInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel_HiltModules$KeyModule;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileFragment_GeneratedInjector;
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel_HiltModules$KeyModule;
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment_GeneratedInjector;
import ru.torletor.lentochka.activity.BaseActivityViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.di.HiltEntryPoint;
import ru.torletor.lentochka.dialog.RateAppDialogFragment_GeneratedInjector;
import ru.torletor.lentochka.dialog.full_screen.FullScreenActivity_GeneratedInjector;
import ru.torletor.lentochka.dialog.full_screen.FullScreenFragment_GeneratedInjector;
import ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.faq.di.FaqModule;
import ru.torletor.lentochka.faq.presentation.FaqFragment_GeneratedInjector;
import ru.torletor.lentochka.faq.presentation.FaqViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.cabinet.messages.AllowPushAboutFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.cabinet.messages.NotificationsFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.info.WebViewFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.info.about_app.SwitchServerFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.fragment.order.SberWebViewFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.order.status.OrderStatusFragment_GeneratedInjector;
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.order.editableBottomSheet.di.OrderModule;
import ru.torletor.lentochka.order.editableBottomSheet.ui.compose.OrderEditableBottomSheetFragment_GeneratedInjector;
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment_GeneratedInjector;
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.payment.di.PaymentModule;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.payment.presentation.SDKPaymentFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity_GeneratedInjector;
import ru.torletor.lentochka.presentation.auth.AuthorizationViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.catalog.CatalogFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.checkout.loyalty.di.LoyaltyPointsModule;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.developer.DeveloperFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.map.AddressDetailDialogFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.map.AddressFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.map.MapFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.nps.NpsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.nps.NpsViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.order.TipsViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.order.buyerNote.presentation.EditBuyerNoteDialogFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.orderDetails.di.OrderDetailsModule;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderDialogFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderGoodReviewFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.orderlist.OrdersViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.search.SearchFragment_GeneratedInjector;
import ru.torletor.lentochka.presentation.search.SearchViewModel_HiltModules$KeyModule;
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment_GeneratedInjector;
import ru.torletor.update.impl.di.AppUpdateModule;
import ru.torletor.update.impl.ui.AppUpdateActivity_GeneratedInjector;
/**
 * The Hilt component tree of LentaApplication. DaggerLentaApplication_HiltComponents_SingletonC
 * extends SingletonC, and its nested ...CImpl classes extend the other component types here. Each
 * builder module binds a Hilt runtime builder interface to the builder of one child component.
 */
public final class LentaApplication_HiltComponents {
  /**
   * The class only groups the nested modules and components and holds no state; the private
   * constructor keeps outside code from creating an instance.
   */
  private LentaApplication_HiltComponents() {
  }

  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * Hands out ActivityC.Builder under the Hilt runtime type ActivityComponentBuilder.
     * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
     * whose builder method returns that runtime type; without this binding that entry point would
     * have nothing to return, and an activity's component manager could not build an ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, the one component that installs this module, so
   * retained-scope objects can use singleton bindings but nothing from ActivityC or FragmentC.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the entry point SingletonC inherits from
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint: the
     * Hilt runtime asks the root component for an ActivityRetainedComponentBuilder and receives
     * ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Places FragmentC under ActivityC, so fragment injection can draw on activity, retained and
   * singleton bindings; the host activity's component is the parent of each FragmentC.
   */
  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * ActivityC implements FragmentComponentManager.FragmentComponentBuilderEntryPoint, and
     * FragmentComponentManager goes through that entry point to build a FragmentC for each
     * fragment; this binding supplies the builder it returns.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Places ServiceC directly under SingletonC, so services never see activity, view-model or
   * fragment bindings.
   */
  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * Feeds ServiceComponentManager.ServiceComponentBuilderEntryPoint, which SingletonC
     * implements. Trace for PushMessagingService: its onCreate() calls inject(),
     * ServiceComponentManager reads this builder from the application's root component and builds
     * a ServiceC for the service, and the result is cast to
     * PushMessagingService_GeneratedInjector, which ServiceC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Places ViewC under ActivityC, so it would see activity bindings but not fragment ones; that is
   * what separates it from ViewWithFragmentC below.
   */
  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * Follows the same pattern as the other builder bindings; ActivityC implements no view entry
     * point, so no method in this file returns this builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Places ViewModelC under ActivityRetainedC rather than ActivityC, so a view model, which
   * outlives activity recreation, can reach retained and singleton bindings but never an ActivityC
   * or FragmentC object that would be destroyed before it.
   */
  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * DefaultViewModelFactories, reached through the entry points of ActivityC and FragmentC, uses
     * this builder to make a ViewModelC for each Hilt view model it creates; ActivityC can see the
     * binding because ActivityRetainedC is its parent.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Places ViewWithFragmentC under FragmentC, so such views would see the fragment's bindings as
   * well as those of every ancestor.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC implements no view entry point either, so no method in this file returns this
     * builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component. Besides the application injector and the builder entry points it exposes
   * the two entry points that code reads through EntryPoints: StoragesProvide and HiltEntryPoint.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          AppUpdateModule.class,
          AuthModule.class,
          com.torletor.platform.auth.di.AuthModule.class,
          AuthNavigatorModule.class,
          AuthStatusDataSourceModule.class,
          CartModeRepositoryModule.class,
          CartModule.class,
          CartUtilsModule.class,
          CatalogModule.class,
          com.torletor.platform.catalog.di.CatalogModule.class,
          CatalogNavigatorModule.class,
          CoreCartModule.class,
          CoreReceiveMethodModule.class,
          CoroutineScopeModule.class,
          DispatchersModule.class,
          FavoritesModule.class,
          GoodsModule.class,
          com.torletor.platform.goods.di.GoodsModule.class,
          GoodsNavigatorModule.class,
          GoodsRepositoriesModule.class,
          GoodsSubscribeRepositoriesModule.class,
          ListingRepositoryModule.class,
          LoggerModule.class,
          NavigationModule.class,
          NetworkModule.class,
          ru.lorrator.di.NetworkModule.class,
          OrderModule.class,
          PromocodeModule.class,
          ReceiveMethodModule.class,
          com.torletor.platform.receivemethod.di.ReceiveMethodModule.class,
          ReceiveMethodNavigatorModule.class,
          RetrofitFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements LentaApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      HiltEntryPoint,
      StoragesProvide {
  }

  /**
   * Lives as long as the activity survives configuration changes; hands out activity builders
   * and the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AboutAppViewModel_HiltModules$KeyModule.class,
          AdminMessagesViewModel_HiltModules$KeyModule.class,
          AuthorizationViewModel_HiltModules$KeyModule.class,
          AuthorizedUserProfileViewModel_HiltModules$KeyModule.class,
          BaseActivityViewModel_HiltModules$KeyModule.class,
          BaseFragmentViewModel_HiltModules$KeyModule.class,
          BigLentaAuthViewModel_HiltModules$KeyModule.class,
          ChatViewModel_HiltModules$KeyModule.class,
          CheckoutViewModel_HiltModules$KeyModule.class,
          ConfirmDeveloperAccessViewModel_HiltModules$KeyModule.class,
          DeliveryTimeViewModel_HiltModules$KeyModule.class,
          DeveloperViewModel_HiltModules$KeyModule.class,
          EditProfileViewModel_HiltModules$KeyModule.class,
          FaqViewModel_HiltModules$KeyModule.class,
          FullScreenViewModel_HiltModules$KeyModule.class,
          LoyaltyProgramViewModel_HiltModules$KeyModule.class,
          MessagesViewModel_HiltModules$KeyModule.class,
          NpsViewModel_HiltModules$KeyModule.class,
          OfflineFormViewModel_HiltModules$KeyModule.class,
          OrderDetailsViewModel_HiltModules$KeyModule.class,
          OrderStatusViewModel_HiltModules$KeyModule.class,
          OrderSuccessViewModel_HiltModules$KeyModule.class,
          OrdersViewModel_HiltModules$KeyModule.class,
          PaymentMethodsViewModel_HiltModules$KeyModule.class,
          PaymentOnboardingViewModel_HiltModules$KeyModule.class,
          PaymentViewModel_HiltModules$KeyModule.class,
          PromoActionViewModel_HiltModules$KeyModule.class,
          RateOrderViewModel_HiltModules$KeyModule.class,
          ReplacementActionsViewModel_HiltModules$KeyModule.class,
          SearchViewModel_HiltModules$KeyModule.class,
          ShoppingCartViewModel_HiltModules$KeyModule.class,
          TipsViewModel_HiltModules$KeyModule.class,
          UserPhoneConfirmationViewModel_HiltModules$KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The empty body inherits every builder method from ActivityRetainedComponentBuilder. Each
    // KeyModule listed for this component contributes one view model's class name, as
    // EditProfileViewModel_HiltModules$KeyModule.provide() shows; a view model whose KeyModule is
    // missing from that list has no name here for the Hilt view-model factory to match.
    // @ActivityRetainedScoped bindings get one instance per ActivityRetainedC, shared by the
    // activities and view models beneath it.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity: injects the activities and supplies the Hilt view-model factory and the
   * fragment builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements FullScreenActivity_GeneratedInjector,
      InitializationActivity_GeneratedInjector,
      TabSurfingActivity_GeneratedInjector,
      AuthorizationActivity_GeneratedInjector,
      AppUpdateActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits ActivityComponentBuilder's methods, which take the activity before build(). Only
    // the five activities whose injector interfaces ActivityC implements can be injected; a Hilt
    // activity left out of that list would fail its cast of generatedComponent() with
    // ClassCastException. DefaultViewModelFactories.ActivityEntryPoint lets the activity fetch
    // Hilt's wrapper around its default view-model factory from this component.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per view model, built with its SavedStateHandle; exposes the view-model provider map.
   */
  @Subcomponent(
      modules = {
          ru.lorrator.cart.di.CartModule.class,
          ChatModule.class,
          FaqModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoyaltyPointsModule.class,
          OrderDetailsModule.class,
          PaymentModule.class,
          ReplacementsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Besides the Hilt view-model module, ViewModelC installs ru.lorrator.cart.di.CartModule (not
    // ru.torletor.di.modules.CartModule, which sits in SingletonC), ChatModule, FaqModule,
    // LoyaltyPointsModule, OrderDetailsModule, PaymentModule and ReplacementsModule, so their
    // bindings reach view models only and cannot be injected into fragments or activities. A
    // @ViewModelScoped binding yields one instance per view model.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * View component. No view of the app asks for injection, so nothing builds it.
   */
  @Subcomponent(
      modules = {
          
      }
  )
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    // Inherits ViewComponentBuilder's methods; with an empty module list a ViewC would add no
    // bindings and would resolve everything from ActivityC and its ancestors.
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per fragment: injects the fragments and hands view-model creation to the activity.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements InitializationFragment_GeneratedInjector,
      AuthorizedUserProfileFragment_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      EmptyProfileFragment_GeneratedInjector,
      FaqFragment_GeneratedInjector,
      BigLentaAuthFragment_GeneratedInjector,
      LoyaltyProgramDetailsFragment_GeneratedInjector,
      AllowPushAboutFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector,
      UserPhoneConfirmationFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      SwitchServerFragment_GeneratedInjector,
      SberWebViewFragment_GeneratedInjector,
      OrderStatusFragment_GeneratedInjector,
      OrderEditableBottomSheetFragment_GeneratedInjector,
      OrderSuccessFragment_GeneratedInjector,
      SDKPaymentFragment_GeneratedInjector,
      ActionDetailsFragment_GeneratedInjector,
      CatalogFragment_GeneratedInjector,
      CheckoutFragment_GeneratedInjector,
      DeliveryTimeFragment_GeneratedInjector,
      GoodItemDetailsFragment_GeneratedInjector,
      CommonGoodListFragment_GeneratedInjector,
      AlternativeGoodsFragment_GeneratedInjector,
      MainPageFragment_GeneratedInjector,
      AddressDetailDialogFragment_GeneratedInjector,
      AddressFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      NpsFragment_GeneratedInjector,
      OrderCancellationReasonFragment_GeneratedInjector,
      OrderDetailsFragment_GeneratedInjector,
      RateOrderBadReviewFragment_GeneratedInjector,
      RateOrderDialogFragment_GeneratedInjector,
      RateOrderFragment_GeneratedInjector,
      OrderHistoryFragment_GeneratedInjector,
      PaymentMethodsFragment_GeneratedInjector,
      RecipeBuyFragment_GeneratedInjector,
      ReplacementActionsFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      AddressDeliveryDialogFragment_GeneratedInjector,
      PaymentOnboardingBottomSheetFragment_GeneratedInjector,
      ShoppingCartFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector,
      MvpAppCompatFragment_GeneratedInjector,
      ChipSelectionDialogFragment_GeneratedInjector,
      DeveloperFragment_GeneratedInjector,
      EditBuyerNoteDialogFragment_GeneratedInjector,
      FullScreenFragment_GeneratedInjector,
      MessagesPage_GeneratedInjector,
      OfflineFormPage_GeneratedInjector,
      RateAppDialogFragment_GeneratedInjector,
      RateOrderGoodReviewFragment_GeneratedInjector,
      EltebexChatFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    // FragmentC implements the injector of each fragment listed above. Trace for
    // EditProfileFragment: Hilt_EditProfileFragment.inject() takes generatedComponent(), a
    // FragmentC built through this builder, casts it to EditProfileFragment_GeneratedInjector and
    // calls injectEditProfileFragment. EmptyProfileFragment's deeplinkHolderApi is filled the same
    // way, so DeepLinkHolderApi must be bound in FragmentC or one of its ancestors; FragmentC's
    // only module is ViewWithFragmentCBuilderModule, so such bindings come from above. A fragment
    // whose injector is missing from the list fails that cast with ClassCastException.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-with-fragment component. No view of the app asks for injection, so nothing builds it.
   */
  @Subcomponent(
      modules = {
          
      }
  )
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    // Inherits ViewWithFragmentComponentBuilder's methods. @ViewScoped is shared with ViewC, which
    // Dagger accepts because neither component is an ancestor of the other.
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One per service: injects PushMessagingService.
   */
  @Subcomponent(
      modules = {
          
      }
  )
  @ServiceScoped
  public abstract static class ServiceC implements PushMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    // Inherits ServiceComponentBuilder's methods, which take the service before build().
    // Hilt_PushMessagingService keeps one component manager per service object, so each
    // PushMessagingService instance gets its own ServiceC and its own @ServiceScoped instances;
    // with no modules of its own, ServiceC resolves PushMessagingService's fields from SingletonC.
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
