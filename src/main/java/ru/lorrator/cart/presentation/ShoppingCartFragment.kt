/*
 * Runs the shopping cart screen: it fills a ShoppingCartAdapter from view-model goods lists and
 * the cart totals held by CartUtils, then keeps it current as view-model LiveData emits. The
 * checkout button goes through createOrder, which checks age confirmation, an empty cart, blocking
 * cart notices and the delivery address, in that order. Only then does it update an edited order
 * or open checkout or auth. Cart state is shared between cartUtils (cart, notices, totals) and vm
 * (goods lists, edit mode, refresh-timer flags). The progress collector is set up once in
 * onCreate, observers are set up on each view creation before vm.drawCart, and the deep-link
 * subscription lives only from onResume to onPause.
 */
package ru.lorrator.cart.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.lorrator.cart.CartUtils
import ru.lorrator.cart.R
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.UserUtils
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.base.IBaseActivity
import ru.lorrator.core.dialog.AreYouAdultDialogFragment
import ru.lorrator.core.dialog.AreYouAdultDialogListener
import ru.lorrator.core.events.ButtonCartCollapseEvent
import ru.lorrator.core.events.ButtonCartExpandEvent
import ru.lorrator.core.events.OrderCreatedEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.features.LoaderCart
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.utils.convertToPrice
import ru.lorrator.core.utils.enableOrDisable
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.launchOnLifeCycleStart
import ru.lorrator.core.utils.setFontForMenu
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.entity.pojo.OrderUpdateResponseBody
import ru.lorrator.network.backend.entities.DeepLink
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager
import timber.log.Timber

/**
 * Serves as both the mini-card listener and the cart adapter's listener, which is why the adapter
 * gets `this` twice. Clicks, cart adds, deletes and preorder actions from list rows all come back
 * to this class.
 */
@AndroidEntryPoint
class ShoppingCartFragment : Hilt_ShoppingCartFragment(), GoodsMiniCardListener, ShoppingCartAdapter.ShoppingCartListener {

    /**
     * Scoped to this fragment through viewModels(), so the view model and its lists outlive view
     * recreation and configuration changes while the fragment exists.
     */
    private val vm: ShoppingCartViewModel by viewModels()

    @Inject
    lateinit var userUtils: UserUtils

    @Inject
    lateinit var addressUtils: AddressUtils

    /**
     * Source of the cart itself, its notices, total cost and order checks, read by almost every
     * method below.
     */
    @Inject
    internal lateinit var cartUtils: CartUtils

    @Inject
    lateinit var deepLinkHolderApi: DeepLinkHolderApi

    /**
     * Holds only the deep-link subscription added in onResume. clear() in onPause disposes it but
     * leaves the container reusable for the next onResume.
     */
    private val disposable = CompositeDisposable()

    private var title: TextView? = null
    private var toolbar: Toolbar? = null

    private var shoppingCartList: RecyclerView? = null
    private var shoppingCartAdapter: ShoppingCartAdapter? = null

    private var progress: View? = null
    private var buttonProgress: View? = null
    private var loadingStateView: View? = null
    private var emptyStateView: View? = null
    private var fullStateView: View? = null
    private var buttonCatalog: View? = null
    private var buttonCreateOrder: Button? = null

