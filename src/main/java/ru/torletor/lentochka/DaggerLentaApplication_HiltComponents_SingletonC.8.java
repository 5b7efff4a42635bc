package ru.torletor.lentochka;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import java.util.Map;

import javax.inject.Provider;
import ru.torletor.chat_gui.chat.ChatViewModel;
import ru.torletor.chat_gui.chat.messages.MessagesViewModel;
import ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel;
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
import ru.torletor.lentochka.payment.domain.BindCardParam;
import ru.torletor.lentochka.payment.domain.DefaultPaymentTypeParam;
import ru.torletor.lentochka.payment.domain.InitBindCardParam;
import ru.torletor.lentochka.payment.domain.InitBindCardResult;
import ru.torletor.lentochka.payment.presentation.PaymentViewModel;
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel;
import ru.torletor.lentochka.presentation.auth.AuthorizationViewModel;
import ru.torletor.lentochka.presentation.checkout.CheckoutViewModel;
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
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel;
import ru.lorrator.cart.presentation.ShoppingCartViewModel;
import ru.lorrator.core.base.BaseFragmentViewModel;
import ru.lorrator.core.domain.UseCaseWithParam;
import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository;
import ru.lorrator.entity.pojo.Faq;
import ru.lorrator.entity.pojo.PaymentTypeData;

/**
 * Hilt singleton component. Its view model component creates a provider for
 * each view model and repository, and builds the map of view model class
 * names to their providers.
 */
public final class DaggerLentaApplication_HiltComponents_SingletonC extends LentaApplication_HiltComponents.SingletonC {
  /**
   * Points at the enclosing component itself, so nested components can share it through one named
   * field.
   */
  public final DaggerLentaApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * View model component. One instance backs each SavedStateHandle it is built with, and every
   * provider field below belongs to that instance. A repository or use case cached here is shared
   * only by the view models this instance creates.
   */
  public static final class ViewModelCImpl extends LentaApplication_HiltComponents.ViewModelC {

    /**
     * Field initializers run before the constructor body, so this self-reference is already
     * non-null when initialize() passes it to each SwitchingProvider.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    public final DaggerLentaApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * View model providers are not wrapped in DoubleCheck, so each get() yields a new instance.
     * Caching the view model itself is left to the ViewModelStore that asks for it.
     */
    public Provider<AboutAppViewModel> aboutAppViewModelProvider;

    public Provider<AdminMessagesViewModel> adminMessagesViewModelProvider;

    public Provider<AuthorizationViewModel> authorizationViewModelProvider;

    public Provider<AuthorizedUserProfileViewModel> authorizedUserProfileViewModelProvider;

    /**
     * Scoped binding. It is wrapped in DoubleCheck in initialize(), so every view model built by
     * this component gets the same repository.
     */
    public Provider<ReplacementActionsRepository> repositoryProvider;

    public Provider<ru.lorrator.cart.data.CartRepository> provideFaqRepositoryProvider;

    public Provider<BaseActivityViewModel> baseActivityViewModelProvider;

    public Provider<BaseFragmentViewModel> baseFragmentViewModelProvider;

    public Provider<BigLentaAuthViewModel> bigLentaAuthViewModelProvider;

    public Provider<ChatRepository> provideChatRepositoryProvider;

    public Provider<ChatViewModel> chatViewModelProvider;

    public Provider<PaymentRepository> providePaymentRepositoryProvider;

    public Provider<CheckoutViewModel> checkoutViewModelProvider;

    public Provider<ConfirmDeveloperAccessViewModel> confirmDeveloperAccessViewModelProvider;

    public Provider<DeliveryTimeViewModel> deliveryTimeViewModelProvider;

    public Provider<DeveloperViewModel> developerViewModelProvider;

    public Provider<EditProfileViewModel> editProfileViewModelProvider;

    public Provider<FaqRepository> provideFaqRepositoryProvider2;

    public Provider<UseCaseWithParam<FaqRequestParam, Faq>> provideLoadFaqUseCaseProvider;

    public Provider<FaqViewModel> faqViewModelProvider;

    public Provider<FullScreenViewModel> fullScreenViewModelProvider;

    public Provider<LoyaltyProgramViewModel> loyaltyProgramViewModelProvider;

    public Provider<MessagesViewModel> messagesViewModelProvider;

    public Provider<NpsViewModel> npsViewModelProvider;

    public Provider<OfflineFormViewModel> offlineFormViewModelProvider;

    public Provider<OrderLimitRepository> provideOrderLimitRepositoryProvider;

    public Provider<OrderRepository> provideOrderRepositoryProvider;

    public Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    public Provider<OrderStatusViewModel> orderStatusViewModelProvider;

    public Provider<OrderSuccessViewModel> orderSuccessViewModelProvider;

    public Provider<OrdersViewModel> ordersViewModelProvider;

    public Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    public Provider<PaymentOnboardingViewModel> paymentOnboardingViewModelProvider;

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

    /**
     * The constructor is private, so only the enclosing component can create this component. Each
     * one must receive the parent components it hangs under.
     */
    private ViewModelCImpl(DaggerLentaApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      // Both parents are assigned before initialize() runs, because initialize() hands these
      // fields to every SwitchingProvider it creates.
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All provider fields are filled here, inside the constructor. No getHiltViewModelMap() call
      // can see a null provider.
      initialize(savedStateHandleParam);

    }

