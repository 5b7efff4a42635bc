/*
 * Shows the signed-in customer's profile screen: a header with avatar and name, a loyalty card
 * block and a menu of profile sections. onViewCreated wires click listeners and observers on a
 * fragment-scoped view model and two activity-scoped view models, then requests the profile. Each
 * observer switches the loyalty block between its loading, retry-only, no-card, bound-card and
 * categories states. The menu is rebuilt whenever card presence or partner promo availability
 * changes, and the messages counter is carried over. Deep links are taken only after a profile
 * arrives and only while resumed; the subscriptions are kept in the view model's disposable
 * container.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.google.zxing.BarcodeFormat
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.squareup.picasso.Picasso
import java.util.Timer
import javax.inject.Inject
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingViewModel
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing.EditProfileFragment
import ru.torletor.lentochka.faq.presentation.FaqFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_card.LoyaltyCardFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_categories.LoyaltyCategoriesFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment
import ru.torletor.lentochka.fragment.cabinet.messages.NotificationsFragment
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment
import ru.torletor.lentochka.fragment.info.about_app.AboutAppFragment
import ru.torletor.lentochka.presentation.templates.ShoppingCartSavedFragment
import ru.torletor.lentochka.presentation.action.partnersActions.PartnersPromoActionsFragment
import ru.torletor.lentochka.presentation.action.partnersActions.PartnersPromoActionsViewModel
import ru.torletor.lentochka.presentation.goodslist.GoodsForChipsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.favorites.FavoritesNoCategoryGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.past.PastGoodsFragment
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.utils.openBigLentaAppDialog
import ru.torletor.lentochka.utils.createBarcodeBitmap
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.utils.addSpaces
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.getCurrentMonthName
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.showMessage
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.lorrator.entity.pojo.MonthlyCategory
import ru.lorrator.entity.pojo.MonthlyCategoryType
import ru.lorrator.entity.pojo.SendAuthCodeResponseBody
import ru.lorrator.entity.pojo.User
import ru.lorrator.network.backend.Error
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentAuthorizedUserProfileBinding
import ru.zenvano.databinding.LoyaltyCardBinding
import ru.zenvano.databinding.NoLoyalityCardBinding
import ru.zenvano.databinding.PlaceholderLoyaltyLoadingBinding
import ru.zenvano.databinding.PlaceholderProfileHeaderLoadingBinding
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * deeplinkHolderApi is field-injected before the view is created; analytics, router, navigator and
 * startFragment are not declared here and come from the superclass chain.
 */