    /**
     * Runs once per fragment instance, so the progress collector is not registered again each time
     * the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewStateUpdates()
    }

    override fun onStart() {
        super.onStart()
        // This flag on cartUtils is true only between onStart and onStop.
        cartUtils.isShoppingCartFragmentStarted = true
    }

    override fun onStop() {
        super.onStop()
        cartUtils.isShoppingCartFragmentStarted = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Records the cart as the previous nav-bar screen, then starts a monitoring transaction
        // and keeps it on the view model so it outlives this call.
        SettingsManager.setString("nav_bar_previous_screen", "cart")
        vm.initCartTransaction = monitoring.startTransaction("cartInit", "cartInit")
        vm.onNavigateToCart()
        val view = inflater.inflate(R.layout.fragment_shopping_cart, container, false)
        // Required for onCreateOptionsMenu to be called at all; the items themselves are built by
        // refreshOptionsMenu.
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: every step below reads these fields, and setSupportActionBar would get a
        // null toolbar otherwise.
        initViews(view)

        if (!isLoggedIn()) analytics.logViewCartUnauthorized()

        baseActivity?.setSupportActionBar(toolbar)
        title = view.findViewById(R.id.toolbar_title)
        title?.text = getString(R.string.title_activity_shopping_cart)

        // Built from the values present at this moment; the carousel lists are copies made by
        // toMutableList. Later totals, notices and carousels are pushed in through the setters in
        // refreshDataSets and onCartItemModified.
        shoppingCartAdapter = ShoppingCartAdapter(
            vm.presentGoods,
            vm.topCarouselGoods().toMutableList(),
            vm.bottomCarouselGoods().toMutableList(),
            cartUtils.cart.baseTotalCost,
            cartUtils.cart.saving,
            cartUtils.cart.discountValue,
            cartUtils.cart.getPointsValue(),
            cartUtils.getTotalCost(),
            cartUtils.cart.Delivery,
            vm.cartNoticeList,
            requireContext(),
            this,
            this,
            vm.unpresentGoods,
            vm::onOrderCommentChanged,
            vm.cartPriceState,
            vm.deliveryInfoState,
            ::onShowIncreasedDemandInfoClick,
            analytics,
            vm.isOrderEditMode,
        )

        shoppingCartList?.adapter = shoppingCartAdapter

        // Registered after the adapter exists, because several observers write into
        // shoppingCartAdapter through ?. and would do nothing before it is set.
        observeToViewModel()

        // Picks the loading, empty or full layout from the current cart state before any new cart
        // data arrives.
        showCartState()

        buttonCatalog?.setOnClickListener {
            baseActivity?.startCatalog(0)
        }

        buttonCreateOrder?.setOnClickListener {
            // Clicks are ignored while the button spinner is visible; if the layout has no
            // buttonProgress view, every click goes through.
            if (buttonProgress == null || buttonProgress?.visibility != View.VISIBLE) {
                if (vm.isOrderEditMode) {
                    analytics.logFinishOrderEditPressed()
                    vm.showedOrderEditMessage = false
                } else analytics.logCheckoutPressed()
                createOrder()
            }
        }

        setFragmentResultListeners()
        // These flags are reset on every view creation, and drawCart runs last, once all
        // observers, listeners and the menu are in place.
        vm.openCartLogSent = false
        vm.canRefreshCart = true
        refreshOptionsMenu()

        vm.drawCart()
    }

    private fun initViews(view: View) {
        progress                = view.findViewById(R.id.progress)
        buttonProgress          = view.findViewById(R.id.buttonProgress)
        loadingStateView        = view.findViewById(R.id.loadingStateView)
        emptyStateView          = view.findViewById(R.id.emptyStateView)
        fullStateView           = view.findViewById(R.id.fullStateView)
        buttonCatalog           = view.findViewById(R.id.buttonCatalog)
        buttonCreateOrder       = view.findViewById(R.id.buttonCreateOrder)
        toolbar                 = view.findViewById(R.id.toolbar)
        shoppingCartList        = view.findViewById(R.id.ShoppingCartList)

    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered fresh on the next onViewCreated without duplicates.
     */
    private fun observeToViewModel(){
        vm.editOrderLimits.observe(viewLifecycleOwner, ::showEditOrderLimits)
        vm.orderEditLimitsState.observe(viewLifecycleOwner, ::updateOrderEditLimitsState)
        vm.editOrderResult.observe(viewLifecycleOwner, ::showOrderSuccess)
        vm.onCartItemModified.observe(viewLifecycleOwner, ::onCartItemModified)
        vm.cart.observe(viewLifecycleOwner, ::onCartLookupComplete)
        vm.infoMessage.observe(viewLifecycleOwner, ::showInfoMessage)
        vm.error.observe(viewLifecycleOwner, ::showAlertMessage)
        vm.orderComment.observe(viewLifecycleOwner) { shoppingCartAdapter?.orderComment = it }
    }
    /**
     * debounce(250) drops progress flips shorter than 250 ms. For example, true followed by false
     * 100 ms later emits only false, and distinctUntilChanged then drops that too if the last
     * emitted value was already false.
     */
    private fun observeViewStateUpdates() {
        launchOnLifeCycleStart {
            vm.progress
                .debounce(250)
                .distinctUntilChanged()
                .collect { onProgressChanged(it) }
        }
    }