    // Scoped repositories and use cases are wrapped in DoubleCheck so each is created only once.
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam) {
      // Each id from 0 to 43 is used exactly once, and each field must get the id of its own
      // binding. Reusing or swapping an id would make that field supply a different binding from
      // the one its type names.
      this.aboutAppViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.adminMessagesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.authorizationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.authorizedUserProfileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      // DoubleCheck.provider memoizes, so the first get() builds the repository and later calls
      // return the same object, even across threads. Ids 5 and 6 are assigned before id 4, but the
      // shown SwitchingProvider constructor only stores its arguments. The order of these
      // assignments therefore carries no dependency; only the id matters.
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
      // The FAQ repository (id 19) and the use case built on it (id 18) are both cached. The one
      // FAQ view model (id 17) and any later ones in this component share a single repository and
      // use case.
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
      // The three payment use cases (ids 34 to 36) are cached per component. The payment view
      // model (id 33) receives the same use case objects each time it is created here.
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

    /**
     * Only view models are keys here; repository and use case providers stay internal to this
     * component. A new map is built on each call, but the Provider objects inside it are the same
     * fields every time.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, which must match the view model class exactly or the
      // lookup misses. The expected size of 33 equals the number of put() calls below, so adding
      // or removing an entry should change it too. ImmutableMap.build() throws
      // IllegalArgumentException on a duplicate key, so two entries with the same class name fail
      // when the map is built. The raw Provider cast is needed because Provider<X> is not a
      // Provider<ViewModel> under Java generics.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(33).put("ru.torletor.lentochka.fragment.info.about_app.AboutAppViewModel", ((Provider) (aboutAppViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel", ((Provider) (adminMessagesViewModelProvider))).put("ru.torletor.lentochka.presentation.auth.AuthorizationViewModel", ((Provider) (authorizationViewModelProvider))).put("ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileViewModel", ((Provider) (authorizedUserProfileViewModelProvider))).put("ru.torletor.lentochka.activity.BaseActivityViewModel", ((Provider) (baseActivityViewModelProvider))).put("ru.lorrator.core.base.BaseFragmentViewModel", ((Provider) (baseFragmentViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel", ((Provider) (bigLentaAuthViewModelProvider))).put("ru.torletor.chat_gui.chat.ChatViewModel", ((Provider) (chatViewModelProvider))).put("ru.torletor.lentochka.presentation.checkout.CheckoutViewModel", ((Provider) (checkoutViewModelProvider))).put("ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel", ((Provider) (confirmDeveloperAccessViewModelProvider))).put("ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel", ((Provider) (deliveryTimeViewModelProvider))).put("ru.torletor.lentochka.presentation.developer.DeveloperViewModel", ((Provider) (developerViewModelProvider))).put("ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileViewModel", ((Provider) (editProfileViewModelProvider))).put("ru.torletor.lentochka.faq.presentation.FaqViewModel", ((Provider) (faqViewModelProvider))).put("ru.torletor.lentochka.dialog.full_screen.FullScreenViewModel", ((Provider) (fullScreenViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel", ((Provider) (loyaltyProgramViewModelProvider))).put("ru.torletor.chat_gui.chat.messages.MessagesViewModel", ((Provider) (messagesViewModelProvider))).put("ru.torletor.lentochka.presentation.nps.NpsViewModel", ((Provider) (npsViewModelProvider))).put("ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel", ((Provider) (offlineFormViewModelProvider))).put("ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel", ((Provider) (orderDetailsViewModelProvider))).put("ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel", ((Provider) (orderStatusViewModelProvider))).put("ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel", ((Provider) (orderSuccessViewModelProvider))).put("ru.torletor.lentochka.presentation.orderlist.OrdersViewModel", ((Provider) (ordersViewModelProvider))).put("ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel", ((Provider) (paymentMethodsViewModelProvider))).put("ru.lorrator.cart.presentation.PaymentOnboardingViewModel", ((Provider) (paymentOnboardingViewModelProvider))).put("ru.torletor.lentochka.payment.presentation.PaymentViewModel", ((Provider) (paymentViewModelProvider))).put("ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel", ((Provider) (promoActionViewModelProvider))).put("ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel", ((Provider) (rateOrderViewModelProvider))).put("ru.torletor.lentochka.presentation.replacements.ReplacementActionsViewModel", ((Provider) (replacementActionsViewModelProvider))).put("ru.torletor.lentochka.presentation.search.SearchViewModel", ((Provider) (searchViewModelProvider))).put("ru.lorrator.cart.presentation.ShoppingCartViewModel", ((Provider) (shoppingCartViewModelProvider))).put("ru.torletor.lentochka.presentation.order.TipsViewModel", ((Provider) (tipsViewModelProvider))).put("ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel", ((Provider) (userPhoneConfirmationViewModelProvider))).build();
    }

    // The id selects which binding this provider supplies.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction, so the binding this provider supplies never changes after creation.
       */
      public final int id;

      /**
       * Only viewModelCImpl and id are stored; the two parent component arguments are not kept in
       * fields.
       */
      public SwitchingProvider(DaggerLentaApplication_HiltComponents_SingletonC singletonC, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
