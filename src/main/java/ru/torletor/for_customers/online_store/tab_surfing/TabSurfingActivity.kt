/*
 * Hosts the customer app's four main tabs and turns incoming actions into screen changes.
 * performAction is the single entry point. NavigateToTabSurfing inflates the layout and wires the
 * tab controls. NavigateFromDeepLink only maps the deep link type to one follow-up event, reported
 * through eventOccurred. The Navigate* branches open the target screen and then clear the held
 * deep link through disableDeepLink. State shared across these paths is activeTab, the view
 * model's LiveData and navigationToProfileRequired. The layout must be set by the
 * NavigateToTabSurfing branch before any view getter here is used.
 */
package ru.torletor.for_customers.online_store.tab_surfing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.navigation.NavigatorHolder
import com.torletor.uikit.components.Tabbar
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.Event
import ru.torletor.chat_gui.chat.EltebexChatFragment
import ru.torletor.for_customers.online_store.base.NetworkRequestFailed
import ru.torletor.for_customers.online_store.base.sparseArrayOf
import ru.torletor.for_customers.online_store.deep_link_destination.NavigateFromDeepLink
import ru.torletor.for_customers.online_store.tab_surfing.profile.ProfileFragment
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.activity.BackNavigationListener
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.torletor.lentochka.faq.presentation.FaqFragment
import ru.torletor.lentochka.fragment.info.WebViewDialogFragment
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment
import ru.torletor.lentochka.presentation.action.allActions.AllPromoActionsFragment
import ru.torletor.lentochka.presentation.catalog.CatalogFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.hit.HitFragment
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment
import ru.torletor.lentochka.presentation.nps.NpsFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesFragment
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsFragment
import ru.torletor.lentochka.stories.Stories
import ru.lorrator.cart.presentation.ShoppingCartFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.NewSupportMessageEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.Order
import ru.lorrator.network.backend.entities.DeepLink
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

/**
 * Each bottom-menu id is paired with the fragment class shown for that tab. The base class
 * receives this map together with the flow class and the view model class.
 */