    /**
     * Listeners sit on the activity's fragment manager with this fragment as lifecycle owner.
     * Results are delivered only while it is at least started, and registering the same key again
     * replaces the earlier listener.
     */
    private fun setFragmentResultListeners() {
        activity?.supportFragmentManager
            ?.setFragmentResultListener("REQUEST_KEY_CREATE_NOTIFICATION", this) { _, bundle ->
                val position = bundle.getInt("KEY_POSITION")
                // A position of -1 means no row. Otherwise the same position indexes
                // vm.unpresentGoods and names the adapter row to redraw, and only the SMS and
                // email subscription flags are copied from the returned item.
                if (position > -1) {
                    val goodItem = bundle.getSerializable("KEY_GOOD_ITEM")  as GoodsItem?
                    vm.unpresentGoods[position].apply {
                        SubscribeSMS = goodItem!!.SubscribeSMS
                        SubscribeEmail = goodItem.SubscribeEmail
                    }
                    shoppingCartAdapter!!.notifyItemChanged(position)
                }
            }

        // Result of the order-edit cancel confirmation opened from showClearCartDialog; confirming
        // it clears the cart.
        activity?.supportFragmentManager
            ?.setFragmentResultListener("REQUEST_CODE_ORDER_EDIT_CANCEL", this) { _, _ ->
                vm.clearCart()
            }
    }

