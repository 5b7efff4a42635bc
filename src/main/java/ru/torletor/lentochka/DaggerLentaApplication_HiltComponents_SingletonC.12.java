package ru.torletor.lentochka;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.torletor.chat_gui.chat.EltebexChatFragment;
import ru.torletor.chat_gui.chat.messages.MessagesPage;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormPage;
import ru.torletor.di.modules.AppModule_AnalyticsFactory;
import ru.torletor.di.modules.AppModule_BackendApiFactory;
import ru.torletor.di.modules.AppModule_BarcodeScannerFactory;
import ru.torletor.di.modules.AppModule_MonitoringFactory;
import ru.torletor.di.modules.AppModule_ProvideDeepLinkHolderApiFactory;
import ru.torletor.lentochka.dialog.RateAppDialogFragment;
import ru.torletor.lentochka.dialog.full_screen.FullScreenFragment;
import ru.torletor.lentochka.presentation.developer.DeveloperFragment;
import ru.torletor.lentochka.presentation.goodslist.chip.ChipSelectionDialogFragment;
import ru.torletor.lentochka.presentation.order.buyerNote.presentation.EditBuyerNoteDialogFragment;
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderGoodReviewFragment;
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment;
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment_MembersInjector;
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment;
import ru.torletor.lentochka.presentation.search.SearchFragment;
import ru.torletor.lentochka.presentation.search.SearchFragment_MembersInjector;
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment;
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment_MembersInjector;
import ru.lorrator.cart.CartUtils;
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment;
import ru.lorrator.cart.presentation.PaymentOnboardingBottomSheetFragment_MembersInjector;
import ru.lorrator.cart.presentation.ShoppingCartFragment;
import ru.lorrator.cart.presentation.ShoppingCartFragment_MembersInjector;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.base.BaseFragment_MembersInjector;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment;
import ru.lorrator.core.base.moxytemp.MvpAppCompatFragment_MembersInjector;

public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Self-reference so nested builders and components can be handed the same root instance under
   * one field name; every child reaches app-wide providers through it.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Builder for the ViewModel component. It keeps the retained-activity component so ViewModel
   * bindings can reach retained and singleton scope.
   */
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
      // A null handle fails here with NullPointerException rather than later at build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if savedStateHandle(...) was never called, so a ViewModel
      // component always has a handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Each build() makes a new component; calling it twice gives two components sharing the same
      // handle.
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builder for the activity component. The Activity is required: build() throws
   * IllegalStateException if activity(...) was not called first.
   */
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
      // A null activity fails immediately with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment component. It keeps all three parent components so fragment bindings
   * can reach activity, retained and singleton scope.
   */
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
      // A null fragment fails immediately with NullPointerException; build() throws
      // IllegalStateException if this was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public LentaApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component. The injectX2 methods fill fields superclass first
   * (MvpAppCompatFragment, then BaseFragment, then the concrete class), so members declared lower
   * in the hierarchy are set last.
   */
  public static final class FragmentCImpl extends LentaApplication_HiltComponents.FragmentC {
    /**
     * Self-reference matching singletonC, handed to nested providers.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final OrderHistoryFragment injectOrderHistoryFragment2(OrderHistoryFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      // BaseFragment's injector sets its own monitoring member with a separate monitoring() call
      // after the MvpAppCompatFragment one.
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      // The cast assumes the router provider yields a Router; any other type fails with
      // ClassCastException during injection, not at startup.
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
      // This uses cartUtils$cart_releaseProvider typed as ICartUtils. ShoppingCartFragment uses
      // cartUtilsImpl$cart_releaseProvider, so changing one binding does not affect the other.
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
      // Beyond the BaseFragment set, this fragment gets only the barcode scanner.
      SearchFragment_MembersInjector.injectScannerBarcode(fragment, AppModule_BarcodeScannerFactory.barcodeScanner());
      return fragment;
    }

    /**
     * Only this class's own injector runs, so this dialog gets analytics and router but no
     * monitoring or backend API.
     */
    public final AddressDeliveryDialogFragment injectAddressDeliveryDialogFragment2(AddressDeliveryDialogFragment fragment) {
      AddressDeliveryDialogFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      AddressDeliveryDialogFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      return fragment;
    }

    /**
     * Only analytics is injected; no router or BaseFragment members are set.
     */
    public final PaymentOnboardingBottomSheetFragment injectPaymentOnboardingBottomSheetFragment2(PaymentOnboardingBottomSheetFragment fragment) {
      PaymentOnboardingBottomSheetFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      return fragment;
    }

    public final ShoppingCartFragment injectShoppingCartFragment2(ShoppingCartFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectBackendApi(fragment, AppModule_BackendApiFactory.backendApi());
      BaseFragment_MembersInjector.injectAnalytics(fragment, AppModule_AnalyticsFactory.analytics());
      BaseFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      BaseFragment_MembersInjector.injectRouter(fragment, (com.torletor.platform.navigation.Router) singletonC.provideRouterProvider.get());
      // The cart, user and address utilities come from the root component's providers, which are
      // read each time a fragment is injected.
      ShoppingCartFragment_MembersInjector.injectCartUtils(fragment, (CartUtils) singletonC.cartUtilsImpl$cart_releaseProvider.get());
      ShoppingCartFragment_MembersInjector.injectUserUtils(fragment, (UserUtils) singletonC.userUtilsProvider.get());
      ShoppingCartFragment_MembersInjector.injectAddressUtils(fragment, (AddressUtils) singletonC.addressUtilsProvider.get());
      ShoppingCartFragment_MembersInjector.injectDeepLinkHolderApi(fragment, AppModule_ProvideDeepLinkHolderApiFactory.provideDeepLinkHolderApi());
      return fragment;
    }

    /**
     * Used for fragments whose own members are exactly BaseFragment's set.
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
     * Sets only the monitoring member declared on MvpAppCompatFragment.
     */
    public final MvpAppCompatFragment injectMvpAppCompatFragment2(MvpAppCompatFragment fragment) {
      MvpAppCompatFragment_MembersInjector.injectMonitoring(fragment, AppModule_MonitoringFactory.monitoring());
      return fragment;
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
     * Provider that picks its binding by a numeric id, so one class serves every provider of this
     * component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final FragmentCImpl fragmentCImpl;

      /**
       * Valid ids are the cases in get(); currently only 0.
       */
      public final int id;

      public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast relies on the id matching the type the provider was created for; a
       * mismatch surfaces as ClassCastException where the caller uses the value.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Each get() calls mainPagePresenter() again.
          return (T) fragmentCImpl.mainPagePresenter();

          // An id with no case throws AssertionError carrying that id, on the first get() rather
          // than at construction.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