class TabSurfingActivity : Hilt_TabSurfingActivity(
    TabSurfingFlow::class.java,
    sparseArrayOf(
        R.id.action_main to MainPageFragment::class.java,
        R.id.action_catalog to CatalogFragment::class.java,
        R.id.action_profile to ProfileFragment::class.java,
        R.id.action_cart to ShoppingCartFragment::class.java
    ),
    TabSurfingViewModel::class.java
), BackNavigationListener {

    /**
     * Attached in onResume and detached in onPause, so it is attached only while the activity is
     * resumed.
     */
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    /**
     * View id of the layout container that the base class uses for tab fragments.
     */
    override val containerId = R.id.mainContainer

    /**
     * Resolved lazily on first access. Its messagesCountValue feeds the badges, and its
     * authorizationError triggers reopenApp.
     */
    val viewModel: TabSurfingViewModel by viewModels()

    /**
     * Compose state read by the Tabbar composable, so writing it recomposes the tab bar. It starts
     * on HOME and is set to CATALOG in the catalog-listing fallback.
     */
    override val activeTab: MutableState<Tabs> = mutableStateOf(Tabs.HOME)

    /**
     * Looks the view up on every access, so it resolves only after activity_main has been set as
     * the content view.
     */
    override val bottomNavigationView: BottomNavigationView get() = findViewById(R.id.bottom_navigator)

    /**
     * Same lookup rule as bottomNavigationView: valid only once activity_main is the content view.
     */
    override fun getTabBar(): ComposeView = findViewById(R.id.tab_bar)

    /**
     * The base class handles the action first. The local event is filled only by the deep-link
     * branch and is sent afterwards if one was chosen.
     */
    override fun performAction(action: Action) {
        super.performAction(action)
        var event: Event? = null
        when (action) {
            is NavigateToTabSurfing -> {
                // Story support is initialised with the current user id before the layout is
                // built.
                Stories.init(application, userUtils.userId)
                // Applies only when an active monitoring transaction named "LaunchUndefined"
                // exists: its "ToTabSurfing" step is closed and "InitView" is opened. If there is
                // none, the block is skipped.
                ToolsModule.provideMonitoring().getActiveTransactions()
                    .firstOrNull { it.name == "LaunchUndefined" }
                    ?.apply {
                        finishChild("ToTabSurfing")
                        startChild("InitView")
                    }
                // Must come before any use of bottomNavigationView or getTabBar, since both read
                // views from this layout.
                setContentView(R.layout.activity_main)
                // A null tint list keeps the icons' own colours instead of a uniform tint.
                bottomNavigationView.itemIconTintList = null
                // Maps the tapped menu id to a tab-switch event. An unknown id returns without any
                // event. A known id also asks for the unread message count to be refreshed.
                bottomNavigationView.setOnNavigationItemClickListener { item ->
                    val tabEvent: Event = when (item.itemId) {
                        R.id.action_cart -> SwitchingToCartTabRequested()
                        R.id.action_catalog -> SwitchingToCatalogTabRequested()
                        R.id.action_main -> SwitchingToHomeTabRequested()
                        R.id.action_profile -> SwitchingToProfileTabRequested()
                        else -> return@setOnNavigationItemClickListener
                    }
                    eventOccurred(tabEvent)
                    eventOccurred(RetrieveUnreadMessagesCountRequested())
                }
                // Called once the layout and the menu listener are in place. Completion is
                // reported only after both calls return.
                afterCreate()
                obtainAdditionalState()
                eventOccurred(NavigationToTabSurfingCompleted())

                // Runs for the lifetime of lifecycleScope, and each emitted error is shown with
                // showAlertMessage.
                lifecycleScope.launch {
                    GlobalEvents.onError.collect(::showAlertMessage)
                }
                // Every new count redraws the badge on the bottom menu.
                viewModel.messagesCountValue.observe(this) { updateMessagesCount(it) }
                // The observed authorization error value is passed straight to reopenApp.
                viewModel.authorizationError.observe(this) { authorizationError ->
                    reopenApp(authorizationError)
                }

                // With this flag on, the XML bottom menu is hidden and the Compose tab bar built
                // by combiningSearchAndCatalog takes its place.
                if (FeatureProvider.expNewUiPdp.value.isEnabled) {
                    combiningSearchAndCatalog()
                }
            }
            is NavigateFromDeepLink -> {
                ToolsModule.provideMonitoring().cancelTransaction("LaunchUndefined")
                Timber.d("NavigateFromDeepLink performAction() called with: action = ${action.deepLink.type}")
                when (action.deepLink.type) {
                    DeepLink.Type.MAIN -> {
                        event = SwitchingToHomeTabRequested()
                    }
                    // All of these account-related types just open the profile tab.
                    DeepLink.Type.AUTH,
                    DeepLink.Type.CERTIFICATES,
                    DeepLink.Type.FAVORITE,
                    DeepLink.Type.FAVORITES,
                    DeepLink.Type.LAST,
                    DeepLink.Type.NOTIFICATIONSETTINGS,
                    DeepLink.Type.ORDERS,
                    DeepLink.Type.PROFILE,
                    DeepLink.Type.REGISTER,
                    DeepLink.Type.MESSAGE,
                    DeepLink.Type.TEMPLATES -> {
                        event = SwitchingToProfileTabRequested()
                    }
                    DeepLink.Type.CHAT -> {
                        event = NavigateToChatRequested()
                    }
                    DeepLink.Type.BASKET,
                    DeepLink.Type.CART,
                    DeepLink.Type.CHECKOUT,
                    DeepLink.Type.DISCOUNT,
                    DeepLink.Type.ORDER,
                    DeepLink.Type.PROMOCODE -> {
                        event = SwitchingToCartTabRequested()
                    }
                    // CAT and CATALOG carry the deep link so the listing branch can read an id
                    // from its path.
                    DeepLink.Type.CAT,
                    DeepLink.Type.CATALOG -> {
                        event = NavigateToCatalogListingRequested(action.deepLink)
                    }
                    // These types only switch to the catalog tab, with no listing opened.
                    DeepLink.Type.DISCOUNTED_PRODUCTS,
                    DeepLink.Type.NEW,
                    DeepLink.Type.TOP_CUSTOMERS -> {
                        event = SwitchingToCatalogTabRequested()
                    }
                    DeepLink.Type.ITEM -> {
                        event = NavigateToGoodItemDetailsRequested(action.deepLink)
                    }
                    DeepLink.Type.SEARCH -> {
                        event = SwitchingToHomeTabRequested()
                    }
                    DeepLink.Type.FAQ -> {
                        event = NavigateToFaqRequested(action.deepLink)
                    }
                    DeepLink.Type.DOC -> {
                        event = NavigateToDocRequested(action.deepLink)
                    }
                    // When the NPS feature is off, this link lands on the home tab instead.
                    DeepLink.Type.RATENPS -> {
                        event = if (FeatureProvider.isNpsEnabled().value) {
                            NavigateToRateNpsRequested(action.deepLink)
                        } else {
                            SwitchingToHomeTabRequested()
                        }
                    }
                    DeepLink.Type.PROMOACTIONSET, DeepLink.Type.ACTION -> {
                        event = NavigateToPromoActionRequested(action.deepLink)
                    }
                    DeepLink.Type.ALL_ACTIONS -> {
                        event = NavigateToAllPromoActionsRequested(action.deepLink)
                    }
                    DeepLink.Type.RATE -> {
                        event = NavigateToRateRequested(action.deepLink)
                    }
                    DeepLink.Type.LANDING, DeepLink.Type.WEBVIEWLANDING -> {
                        event = NavigateToLandingRequested(action.deepLink)
                    }
                    DeepLink.Type.WEB, DeepLink.Type.SPECIALLANDING -> {
                        event = NavigateToWebRequested(action.deepLink)
                    }
                    DeepLink.Type.STORE -> {
                        event = NavigateToStoreRequested(action.deepLink)
                    }
                    DeepLink.Type.TREND -> {
                        event = NavigateToTrendGoodsRequested(action.deepLink)
                    }
                    DeepLink.Type.RECIPE -> {
                        event = NavigateToRecipeRequested(action.deepLink)
                    }
                    DeepLink.Type.RECIPES -> {
                        event = NavigateToRecipesRequested(action.deepLink)
                    }
                    DeepLink.Type.RECIPECATEGORY -> {
                        event = NavigateToRecipeCategoryRequested(action.deepLink)
                    }
                    DeepLink.Type.ORDERRATE -> {
                        event = LoadOrderToOpenRateRequested(deepLink = action.deepLink)
                    }
                    DeepLink.Type.PAYMENT_TYPE,
                    DeepLink.Type.ADD_CARD -> {
                        event = NavigateToAddCardRequested(action.deepLink)
                    }
                    DeepLink.Type.STORY -> {
                        event = NavigateToStoryRequested(action.deepLink)
                    }
                    else -> {}
                }
                if (event != null) {
                    eventOccurred(event)
                }
            }
            is NavigateToAddCard -> {
                // ADD_CARD opens the add-card mode, and any other type, such as PAYMENT_TYPE,
                // opens the deep-link mode.
                val modeAddCard: PaymentMethodsFragment.Mode = when (action.deepLink.type) {
                    DeepLink.Type.ADD_CARD -> PaymentMethodsFragment.Mode.ADD_CARD
                    else -> PaymentMethodsFragment.Mode.DEEP_LINK
                }
                // Navigation and the deep-link reset sit inside the lambda, so they run only when
                // navigateToPrivateSection invokes it.
                navigateToPrivateSection({
                    fragmentNavigationController?.navigateForward(PaymentMethodsFragment.newInstance(modeAddCard))
                    ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
                }, "deep_link")
            }
            is NavigateToChat -> {
                // Cleared before the lookup starts, so the link is dropped even if the lookup
                // fails.
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
                // The block suspends until the activity is resumed before calling the backend.
                lifecycleScope.launchWhenResumed {
                    val response = ToolsModule.provideBackendApi().userLookup()
                    // A non-empty user list is stored and the chat opens. A null or empty list
                    // reports NetworkRequestFailed, using an empty message when response.error is
                    // null.
                    if (!response.UserList.isNullOrEmpty()) {
                        LentaApplication.getApp().userUtils.onUserLookupLoaded(response)
                        fragmentNavigationController?.navigateForward(EltebexChatFragment())
                    } else {
                        eventOccurred(NetworkRequestFailed(response.error ?: ""))
                    }
                }
            }
            is NavigateToTrendGoods -> {
                fragmentNavigationController?.navigateForward(HitFragment.newInstance())
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToStore -> {
                // Builds a store URI for this app's own package name.
                val uri = String.format("market://details?id=%s", packageName)
                val downloadStore = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // If no installed app can open the URI, the exception is logged and the flow
                // continues, so the deep link is still cleared below.
                try {
                    startActivity(downloadStore)
                } catch (ex: ActivityNotFoundException) {
                    Timber.e(ex)
                }
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToRate -> {
                // Shown as a dialog tagged with the class's simple name, with an empty string as
                // its argument.
                val dialogFragment: RateAppDialogFragment = RateAppDialogFragment.newInstance("")
                dialogFragment.show(supportFragmentManager, RateAppDialogFragment::class.java.simpleName)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToPromoAction -> {
                // Expects at least one path segment; the last one is the promo id. For example, a
                // path /actions/42 gives "42".
                val promoFragment = ActionDetailsFragment.newInstance(
                    action.deepLink.uri.pathSegments[action.deepLink.uri.pathSegments.size - 1],
                    true,
                    "closable"
                )
                fragmentNavigationController?.navigateForward(promoFragment)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToGoodItemDetails -> {
                // The flag chooses between the router-based product page and the older fragment.
                // Both take the last path segment as the product id.
                val isNewPdpEnabled = FeatureProvider.expNewUiPdp.value.isEnabled
                if (isNewPdpEnabled) {
                    // Only the id, the DEEPLINK source, the zero, the empty goods map and false
                    // are set; every other argument is null.
                    val arguments = GoodsDetailsArguments(
                        action.deepLink.uri.pathSegments[action.deepLink.uri.pathSegments.size - 1],
                        null, null, null, null, null, null, null, null,
                        ProductPageSource.DEEPLINK,
                        0,
                        null, null, null, null,
                        emptyMap<String, LocalGoods>(),
                        null, null, null,
                        false,
                        null
                    )
                    router.navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments))
                } else {
                    // The older screen gets the same id with the "deeplink" source and a zero.
                    val goodItemDetailsFragment = GoodItemDetailsFragment.newInstance(
                        action.deepLink.uri.pathSegments[action.deepLink.uri.pathSegments.size - 1],
                        "deeplink",
                        0
                    )
                    fragmentNavigationController?.navigateForward(goodItemDetailsFragment)
                }
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToAllPromoActions -> {
                fragmentNavigationController?.navigateForward(AllPromoActionsFragment.newInstance())
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToLanding -> {
                // Only the path of the deep link is passed, titled with the main string resource.
                val webViewLandingFragment: WebViewFragment = WebViewFragment.newInstance(
                    action.deepLink.uri.path,
                    getString(R.string.main)
                )
                fragmentNavigationController?.navigateForward(webViewLandingFragment)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToWeb -> {
                // Rebuilds the address with an https scheme from the link's host and path. A link
                // with host H and path /a/b becomes https with H and /a/b; the query string is not
                // carried over.
                val url = String.format(
                    "https://%s%s",
                    action.deepLink.uri.getHost(),
                    action.deepLink.uri.path
                )
                val navigateToWebLandingFragment = WebViewFragment.newInstance(url)
                fragmentNavigationController?.navigateForward(navigateToWebLandingFragment)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToFaq -> {
                // The encoded path keeps percent escapes as they appear in the link.
                val url = action.deepLink.uri.getEncodedPath()
                fragmentNavigationController?.navigateForward(FaqFragment.newInstanceByUrl(url))
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToRateNps -> {
                fragmentNavigationController?.navigateForward(NpsFragment.newInstance("deeplink"))
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToDoc -> {
                val data: String
                val title: String
                val segments: List<String> = action.deepLink.uri.getPathSegments()
                // agreementDoc and policyDoc each pick their own document and title. Any other
                // path opens the user agreement.
                if (segments.contains("agreementDoc")) {
                    data = "https://shop.example/docs/personaldata"
                    title = getString(R.string.consent_to_the_processing_personal_data)
                } else if (segments.contains("policyDoc")) {
                    data = "https://shop.example/docs/confirm"
                    title = getString(R.string.policy_on_the_processing_personal_data)
                } else {
                    data = "https://shop.example/docs/delivery-info"
                    title = getString(R.string.user_agreement)
                }
                val webViewFragment = WebViewDialogFragment.newInstance(data, title)
                fragmentNavigationController?.navigateForward(webViewFragment)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is StopWaitingForAuthorizationSuccess -> {
                // Set back to false here; no branch in this class sets it to true.
                navigationToProfileRequired = false
            }
            is NavigateToRecipe -> {
                val segments: List<String> = action.deepLink.uri.getPathSegments()
                val fragmentToNavigate: BaseFragment =
                    if (segments.contains("buy")) {
                        RecipeBuyFragment.newInstance("", segments[segments.size - 2], "")
                    } else if (segments.contains("all")) {
                        RecipesFragment.newInstance("deeplink")
                    } else {
                        RecipeDetailsFragment.newInstance(segments[segments.lastIndex])
                    }
                fragmentNavigationController?.navigateForward(fragmentToNavigate)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToRecipes -> {
                fragmentNavigationController?.navigateForward(RecipesFragment.newInstance("deeplink"))
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToRecipeCategory -> {
                // last() needs at least one segment; that segment is passed as the category.
                val segments: List<String> = action.deepLink.uri.getPathSegments()
                fragmentNavigationController?.navigateForward(
                    RecipesFragment.newInstance("deeplink", segments.last())
                )
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToRateOrder -> {
                // The feedback flag chooses the new rate dialog over the older screen. Both are
                // tagged with the "push" source.
                val order: Order = action.order
                val expFeedbackPopupNew = FeatureProvider.expFeedbackPopupNew.value
                if (expFeedbackPopupNew.isEnabled) {
                    startRateOrderDialog(order, "push")
                } else {
                    startRateOrder(order, false, "push")
                }
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToStory -> {
                // Opens one story by the id carried in the action, passing the activity's
                // analytics.
                Stories.showSingleStory(this, action.storyId, analytics)
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToSearch -> {
                // The last path segment becomes the initial query, or an empty string when the
                // path has no segments.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsSearch(
                        null,
                        null,
                        null,
                        SearchSource.MAIN_PAGE,
                        CatalogLevel.FIRST,
                        action.deepLink.uri.pathSegments?.lastOrNull().orEmpty()
                    )
                )
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
            is NavigateToCatalogListing -> {
                // With an id, the catalog tab is switched to first and the pending transactions
                // are flushed before the listing opens. Without one, only the tab switch happens
                // and activeTab is set to CATALOG.
                action.deepLink.uri.pathSegments?.lastOrNull()?.let { id ->
                    switchToTab(R.id.action_catalog)
                    // the catalog tab's holder becomes primary now, so the listing opens in that tab
                    supportFragmentManager.executePendingTransactions()
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsListing(
                            "",
                            id,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ListingName.DEEPLINK
                        )
                    )
                } ?: run {
                    // This path also writes activeTab, so the Compose tab bar highlights the
                    // catalog tab.
                    switchToTab(R.id.action_catalog)
                    activeTab.value = Tabs.CATALOG
                }
                ToolsModule.provideDeepLinkHolderApi().disableDeepLink()
            }
        }
    }

    /**
     * Replaces the XML bottom menu with a Compose Tabbar whose item list lives in
     * tabBarAppearance. The cart item is refreshed from cartTabInfoFlow, and the profile item from
     * the unread message count. Tapping the already active tab returns its stack to the root.
     */
    @OptIn(FlowPreview::class, ExperimentalAnimationApi::class)
    fun combiningSearchAndCatalog() {
        bottomNavigationView.gone()
        val tabBarProvider = TabBarProvider(this@TabSurfingActivity)
        val tabBarAppearance = mutableStateOf(tabBarProvider.tabBarAppearanceWith4Tabs)

        lifecycleScope.launch {
            // Cart updates are applied only after 250 ms without a new value, and repeated equal
            // values are dropped.
            cartTabInfoFlow
                .debounce(250)
                .distinctUntilChanged()
                .collect {
                    // An index of -1 means the four-tab list has no cart item, and the update is
                    // skipped.
                    val cartTabIndex = tabBarAppearance.value.indexOfFirst { it.tab == Tabs.CART }
                    if (cartTabIndex != -1) {
                        // A new list is assigned instead of changing the old one in place, so the
                        // state holder sees a new value and recomposes.
                        tabBarAppearance.value = tabBarAppearance.value.toMutableList().apply {
                            this[cartTabIndex] = tabBarProvider.getCartTab(
                                it.orderPrice.ifEmpty { getString(R.string.cart) },
                                it.quantityOfGoods
                            )
                        }
                    }
                }
        }
        getTabBar().visible()
        viewModel.messagesCountValue.observe(this@TabSurfingActivity) {
            // Adds the stored support unread count to the observed value: 2 stored plus 3 observed
            // shows "5". A total of 0 or less passes null, so no badge text appears.
            val profileNotificationCount = ToolsModule.providePreferencesApi.supportUnreadMessagesCount + it
            val profileTabIndex = tabBarAppearance.value.indexOfFirst { it.tab == Tabs.PROFILE }
            if (profileTabIndex != -1) {
                tabBarAppearance.value = tabBarAppearance.value.toMutableList().apply {
                    this[profileTabIndex] = tabBarProvider.getProfileTab(
                        if (profileNotificationCount > 0) "$profileNotificationCount" else null
                    )
                }
            }
        }
        getTabBar().setContent {
            // Reads the same state object created above, so every assignment to tabBarAppearance
            // recomposes Tabbar.
            val tabBarAppearanceRS by remember { tabBarAppearance }
            Tabbar(
                activeTab.value,
                { tabItem ->
                    if (tabItem == activeTab.value) {
                        fragmentNavigationController?.navigateToRoot()
                    } else {
                        eventOccurred(
                            when (tabItem) {
                                Tabs.HOME -> SwitchingToHomeTabRequested()
                                Tabs.CATALOG -> SwitchingToCatalogTabRequested()
                                Tabs.PROFILE -> SwitchingToProfileTabRequested()
                                Tabs.CART -> SwitchingToCartTabRequested()
                            }
                        )
                        eventOccurred(RetrieveUnreadMessagesCountRequested())
                    }
                },
                tabBarAppearanceRS
            )
        }
    }

    /**
     * The badge view must exist inside bottomNavigationView, or the !! throws. The count adds the
     * stored support unread count: 1 plus 0 shows "1", and 0 hides the badge and clears its text.
     */
    fun updateMessagesCount(messagesCount: Int) {
        val badgeMessagesCount = bottomNavigationView.findViewById<TextView>(R.id.badgeMessagesCount)!!
        val count = messagesCount + ToolsModule.providePreferencesApi.supportUnreadMessagesCount
        if (count > 0) {
            badgeMessagesCount.setVisibility(View.VISIBLE)
            badgeMessagesCount.text = count.toString()
        } else {
            badgeMessagesCount.setVisibility(View.GONE)
            badgeMessagesCount.text = ""
        }
    }

    /**
     * Logs the app opening and sets the theme before super.onCreate, so views inflated afterwards
     * use that theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsImpl.logOpenApplication()
        setTheme(R.style.BlueAddToCart)
        super.onCreate(savedInstanceState)
    }

    /**
     * Attached before super.onResume runs.
     */
    override fun onResume() {
        navigationHolder.attach()
        super.onResume()
    }

    override fun onPause() {
        // Detached before super.onPause, so the holder is unattached whenever the activity is not
        // resumed.
        navigationHolder.detach()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After state is restored, reopenApp is always called with false.
        reopenApp(false)
    }

    override fun onBackPressed() {
        // super.onBackPressed runs only when delegateOnBackPressed returns false, meaning the
        // delegate did not consume the press.
        if (!delegateOnBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Delivered on the main thread. The count is taken from the current user, or 0 when there is
     * no user. Setting the LiveData notifies the badge observers above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewSupportMessage(event: NewSupportMessageEvent) {
        viewModel.messagesCountValue.value = LentaApplication.getApp().userUtils.user?.unreadMessagesCount ?: 0
    }

    /**
     * Instance used by the BackNavigationListener interface.
     */
    override val implementation: BackNavigationListener.Implementation = BackNavigationListener.Implementation()

    /**
     * Starts false and is reset to false by StopWaitingForAuthorizationSuccess.
     */
    var navigationToProfileRequired = false

    companion object {

        /**
         * The clear-task and new-task flags together make this activity the only one in a fresh
         * task, removing any activities already there.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, TabSurfingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