    override fun onResume() {
        super.onResume()
        // Resubscribed on every resume. The pair is destructured into link type and link, and
        // disableDeepLink runs after the branch for every type, handled or not.
        disposable.add(deepLinkHolderApi.deepLink.subscribe { (type, deepLink) ->
            when (type) {
                DeepLink.Type.ORDER -> {
                    // The link's last path segment is passed as the order identifier; a null
                    // segment skips navigation inside the private-section action.
                    baseActivity?.navigateToPrivateSection({
                        deepLink.lastPathSegment?.let {
                            navigator?.orderDetails(it)
                        }
                    }, "order")
                }
                DeepLink.Type.ORDERS -> {
                    baseActivity?.navigateToPrivateSection({
                        navigator?.ordersHistory()
                    }, "order_history")
                }
                DeepLink.Type.CHECKOUT -> {
                    baseActivity?.navigateToPrivateSection({
                        navigator?.checkout()
                    }, "checkout")
                }
                DeepLink.Type.PROMOCODE -> {
                    // A null last path segment is dropped by applyPromoCode before reaching the
                    // view model.
                    applyPromoCode(deepLink.lastPathSegment)
                    Toast.makeText(activity, getString(R.string.promo_applied), Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
            deepLinkHolderApi.disableDeepLink()
        })
    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // With the total-price-in-bottom experiment on, the bottom bar cart is updated again when
        // this view goes away; onCartLookupComplete passes the negated flag for the same reason.
        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) {
            baseActivity?.updateBottomBarCart()
        }
    }

    /**
     * The tag lookup keeps a second dialog from stacking on an existing one.
     * IllegalStateException, which show() can raise once state is saved, is logged instead of
     * crashing.
     */
    private fun showAreYou18DialogFromCart() {
        try {
            if (childFragmentManager
                    .findFragmentByTag(AreYouAdultDialogFragment::class.simpleName) as AreYouAdultDialogFragment? == null
            ) {

                val dialogFragment = AreYouAdultDialogFragment.newInstance()

                (dialogFragment.activity as? AreYouAdultDialogListener)?.let {
                    dialogFragment.setDialogListener(it)
                }

                dialogFragment.show(childFragmentManager, AreYouAdultDialogFragment::class.simpleName)
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Returns quietly when detached. In edit mode it opens the cancel confirmation, whose result
     * comes back through the REQUEST_CODE_ORDER_EDIT_CANCEL listener; otherwise it asks before
     * clearing.
     */
    private fun showClearCartDialog() {
        context ?: return

        if (vm.isOrderEditMode) {
            analytics.logCancelEditOrderPressed("cart")
            navigator?.orderEditCancelConfirmation()
        } else {
            AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))
                .setTitle(R.string.cart_menu_action_clear)
                .setMessage(R.string.you_really_want_delete_goods_from_cart)
                .setPositiveButton(R.string.yes_delete_all) { _, _ -> vm.clearCart()  }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    private fun createOrder() {

        val cartUtils = cartUtils

        val transaction = monitoring.startTransaction("OpenCheckout")
        val cartRender = transaction.startChild("InitView")

        // The age check comes first, so an unconfirmed user with alcohol or tobacco sees only the
        // adult dialog and no other error.
        if (cartUtils.cartHasAlcohol() || cartUtils.cartHasTobacco()) {
            if (!AppUtils.isConfirmedAdult()) {
                showAreYou18DialogFromCart()
                return
            }
        }

        if (cartUtils.isEmptyCart) {
            vm.onCartError(getString(R.string.shopping_cart_is_empty))
            return
        }

        // Notices in the six informational classes are skipped, and the first other notice's
        // description is shown. For notices [delivery_unknown, X], X's description appears; if
        // every notice is skipped, the method still returns without ordering.
        if (!cartUtils.isCanOrder()) {
            for (notice in cartUtils.cartNotices) {
                if (notice.Class == COMMON_EXCEPTION_DELIVERY_UNKNOWN) continue
                if (notice.Class == COMMON_EXCEPTION_COST_INFOMIN) continue
                if (notice.Class == COMMON_EXCEPTION_VALIDATE_EXPIRE_ANY) continue
                if (notice.Class == COMMON_EXCEPTION_FIRST_ORDER_MAX_COST_SHORT) continue
                if (notice.Class == COMMON_EXCEPTION_FIRST_ORDER_MAX_POSITIONS_SHORT) continue
                if (notice.Class == COMMON_EXCEPTION_FIRST_ORDER_MAX_BOTH_PARAMETERS_SHORT) continue

                vm.onCartError(notice.Description)
                return
            }
            return
        }

        try {
            // Without a full address the user is sent to address selection. In edit mode the order
            // is updated directly; otherwise the typed comment is copied onto the cart before
            // checkout or auth opens, depending on login.
            if (addressUtils.hasFullAddress()) {
                if (!isLoggedIn()) analytics.logViewCartUnauthorized()

                if (vm.isOrderEditMode) vm.updateOrder()
                else {
                    cartUtils.cart.OrderBuyerNote = vm.orderComment.value
                    baseActivity?.openCheckoutOrAuthScreen(isLoggedIn())
                }

            } else {
                showConfirmDeliveryAddress()
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    /**
     * Taps on anything but a GoodsItem are ignored, and adult goods without confirmation take the
     * confirmation route instead of opening details.
     */
    override fun onGoodClick(item: Any, source: String?, position: Int) {
        if (item !is GoodsItem) {
            return
        }

        if (item.isAdultGood() && !AppUtils.isConfirmedAdult()) {
            navigateToGoodDetailsWithAdultConfirmation(item, source, position)
            return
        }

        // The new product page receives name, price, rating and source directly. The cost is read
        // as minor units, so 12990 becomes BigDecimal 129.90 through movePointLeft(2).
        if (newUiPdpAvailable) {
            router.navigate(
                GoodsNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments(
                        item.Id,
                        null,
                        null,
                        null,
                        null,
                        item.Name,
                        item.prices.cost?.let { BigDecimal(it.toInt()).movePointLeft(2) },
                        item.rating.toFloat(),
                        item.votes,
                        ProductPageSource.CART,
                        position,
                        null,
                        null,
                        null,
                        null,
                        emptyMap(),
                        null,
                        null,
                        null,
                        item.promoChipsPrices.isNotEmpty(),
                        null
                    )
                )
            )
            return
        }

        navigator?.goodDetails(item, "cart", position)
    }

    /**
     * Signed-out users are sent to the favorites private section with no follow-up action instead
     * of modifying the item.
     */
    override fun onFavoriteClick(item: GoodsItem) {
        if (isLoggedIn()) vm.favoriteItemModify(item)
        else baseActivity?.navigateToPrivateSection(null, "favorites")
    }

    override fun onAddToCart(item: GoodsItem) {
        vm.cartItemModify(item)
    }

    /**
     * The argument is unused; all four totals are read again from cartUtils.
     */
    private fun onCartItemModified(cartItem: CartList?) {
        shoppingCartAdapter?.setTotalCostWithDiscount(cartUtils.getTotalCost())
        shoppingCartAdapter?.setTotalCostWithoutDiscount(cartUtils.cart.baseTotalCost)
        shoppingCartAdapter?.setDiscount(cartUtils.cart.discountValue)
        shoppingCartAdapter?.setEconomy(cartUtils.cart.saving)
    }

    /**
     * Called for each cart emission. The auto-refresh timer runs only while cartUtils reports an
     * exception wait and is stopped otherwise.
     */
    private fun onCartLookupComplete(cartList: CartList?) {
        showCartState()
        if (cartUtils.isExceptionWait()) vm.startRefreshCartTimer()
        else vm.stopRefreshCartTimer()

        vm.logCartOpened()
        refreshOptionsMenu()
        refreshDataSets()


        if (isLoggedIn()) vm.finishModifyCartTransactionAuthorized()
        else vm.finishModifyCartTransaction()
        baseActivity?.updateBottomBarCart(!FeatureProvider.expTotalPriceInBottom.value.isEnabled)
    }

    /**
     * Pushes limits, prices, notices and both carousels into the adapter, with swapData called
     * last after every setter. The increased-demand screen opens only while the fragment still has
     * a context.
     */
    private fun refreshDataSets() {
        vm.getLimits()
        vm.updateCartPriceAndGoodsState()
        setButtonCreateOrder()
        shoppingCartAdapter?.setTotalCostWithDiscount(cartUtils.getTotalCost())
        shoppingCartAdapter?.setDeliveryInfo(cartUtils.cart.Delivery)
        shoppingCartAdapter?.setTotalCostWithoutDiscount(cartUtils.cart.baseTotalCost)
        shoppingCartAdapter?.setDiscount(cartUtils.cart.discountValue)
        shoppingCartAdapter?.setEconomy(cartUtils.cart.saving)
        shoppingCartAdapter?.cartNoticeList = cartUtils.cartNotices
        shoppingCartAdapter?.setTopCarouselGoods(vm.topCarouselGoods())
        shoppingCartAdapter?.setBottomCarouselGoods(vm.bottomCarouselGoods())
        shoppingCartAdapter?.swapData()

        context ?: return

        if (vm.isNeedShowIncreasedDemand()) onShowIncreasedDemandInfoClick()
    }

    // 0 - loading, 1 - empty cart, 2 - cart with goods
    private fun showCartState() {
        // Any state other than these three leaves the views as they are. The empty state also
        // resets the order comment to an empty string.
        when (vm.cartState()) {
            ShoppingCartViewModel.CART_UNAVAILABLE -> {
                emptyStateView?.gone()
                loadingStateView?.visible()
                fullStateView?.gone()
            }
            ShoppingCartViewModel.CART_EMPTY -> {
                emptyStateView?.visible()
                loadingStateView?.gone()
                fullStateView?.gone()
                vm.onOrderCommentChanged("")
            }
            ShoppingCartViewModel.CART_NORMAL -> {
                emptyStateView?.gone()
                loadingStateView?.gone()
                fullStateView?.visible()
            }
        }
    }

    /**
     * The item is cast straight to GoodsItem. The removal event logs InCartCount as read just
     * after cartItemDelete returns.
     */
    override fun onDeleteFromList(item: Any) {
        val itemGoodItem = item as GoodsItem

        vm.cartItemDelete(itemGoodItem)

        analytics.logRemoveFromCartEvent(
            "remove_one_from_cart",
            ShoppingCartFragment::class.java.simpleName,
            itemGoodItem,
            itemGoodItem.InCartCount
        )
    }

    /**
     * The loaderCart feature picks the spinner: CENTER shows the full-screen progress view, and
     * any other value shows the spinner inside the checkout button.
     */
    private fun onProgressChanged(inProgress: Boolean) {
        if (FeatureProvider.loaderCart.value == LoaderCart.CENTER) {
            progress?.run { visibleOrGone(inProgress) }
        } else {
            showButtonProgress(inProgress)
        }
    }

    /**
     * Priority is preorder, then alternatives when alternative ids exist, then a notification
     * request that carries the row position.
     */
    override fun onPreorderButtonClick(item: GoodsItem, position: Int) {
        if (item.preorder) {
            navigator?.preorder(item)
        } else if (item.AlternativesGoodsIds.isNotEmpty()) {
            navigator?.alternativeGoods(item)
        } else {
            navigator?.createNotification(item, position)
        }
    }

    override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
        showAreYou18Dialog(goodsItem, null)
    }

    /**
     * Ignored once the view is gone or when limits are null. The button is enabled only if the
     * limits pass and no further sum is needed for the order.
     */
    private fun showEditOrderLimits(limits: OrderUpdateLimits?) {
        val rootview = view
        if(rootview != null) {
            if (limits == null ) return
            else {
                shoppingCartAdapter?.setOrderUpdateLimits(limits)
                onButtonStateChange(limits.limitsOk() && cartUtils.getNecessarySumForOrder().isEmpty())
                if (vm.isNeedShowEditOrderMessage(limits.getStartBuildTime()))
                    showInfoMessage(getString(R.string.goods_from_order))
            }
        }
    }

    /**
     * Acts only in edit mode. A null state opens a non-cancelable dialog whose confirmation clears
     * the cart and restores the cart title; otherwise the button needs both weight and item
     * additions allowed and no missing sum.
     */
    private fun updateOrderEditLimitsState(limitsState: OrderEditLimitsViewState?) {
        val rootview = view
        if(rootview != null) {
            if (!vm.isOrderEditMode) return
            if (limitsState == null)
                context?.run {
                    AlertDialog.Builder(this)
                        .apply {
                            setCancelable(false)
                            setTitle(R.string.edit_order_timer_end_title)
                            setMessage(R.string.edit_order_timer_end_desc)
                            setPositiveButton(R.string.understood) { _, _ ->
                                vm.clearCart()
                                title?.text = getString(R.string.cart)
                            }
                        }
                        .show()
                }
            else {
                shoppingCartAdapter?.orderEditLimitsViewState = limitsState
                title?.text = getString(R.string.cart_order_edit_limits_title)
                onButtonStateChange(limitsState.isWeightToAddAllowed && limitsState.isItemsToAddAllowed && cartUtils.getNecessarySumForOrder().isEmpty())
            }
        }
    }

    /**
     * After navigating to the success screen, an OrderCreatedEvent is posted on the default
     * EventBus for any subscribers.
     */
    private fun showOrderSuccess(orderUpdateResponseBody: OrderUpdateResponseBody) {
        navigator?.orderSuccess(orderUpdateResponseBody.order, orderUpdateResponseBody.status, true)
        EventBus.getDefault().post(OrderCreatedEvent())
    }

    override fun onShowEditOrderInfoClick() {
        analytics.logLimitHintShown()
        navigator?.editOrderInfo()
    }

    fun onShowIncreasedDemandInfoClick() {
        navigator?.increasedDemand()
    }

    private fun applyPromoCode(promocode: String?) {
        promocode ?: return
        vm.onApplyPromocode(promocode)
    }

    /**
     * While the cart button is expanded, automatic refresh is switched off and its timer stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnButtonCartExpanded(event: ButtonCartExpandEvent) {
        vm.canRefreshCart = false
        vm.stopRefreshCartTimer()
    }

    /**
     * Collapsing the cart button re-enables automatic refresh and restarts its timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnButtonCartCollapsed(event: ButtonCartCollapseEvent) {
        vm.canRefreshCart = true
        vm.startRefreshCartTimer()
    }

    /**
     * Rebuilds the toolbar menu directly, and only while the fragment is visible. The clear item
     * shows when either goods list has entries, history shows only when logged in, and null or
     * state exceptions are logged.
     */
    private fun refreshOptionsMenu() {
        try {
            if (isVisible) {
                val menu = toolbar!!.menu
                menu.clear()
                val clearCartMenuItem = menu.add(
                    Menu.NONE,
                    R.id.clear_cart_action,
                    Menu.NONE,
                    if (vm.isOrderEditMode) R.string.edit_order_cancel else R.string.cart_menu_action_clear
                )

                menu.add(Menu.NONE, R.id.order_history_action, Menu.NONE,
                    R.string.cart_menu_action_orders_history)

                clearCartMenuItem.isVisible = vm.presentGoods.isNotEmpty() || vm.unpresentGoods.isNotEmpty()
                menu.findItem(R.id.order_history_action).isVisible = isLoggedIn()

                menu.setFontForMenu(requireContext())
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        refreshOptionsMenu()
    }

    /**
     * Other item ids return false so the default menu handling still runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clear_cart_action -> {
                showClearCartDialog()
                return true
            }
            R.id.order_history_action -> {
                navigator?.ordersHistory()
                return true
            }
        }

        return false
    }

    /**
     * With no selected address it opens the map picker tagged as the checkout source; otherwise it
     * opens that address's details and logs the view.
     */
    private fun showConfirmDeliveryAddress() {
        try {
            val selectedAddress = addressUtils.selectedAddress()

            if (selectedAddress == null) {
                router.navigate(ReceiveMethodCommand.OpenSelectOnMap(SelectOnMapShownSource.CHECKOUT))
            } else {
                navigator?.addressDetails(selectedAddress)
                analytics.logViewAddressDetails("cart")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * An empty necessary-sum string means the order is allowed. Otherwise the label shows either
     * the delivery info title or the missing sum, depending on the total-price-in-bottom
     * experiment.
     */
    private fun setButtonCreateOrder() {
        val necessarySum = cartUtils.getNecessarySumForOrder()

        Timber.d("Is empty " + necessarySum.isEmpty())

        onButtonStateChange(necessarySum.isEmpty())

        if (necessarySum.isEmpty()) {
            if (vm.isOrderEditMode) buttonCreateOrder?.text = getString(R.string.button_cart_edit_order)
            else buttonCreateOrder?.text =
                if (FeatureProvider.expTotalPriceInBottom.value.isEnabled){
                    getString(R.string.continue_with_price, cartUtils.totalCostWithDeliveryPrice.convertToPrice())
                } else {
                    getString(R.string.go_to_checkout)
                }
        }
        else {
            if (FeatureProvider.expTotalPriceInBottom.value.isEnabled){
                buttonCreateOrder?.text = cartUtils.getDeliveryInfoTitle(cartUtils.deliveryState())
            } else {
                buttonCreateOrder?.text = getString(R.string.button_cart_necessary_sum, necessarySum)
            }
        }
    }

    private fun onButtonStateChange(isEnable: Boolean){
        Timber.d(isEnable.toString())
        buttonCreateOrder?.enableOrDisable(isEnable)
    }

    /**
     * Makes the label transparent while the spinner is shown over it, hiding the text without
     * changing the button's size, and restores the primary text color afterwards.
     */
    private fun showButtonProgress(isProgress: Boolean) {
        val context = context ?: return
        if (isProgress) {
            buttonCreateOrder?.setTextColor(ContextCompat.getColor(context, R.color.transparent))
            buttonProgress?.visible()
        } else {
            buttonCreateOrder?.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor))
            buttonProgress?.gone()
        }
    }

    /**
     * Notice classes that createOrder skips when searching for a blocking notice to show.
     */
    companion object {
        private const val COMMON_EXCEPTION_DELIVERY_UNKNOWN = "cart_exception_delivery_unknown"

        private const val COMMON_EXCEPTION_COST_INFOMIN = "cart_exception_cost_infomin"

        private const val COMMON_EXCEPTION_VALIDATE_EXPIRE_ANY = "cart_exception_validate_expire_any"

        private const val COMMON_EXCEPTION_FIRST_ORDER_MAX_COST_SHORT = "cart_exception_first_order_max_cost_short"

        private const val COMMON_EXCEPTION_FIRST_ORDER_MAX_POSITIONS_SHORT = "cart_exception_first_order_max_positions_short"

        private const val COMMON_EXCEPTION_FIRST_ORDER_MAX_BOTH_PARAMETERS_SHORT = "cart_exception_first_order_max_both_parameters_short"
    }
}