class AuthorizedUserProfileFragment :
    Hilt_AuthorizedUserProfileFragment() {

    private var _binding: FragmentAuthorizedUserProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every view-touching callback
     * must stay inside the view lifecycle; the observers below use viewLifecycleOwner for that
     * reason.
     */
    private val binding get() = _binding!!

    internal val viewModel: AuthorizedUserProfileViewModel by viewModels()
    /**
     * Activity scope keeps these two view models alive across recreation of this fragment and
     * shares them with other fragments of the same activity.
     */
    private val partnersPromoViewModel: PartnersPromoActionsViewModel by activityViewModels()
    private val sharedViewModel: TabSurfingViewModel by activityViewModels()

    @Inject
    lateinit var deeplinkHolderApi: DeepLinkHolderApi

    private lateinit var menuAdapter: AuthorizedUserProfileMenuAdapter

    /**
     * These getters re-read binding on each access, so they carry the same lifetime limit as
     * binding.
     */
    private val boundCardContainer: LoyaltyCardBinding get() = binding.boundCardContainer
    private val noBoundCardContainer: NoLoyalityCardBinding get() = binding.noCardContainer
    private val loyaltyLoadingContainer: PlaceholderLoyaltyLoadingBinding get() = binding.loyaltyLoadingContainer
    private val headerLoadingContainer: PlaceholderProfileHeaderLoadingBinding get() = binding.profileHeaderLoading
    private var materialShowcaseView: MaterialShowcaseView? = null
    private var barCodeTimer: Timer? = null
    /**
     * Called from the dialog opened by the create-card button; the object holds a reference to
     * this fragment.
     */
    private val bigLentaAppDialogCallback: () -> Unit = OpenBigLentaAuthorization(this)


    /**
     * Replaces the adapter with a new one built by getMenuItems. The messages count is read from
     * the old adapter first, so the badge survives the rebuild. On the first call there is no
     * adapter yet, and a MESSAGES item without a count also gives null; in both cases nothing is
     * reapplied.
     */
    private fun setupMenu() {
        val previousCount = if (::menuAdapter.isInitialized) {
            menuAdapter.data.firstOrNull { it.type == MenuItemType.MESSAGES }?.messagesCount
        } else null
        val data = getMenuItems().toTypedArray()
        menuAdapter = AuthorizedUserProfileMenuAdapter(data) {
            when (it) {
                // Logout is left to the view model; every other item type goes through
                // openProfileSection.
                MenuItemType.LOGOUT -> viewModel.logout()
                else -> openProfileSection(it)
            }
        }
        binding.menu.adapter = menuAdapter
        // Must run after the new adapter is assigned, because updateMessagesCount writes into
        // menuAdapter.data.
        previousCount?.let { updateMessagesCount(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthorizedUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.source = "direct"
        // Disposes the composition when the view lifecycle ends, matching the binding lifetime
        // rather than the fragment's.
        boundCardContainer.composeViewCategories.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        boundCardContainer.composeViewCategories.setContent {
            LentaTheme {
                LoyaltyCategoriesContent(this).Content()
            }
        }
        // The menu must exist before setupViewModel, since the messages-count observers call
        // updateMessagesCount, which reads menuAdapter.
        setupMenu()
        binding.toolbarLayout.toolbarTitle.setText(R.string.profile)
        binding.header.setOnClickListener {
            startFragment(EditProfileFragment.newInstance())
        }
        setupNoLoyaltyCardListeners()
        setupBoundCardListeners()
        setupViewModel()
        // Any fragment that sets a result with key "auth_succeed" on the parent fragment manager
        // triggers a fresh loyalty load here.
        setFragmentResultListener("auth_succeed") { _, _ ->
            viewModel.loadLoyalty()
        }
        // Clears the stored shown-once state for the showcase id "loyalty_onboarding", so a
        // single-use showcase with that id can appear again each time the view is created.
        MaterialShowcaseView.resetSingleUse(
            context,
            "loyalty_onboarding"
        )
        // Requested last; showProfile subscribes to deep links once the profile is delivered.
        viewModel.loadProfile()
    }

    private fun setupViewModel() {
        viewModel.run {
            loyalty.observe(viewLifecycleOwner) { onLoyaltyCardChanged(it) }
            // Set before observing, so the first delivered value shows the shimmer placeholder and
            // hides both card blocks and the menu until loading reports false.
            loyaltyProgress.value = true
            loyaltyProgress.observe(viewLifecycleOwner) { onLoyaltyProgressChanged(it) }
            loyaltyError.observe(viewLifecycleOwner) { onLoyaltyError(it) }
            hasLoyaltyCard.observe(viewLifecycleOwner) { onHasLoyaltyCardChanged(it) }
            sendBigLentaAuthCode.observe(viewLifecycleOwner) { onAuthCodeSent(it) }
            profile.observe(viewLifecycleOwner) { showProfile(it) }
            // Forwarded to the activity-scoped value; the observer on it below then updates this
            // menu. updateMessagesCount never writes back, so there is no loop.
            updateMessagesCount.observe(viewLifecycleOwner) { sharedViewModel.messagesCountValue.value = it }
            loyaltyCategoriesState.observe(viewLifecycleOwner) {
                onCategoriesChanged(it.monthlyLoyaltyCategories)
            }
            deeplinkNavigation.observe(viewLifecycleOwner) {
                // The held link is disabled before navigating, so it is not handled a second time.
                deeplinkHolderApi.disableDeepLink()
                openProfileSection(it)
            }
            error.observe(viewLifecycleOwner) {
                view?.showMessage(it, R.color.styleLightRed)
            }
        }
        sharedViewModel.messagesCountValue.observe(viewLifecycleOwner) {
            updateMessagesCount(it)
        }

        partnersPromoViewModel.run {
            // A rebuild is needed because hasPartnersPromo decides both whether PARTNER_PROMOTIONS
            // appears and the fourth argument of the MESSAGES item.
            partnerPromoListLoaded.observe(viewLifecycleOwner) {
                if (it) {
                    setupMenu()
                }
            }
            // Runs on every view creation, after the observer is attached.
            loadPromoActions()
        }
    }

    private fun setupNoLoyaltyCardListeners() {
        noBoundCardContainer.moreAboutCard.setOnClickListener {
            analytics.logAboutLoyaltyPressed()
            navigateToLoyaltyFaq("profile")
        }
        // The view model's answer arrives through sendBigLentaAuthCode, and onAuthCodeSent then
        // opens phone confirmation.
        noBoundCardContainer.createCard.setOnClickListener {
            analytics.logRegisterLoyaltyPressed()
            openBigLentaAppDialog(requireContext(), requireActivity().supportFragmentManager) {
                bigLentaAppDialogCallback()
            }
        }
        noBoundCardContainer.bindCard.setOnClickListener {
            analytics.logEventLinkLoyaltyPressed()
            viewModel.requestSendingCode()
        }
    }

    /**
     * This is called again from onLoyaltyCardChanged, because onLoyaltyError and
     * onHasLoyaltyCardChanged remove the loyaltyDescription listener.
     */
    private fun setupBoundCardListeners() {
        boundCardContainer.run {
            loyaltyDescription.setOnClickListener {
                analytics.logLoyaltyDetailPressed()
                navigateToLoyaltyDetails()
            }
            cardContent.setOnClickListener {
                analytics.logLoyaltyDetailPressed()
                navigateToLoyaltyDetails()
            }
            zoomOut.setOnClickListener {
                // Does nothing while loyalty has no value yet.
                viewModel.loyalty.value?.let { startFragment(LoyaltyCardFragment.newInstance(it)) }
            }
            loyaltyCategoriesNotSelected.chooseCategories.setOnClickListener {
                navigateToSelectCategoriesFragment("profile")
            }
            loyaltyCategoriesNotSelected.moreAboutLoyaltyCategories.setOnClickListener {
                openOnboarding()
            }
            retry.setOnClickListener {
                viewModel.loadLoyalty()
            }
        }
    }

    /**
     * The dialog is shown in the parent fragment manager, tagged with its class simple name. Its
     * choose-categories button logs the source "onboarding" instead of "profile".
     */
    private fun openOnboarding() {
        val dialog = LoyaltyOnboardingDialogFragment.newInstance()
        dialog.setCallback(object : LoyaltyOnboardingDialogFragment.OnButtonsCLickListener {
            override fun onChooseCategoriesClick() {
                navigateToSelectCategoriesFragment("onboarding")
            }
        })
        dialog.show(parentFragmentManager, LoyaltyOnboardingDialogFragment::class.simpleName)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the shimmers that onPause stops.
        loyaltyLoadingContainer.root.startShimmer()
        headerLoadingContainer.root.startShimmer()
        // Links held while paused are taken on resume once a profile has been delivered; a
        // profile delivered on restart has subscribed already.
        if (viewModel.disposable.size() == 0) viewModel.profile.value?.let { subscribeDeepLink() }
    }

    override fun onPause() {
        // Removes the showcase overlay if one is held.
        materialShowcaseView?.removeFromWindow()
        loyaltyLoadingContainer.root.stopShimmer()
        headerLoadingContainer.root.stopShimmer()
        // This drops the deep-link subscriptions, so links are handled only while the fragment is
        // resumed. clear() keeps the container open for the next subscription.
        viewModel.disposable.clear()
        super.onPause()
    }

    /**
     * Items resolve in two ways. Addresses (via router) and support chat (via navigator, skipped
     * when navigator is null) navigate directly and yield null. The other listed types yield a
     * fragment that is pushed with startFragment. Types not listed, such as LOGOUT, do nothing.
     */
    private fun openProfileSection(menuType: MenuItemType) {
        val fragment: BaseFragment? = when(menuType) {
            MenuItemType.ADDRESSES -> {
                router.navigate(ReceiveMethodCommand.OpenMyAddresses(MyAddressesShownSource.PROFILE))
                null
            }
            MenuItemType.PAYMENT_METHODS -> {
                analytics.logPaymentMethodPressed("profile")
                PaymentMethodsFragment.newInstance(PaymentMethodsFragment.Mode.VIEW)
            }
            MenuItemType.PAST_PURCHASE -> PastGoodsFragment.newInstance()
            MenuItemType.HISTORY -> OrderHistoryFragment.newInstance()
            MenuItemType.FAVORITES -> FavoritesNoCategoryGoodsFragment.newInstance()
            // The same page id is used by navigateToLoyaltyFaq.
            MenuItemType.FAQ -> FaqFragment.newInstanceByPageId("201")
            MenuItemType.SUPPORT_CHAT -> {
                navigator?.openSupportChat(
                    "profile",
                    this.getString(R.string.chat_support),
                    null
                )
                null
            }
            MenuItemType.MESSAGES -> {
                analytics.logViewMessage("profile")
                NotificationsFragment.newInstance()
            }
            MenuItemType.PARTNER_PROMOTIONS -> PartnersPromoActionsFragment.newInstance()
            MenuItemType.ABOUT_APP -> AboutAppFragment.newInstance()
            MenuItemType.TEMPLATES -> ShoppingCartSavedFragment()
            MenuItemType.GOODG_FOR_CHIPS -> {
                analytics.logViewStampsItems("profile")
                GoodsForChipsFragment.newInstance()
            }
            else -> null
        }
        fragment?.let { startFragment(fragment) }
    }

    /**
     * Hides the header placeholder and shows the real header.
     */
    private fun showProfile(user: User) {
        headerLoadingContainer.root.gone()
        binding.header.visible()
        // let returns the Unit from into(), which is never null, so the fallback runs only when
        // the avatar is null or blank. A non-blank URL loads with the default drawable as
        // placeholder, resized to 125x125 px and center-cropped.
        user.Avatar.takeIf { !it.isNullOrBlank() }?.let { imageUrl ->
            Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.avatar)
                .centerCrop()
                .resize(125, 125)
                .into(binding.avatar)
        } ?: binding.avatar.setImageResource(R.drawable.avatar)

        // A blank full name, such as "  ", shows the new_user string instead.
        binding.title.text =
            if (user.getFullName().isNotBlank()) user.getFullName() else getString(R.string.new_user)
        updateMessagesCount(user.unreadMessagesCount)

        // Each delivery adds a subscription to viewModel.disposable; onResume checks that
        // container's size before adding its own.
        subscribeDeepLink()
    }

    private fun subscribeDeepLink() {
        viewModel.disposable.add(
            deeplinkHolderApi.deepLink.subscribe { link ->
                viewModel.processDeeplink(link.type)
            }
        )
    }

    /**
     * Builds the base order, then inserts items by index. For example, with no card and no promo,
     * the base is Addresses, Payment, Past, History, Favorites(4), Messages(5), About, Logout.
     * Support chat goes to 5 and FAQ to 6, which pushes Messages to 7. With a card, the chips item
     * goes first and shifts everything by one. With promo, partner promotions goes right after
     * Messages before the other insertions, so it stays after Messages.
     */
    private fun getMenuItems(): List<MenuItemData> {
        val list = mutableListOf(
            MenuItemData(
                MenuItemType.ADDRESSES,
                R.drawable.ic_address_thin,
                getString(R.string.addresses)
            ),
            MenuItemData(
                MenuItemType.PAYMENT_METHODS,
                R.drawable.ic_payments,
                getString(R.string.payment_methods),
                true
            ),
            MenuItemData(
                MenuItemType.PAST_PURCHASE,
                R.drawable.ic_past_pusrchase,
                getString(R.string.past_purchases)
            ),
            MenuItemData(
                MenuItemType.HISTORY,
                R.drawable.ic_history,
                getString(R.string.purchase_history)
            ),
            MenuItemData(
                MenuItemType.FAVORITES,
                R.drawable.ic_favorite,
                getString(R.string.favorites2),
                true
            ),
            MenuItemData(
                MenuItemType.MESSAGES,
                R.drawable.ic_notigication_bell,
                getString(R.string.messages),
                !partnersPromoViewModel.hasPartnersPromo
            ),
            MenuItemData(
                MenuItemType.ABOUT_APP,
                R.drawable.ic_information,
                getString(R.string.about_application),
                true
            ),
            MenuItemData(
                MenuItemType.LOGOUT,
                R.drawable.ic_exit,
                getString(R.string.exit), true, R.color.styleLightRed
            ),
        )
        // A null value counts as no card, so a menu built before card state is known has no chips
        // item; onHasLoyaltyCardChanged rebuilds it later.
        if (viewModel.hasLoyaltyCard.value == true) {
            val title = resources.getText(R.string.goods_for_chips).toString()
            list.add(0, MenuItemData(MenuItemType.GOODG_FOR_CHIPS, R.drawable.ic_fishka, title, true))
        }
        if (partnersPromoViewModel.hasPartnersPromo) {
            val messagesIndex = list.indexOfFirst { it.type == MenuItemType.MESSAGES }
            list.add(messagesIndex + 1, MenuItemData(
                MenuItemType.PARTNER_PROMOTIONS,
                R.drawable.ic_partner_promotions,
                getString(R.string.partner_promotions),
                true
            ))
        }
        val favoritesIndex = list.indexOfFirst { it.type == MenuItemType.FAVORITES }
        list.add(
            favoritesIndex + 1,
            MenuItemData(
                MenuItemType.SUPPORT_CHAT,
                R.drawable.ic_chat,
                getString(R.string.chat_support),
                !viewModel.isFaqLoyality()
            )
        )
        // FAQ goes right after the support chat item that follows favorites
        val faqIndex = list.indexOfFirst { it.type == MenuItemType.FAVORITES }
        // faqIndex is the favorites index, so +2 skips past the support chat item inserted just
        // above.
        list.add(
            faqIndex + 2,
            MenuItemData(MenuItemType.FAQ, R.drawable.ic_question, getString(R.string.faq), true)
        )
        return list
    }

    private fun navigateToLoyaltyDetails() {
        // The loyalty value is passed as-is, even when it is still null.
        startFragment(LoyaltyProgramDetailsFragment.newInstance(viewModel.loyalty.value))
    }

    private fun navigateToLoyaltyFaq(source: String) {
        analytics.logLoyaltyFaqShown(source)
        startFragment(FaqFragment.newInstanceByPageId("201"))
    }

    private fun navigateToSelectCategoriesFragment(source: String) {
        analytics.logSelectLoyaltyCategoriesPressed(source)
        openSelectCategories()
    }

    /**
     * Internal, so other classes in the module can call it; it logs the next-month event and opens
     * the same categories screen.
     */
    internal fun navigateToSelectCategoriesFragmentNextMonth() {
        analytics.logSelectLoyaltyCategoriesPressedNextMonth("profile")
        openSelectCategories()
    }

    private fun openSelectCategories() {
        startFragment(LoyaltyCategoriesFragment.newInstance())
    }

    /**
     * When false, only the placeholder hides and the menu shows. The card blocks stay hidden until
     * the loyalty, error or hasLoyaltyCard observers show one of them.
     */
    private fun onLoyaltyProgressChanged(inProgress: Boolean) {
        if (inProgress) {
            loyaltyLoadingContainer.root.visible()
            loyaltyLoadingContainer.root.startShimmer()
            noBoundCardContainer.root.gone()
            boundCardContainer.root.gone()
            binding.menu.gone()
        } else {
            loyaltyLoadingContainer.root.gone()
            loyaltyLoadingContainer.root.stopShimmer()
            binding.menu.visible()
        }
    }

    private fun onAuthCodeSent(response: SendAuthCodeResponseBody) {
        startFragment(UserPhoneConfirmationFragment.newInstance(response))
    }

    /**
     * A null value is ignored. Otherwise the bound-card container is left in a retry-only state:
     * content, card and categories prompt are hidden, and the description click is removed.
     */
    private fun onLoyaltyError(error: Error?) {
        if (error == null) return
        with(boundCardContainer) {
            loyaltyDescription.setOnClickListener(null)
            noBoundCardContainer.root.gone()
            root.visible()
            retry.visible()
            // For code 6016, the retry state appears without a message; any other code also shows
            // error.message.
            val loyaltyError = error.code == 6016
            loyaltyContent.gone()
            cardContent.gone()
            loyaltyCategoriesNotSelected.root.gone()
            if (!loyaltyError) {
                view?.showMessage(error.message, R.color.styleLightRed)
            }
        }
    }

    private fun onHasLoyaltyCardChanged(hasCard: Boolean) {
        // The flag is read once per call and is not observed.
        val show =  FeatureProvider.isZenvanoBonusCardVisibleIfNotExists().value

        noBoundCardContainer.root.visibleOrGone(show)
        // Rebuilt because the chips menu item depends on hasLoyaltyCard.
        setupMenu()
        // With the flag off, the same retry-only layout as the error state is shown, whatever
        // hasCard is.
        if (!show) {
            with(boundCardContainer) {
                loyaltyDescription.setOnClickListener(null)
                noBoundCardContainer.root.gone()
                root.visible()
                retry.visible()
                loyaltyContent.gone()
                cardContent.gone()
                loyaltyCategoriesNotSelected.root.gone()
            }
        } else with(boundCardContainer) {
            root.gone()
            // bindCard is shown when the value is true, and createCard when it is false.
            noBoundCardContainer.bindCard.visibleOrGone(hasCard)
            noBoundCardContainer.createCard.visibleOrGone(!hasCard)
        }
    }

    private fun onLoyaltyCardChanged(data: LoyaltyProgram) {
        // Re-attaches the listeners that the error or no-flag states removed.
        setupBoundCardListeners()
        noBoundCardContainer.root.gone()
        with(boundCardContainer) {
            root.visible()
            loyaltyContent.visible()
            cardContent.visible()
            retry.gone()
            level.text = getString(R.string.loyalty_level, data.level)
            // For example, level 2 with needToSpentForNextLevel 1500 shows the price for "1500"
            // and level 3. Zero or less hides the line.
            if (data.needToSpentForNextLevel > 0) {
                forNextLevel.visible()
                forNextLevel.text = getString(
                    R.string.for_the_next_loyalty_level,
                    getString(R.string.integer_price, data.needToSpentForNextLevel.toString()),
                    data.level + 1
                )
            } else {
                forNextLevel.gone()
            }
            loyaltyPoints.text = data.points
            loyaltyChips.text = data.chips.toString()
            cardNumber.text = data.cardNumber.addSpaces()
            // The Code 128 bitmap is sized 280x92 dp, converted to pixels.
            barcode.setImageBitmap(
                createBarcodeBitmap(
                    data.cardNumber,
                    BarcodeFormat.CODE_128,
                    width = 280.dpToPx(),
                    height = 92.dpToPx()
                )
            )
        }
    }

    /**
     * If the CURRENT entry has categories, the Compose view is shown; otherwise the choose prompt
     * is shown with the current month's name.
     */
    private fun onCategoriesChanged(categories: List<MonthlyCategory>) {
        val categoriesSelected = hasSelectedCategories(categories)
        if (categoriesSelected) {
            with(boundCardContainer) {
                loyaltyCategoriesNotSelected.root.gone()
                composeViewCategories.visible()
            }
        } else {
            with(boundCardContainer) {
                loyaltyCategoriesNotSelected.root.visible()
                loyaltyCategoriesNotSelected.chooseCategoriesDescription.text =
                    getString(
                        R.string.choose_loyalty_categories_description,
                        getCurrentMonthName()
                    )
                composeViewCategories.gone()
            }
        }
    }

    /**
     * Gives false when there is no CURRENT entry or its categories are null or empty; entries of
     * other types are ignored.
     */
    private fun hasSelectedCategories(categories: List<MonthlyCategory>) : Boolean =
        categories.firstOrNull { it.type == MonthlyCategoryType.CURRENT }
            ?.categories
            ?.isNotEmpty() ?: false

    override fun onDestroyView() {
        // Must come before clearing _binding, because the binding getter throws afterwards.
        binding.menu.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer only if one is held.
        barCodeTimer?.cancel()
    }

    /**
     * data is an array, so set replaces items in place with copies that carry the new counts, and
     * each changed row is notified on its own. getMenuItems always adds both MESSAGES and
     * SUPPORT_CHAT, so both indices are found. The support count comes from the view model, not
     * from the argument.
     */
    private fun updateMessagesCount(count: Int) {
        with (menuAdapter.data) {
            val menuItemIndex = indexOfFirst { it.type == MenuItemType.MESSAGES }
            set(menuItemIndex, get(menuItemIndex).copy(messagesCount = count))
            menuAdapter.notifyItemChanged(menuItemIndex)
            val supportIndex = indexOfFirst { it.type == MenuItemType.SUPPORT_CHAT }
            set(supportIndex, get(supportIndex).copy(messagesCount = viewModel.getUnreadSupportMessagesCount()))
            menuAdapter.notifyItemChanged(supportIndex)
        }
    }

    companion object
}
