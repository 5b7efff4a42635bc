/*
 * Shows a shopping cart as one outer RecyclerView whose rows are whole sections rather than single
 * goods: a notice, order-edit limits, price and delivery info, the available and unavailable goods
 * lists, two carousels and an order comment. fillItemViewTypeList decides which section types
 * appear and in what order, based on feature flags, edit mode and list sizes. getItemCount and
 * getItemViewType read that list, and onCreateViewHolder and onBindViewHolder turn each type into
 * a holder. Goods sections host nested adapters built over the same list objects passed to the
 * constructor, so callers change those lists and then call swapData to rebuild and refresh
 * everything.
 */
package ru.lorrator.cart.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import ru.lorrator.cart.R
import ru.lorrator.cart.databinding.ItemShoppingCartGoodsBinding
import ru.lorrator.cart.databinding.LayoutCarouselGoodsBinding
import ru.lorrator.cart.databinding.LayoutCartEditOrderInfoBinding
import ru.lorrator.cart.databinding.LayoutCartNoticeBinding
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.RVGoodsAdapter
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.color
import ru.lorrator.core.utils.displayWidth
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.setLentaContent
import ru.lorrator.core.utils.topMargin
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.SwipeToDismissUndo.SwipeToDismissTouchListener
import ru.lorrator.core.view.SwipeToDismissUndo.SwipeableItemClickListener
import ru.lorrator.core.view.SwipeToDismissUndo.adapter.RecyclerViewAdapter
import ru.lorrator.core.view.compose.CartPriceState
import ru.lorrator.core.view.compose.CartPriceView
import ru.lorrator.core.view.compose.InfoView
import ru.lorrator.core.view.compose.InfoViewState
import ru.lorrator.core.view.compose.OrderCommentView
import ru.lorrator.entity.pojo.Cart
import ru.lorrator.entity.pojo.CartNotices
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.OrderUpdateLimits
import ru.lorrator.network.backend.utils.AppUtils

import timber.log.Timber

/**
 * The goods lists passed in are shared with the nested adapters created at the end of the class,
 * so they must be changed in place rather than replaced. The price and delivery sections are given
 * caller-owned MutableState objects rather than plain values.
 */
class ShoppingCartAdapter(
    private val cartItems: ArrayList<GoodsItem>,
    private val topCarouselGoods: MutableList<GoodsItem>,
    private val bottomCarouselGoods: MutableList<GoodsItem>,
    discount: Double,
    economy: Double,
    totalCostWithDiscount: Double,
    totalCostWithoutDiscount: Double,
    totalCost: Double,
    delivery: Cart.Delivery?,
    var cartNoticeList: List<CartNotices.CartNoticeList>,
    private val context: Context,
    private val listener: ShoppingCartListener,
    private val miniCardListener: GoodsMiniCardListener,
    private val unavailableGoods: ArrayList<GoodsItem>,
    private val onOrderCommentChanged: (String) -> Unit,
    private val cartPriceState: MutableState<CartPriceState>,
    private val deliveryInfoState: MutableState<InfoViewState>,
    private val onIncreasedDemandClick: () -> Unit,
    private val analytics: Analytics,
    private var isOrderEditMode: Boolean,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set only through setOrderUpdateLimits and read only by OrderEditViewHolder; while it is
     * null, that holder sets nothing but its click listener.
     */
    private var orderEditLimits: OrderUpdateLimits? = null
    /**
     * When the edit-order timer flag is on, the edit section enters typeList only if this is
     * non-null when fillItemViewTypeList runs, so assign it before calling swapData.
     */
    var orderEditLimitsViewState: OrderEditLimitsViewState? = null
    /**
     * Passed as the starting text to OrderCommentView on each bind; edits are sent to
     * onOrderCommentChanged, and this class never writes them back here.
     */
    var orderComment: String = ""
    /**
     * Holds one CART_TYPE_* constant per outer row, indexed by adapter position. It stays empty
     * until fillItemViewTypeList first runs, so getItemCount returns 0 until then.
     */
    private val typeList: MutableList<Int> = ArrayList()

    init {
        val screenWidth = context.resources.displayMetrics.widthPixels
    }

    /**
     * typeList is rebuilt before notifyDataSetChanged so that the outer list reads the new count
     * and types. Each nested adapter is then refreshed from its shared list.
     */
    fun swapData() {
        fillItemViewTypeList()
        notifyDataSetChanged()

        cartGoodsAdapter.swapData()
        topCarouselGoodsAdapter.swapData()
        bottomCarouselGoodsAdapter.swapData()
        cartUnavailableGoodsAdapter.swapData()
    }

    /**
     * Replaces the contents in place because topCarouselGoodsAdapter holds this same list object.
     * Nothing is notified here, so call swapData afterwards.
     */
    fun setTopCarouselGoods(carouselGoods: List<GoodsItem>) {
        topCarouselGoods.clear()
        topCarouselGoods.addAll(carouselGoods)
    }

    /**
     * Same in-place replacement for the list behind bottomCarouselGoodsAdapter; call swapData to
     * show it.
     */
    fun setBottomCarouselGoods(carouselGoods: List<GoodsItem>) {
        bottomCarouselGoods.clear()
        bottomCarouselGoods.addAll(carouselGoods)
    }

    /**
     * Nothing in this class sets isOrderEditMode back to false. The new mode only affects rows
     * after the next fillItemViewTypeList.
     */
    fun setOrderUpdateLimits(orderEditLimits: OrderUpdateLimits?) {
        isOrderEditMode = true
        this.orderEditLimits = orderEditLimits
    }

    /**
     * Drops the composition of a recycled Compose row, so a reused ComposeView starts empty before
     * its next bind sets new content.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ComposeViewHolder) {
            holder.composeView.disposeComposition()
        }
    }

    // Создаем нужный ViewHolder который хранит каждый экземпляр  view
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        // Every type maps to one holder class, except CART_TYPE_EDIT_ORDER_INFO. For that type the
        // timer flag picks Compose or view binding, and onBindViewHolder re-reads the same flag to
        // choose its cast, so both reads must agree.
        return when (viewType) {
            CART_TYPE_NOTICE -> {
                CartNoticeViewHolder(LayoutCartNoticeBinding.inflate(layoutInflater, viewGroup, false))
            }
            CART_TYPE_EDIT_ORDER_INFO -> {
                return if (FeatureProvider.expEditOrderTimer.value.isEnabled) {
                    ComposeViewHolder(ComposeView(context))
                } else {
                    OrderEditViewHolder(LayoutCartEditOrderInfoBinding.inflate(layoutInflater, viewGroup, false))
                }
            }
            CART_TYPE_PRICE_INFO_COMPOSE -> ComposeViewHolder(ComposeView(context))
            // The nested adapter is handed over at creation, so every holder of this type shows
            // the same shared adapter.
            CART_TYPE_TITLE_CAROUSEL_GOODS_FORGOTTEN -> CarouselGoodsViewHolder(
                LayoutCarouselGoodsBinding.inflate(layoutInflater, viewGroup, false),
                topCarouselGoodsAdapter
            )
            // The unavailable and available sections share one holder class and layout and differ
            // only in which nested adapter they get.
            CART_TYPE_TITLE_UNAVAILABLE_GOODS -> ShoppingCartViewHolder(
                ItemShoppingCartGoodsBinding.inflate(layoutInflater, viewGroup, false),
                cartUnavailableGoodsAdapter
            )
            CART_TYPE_TITLE_AVAILABLE_GOODS -> ShoppingCartViewHolder(
                ItemShoppingCartGoodsBinding.inflate(layoutInflater, viewGroup, false),
                cartGoodsAdapter
            )
            CART_TYPE_COMMENT_COMPOSE -> ComposeViewHolder(ComposeView(context))
            CART_TYPE_TITLE_CAROUSEL_GOODS_RECOMMEDED -> CarouselGoodsViewHolder(
                LayoutCarouselGoodsBinding.inflate(layoutInflater, viewGroup, false),
                bottomCarouselGoodsAdapter
            )
            CART_TYPE_MOVED_PRICE_INFO_COMPOSE -> ComposeViewHolder(ComposeView(context))
            else -> throw Exception("Wrong view type");
        }
    }

    // Эта функция связывает созданный ранее ViewHolder c данными / контентом нашего списка
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The notice text is recomputed from cartNoticeList on every bind, so reassigning
            // cartNoticeList changes the text on the next bind.
            CART_TYPE_NOTICE -> (holder as CartNoticeViewHolder).bind(getFirstCartNoticeForShoppingCart())
            CART_TYPE_EDIT_ORDER_INFO -> {
                if (FeatureProvider.expEditOrderTimer.value.isEnabled) {
                    (holder as ComposeViewHolder).bind {
                        // If the view state is null at bind time, the row composes nothing.
                        orderEditLimitsViewState?.let {
                            OrderEditLimitsView(it) {
                                listener.onShowEditOrderInfoClick()
                            }
                        }
                    }
                } else {
                    (holder as OrderEditViewHolder).bind()
                }
            }
            CART_TYPE_PRICE_INFO_COMPOSE -> {
                (holder as ComposeViewHolder).bind {
                    InfoView(
                        modifier = Modifier
                            .background(colorResource(id = R.color.white))
                            .padding(bottom = 8.dp),
                        mutableState = deliveryInfoState,
                    )
                }
            }
            CART_TYPE_TITLE_CAROUSEL_GOODS_FORGOTTEN -> {
                // In test one the title is the recommended-goods text, in test two the our-offer
                // text, and in any other case an empty title.
                val title = when {
                    FeatureProvider.expAdvertisingCarousel.value.isTestOne() -> {
                        context.getString(R.string.shopping_cart_add_recommended_goods)
                    }
                    FeatureProvider.expAdvertisingCarousel.value.isTestTwo() -> {
                        context.getString(R.string.main_page_our_offer)
                    }
                    else -> ""
                }
                (holder as CarouselGoodsViewHolder).bind(title)
            }
            // The count comes from unavailableGoods.size at bind time; with two unavailable goods,
            // 2 is formatted into the string.
            CART_TYPE_TITLE_UNAVAILABLE_GOODS -> {
                (holder as ShoppingCartViewHolder).bind(
                    context.getString(
                        R.string.are_absent,
                        unavailableGoods.size,
                    )
                )
            }
            CART_TYPE_TITLE_AVAILABLE_GOODS -> {
                (holder as ShoppingCartViewHolder).bind(
                    context.getString(
                        R.string.in_presence,
                        cartItems.size,
                    )
                )
            }
            CART_TYPE_COMMENT_COMPOSE -> {
                (holder as ComposeViewHolder).bind {
                    OrderCommentView(
                        comment = orderComment,
                        onTextChange = onOrderCommentChanged,
                    )
                }
            }
            // With the advertising-carousel flag on, the bottom carousel uses the forgotten-goods
            // title, because the top carousel then exists; with it off, it uses the recommended
            // title.
            CART_TYPE_TITLE_CAROUSEL_GOODS_RECOMMEDED -> {
                val title = if (FeatureProvider.expAdvertisingCarousel.value.isEnabled) {
                    context.getString(R.string.shopping_cart_add_forgotten_goods)
                } else {
                    context.getString(R.string.shopping_cart_add_recommended_goods)
                }
                (holder as CarouselGoodsViewHolder).bind(title)
            }
            CART_TYPE_MOVED_PRICE_INFO_COMPOSE -> {
                (holder as ComposeViewHolder).bind {
                    CartPriceView(
                        mutableState = cartPriceState,
                        callFromCart = true,
                        displayWidth = displayWidth(holder.itemView.context),
                        onIncreasedDemandClick = onIncreasedDemandClick,
                    )
                }
            }
        }
    }

    // Возвращаем размер нашего списка данных
    override fun getItemCount(): Int = typeList.size

    override fun getItemViewType(position: Int): Int = typeList[position]

    /**
     * Example: not in edit mode, total-price-in-bottom off, advertising carousel on with 4 top
     * goods, a matching notice, 2 unavailable goods, comments enabled and 5 bottom goods gives [0,
     * 3, 4, 5, 6, 7, 8]. With total-price-in-bottom on, the unavailable section never appears, and
     * the moved price row (8) is added only in edit mode.
     */
    fun fillItemViewTypeList() {
        typeList.clear()

        val firstCartNoticeForShoppingCart = getFirstCartNoticeForShoppingCart()
        if (firstCartNoticeForShoppingCart.isNotEmpty()) {
            typeList.add(CART_TYPE_NOTICE)
        }

        // In edit mode the top price info and the top carousel are never added. Only the edit
        // section can appear here.
        if (isOrderEditMode) {
            if (FeatureProvider.expEditOrderTimer.value.isEnabled) {
                if (orderEditLimitsViewState != null) {
                    typeList.add(CART_TYPE_EDIT_ORDER_INFO)
                }
            } else {
                typeList.add(CART_TYPE_EDIT_ORDER_INFO)
            }
        } else {
            if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) {
                typeList.add(CART_TYPE_PRICE_INFO_COMPOSE)
            }

            if (FeatureProvider.expAdvertisingCarousel.value.isEnabled && listSizeIsSufficientForShow(topCarouselGoods)) {
                typeList.add(CART_TYPE_TITLE_CAROUSEL_GOODS_FORGOTTEN)
            }
        }

        // The available-goods section is added in both branches, so it is the one row that is
        // always present.
        if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) {

            typeList.add(CART_TYPE_TITLE_AVAILABLE_GOODS)

            // The comment row appears only outside edit mode and only when its flag is on.
            if (!isOrderEditMode && FeatureProvider.isCommentToOrderEnabled.value) {
                typeList.add(CART_TYPE_COMMENT_COMPOSE)
            }

            if (listSizeIsSufficientForShow(bottomCarouselGoods)) {
                typeList.add(CART_TYPE_TITLE_CAROUSEL_GOODS_RECOMMEDED)
            }

            if (isOrderEditMode) {
                typeList.add(CART_TYPE_MOVED_PRICE_INFO_COMPOSE)
            }
        } else {
            if (unavailableGoods.isNotEmpty()) {
                typeList.add(CART_TYPE_TITLE_UNAVAILABLE_GOODS)
            }

            typeList.add(CART_TYPE_TITLE_AVAILABLE_GOODS)

            if (!isOrderEditMode && FeatureProvider.isCommentToOrderEnabled.value) {
                typeList.add(CART_TYPE_COMMENT_COMPOSE)
            }

            if (listSizeIsSufficientForShow(bottomCarouselGoods)) {
                typeList.add(CART_TYPE_TITLE_CAROUSEL_GOODS_RECOMMEDED)
            }

            typeList.add(CART_TYPE_MOVED_PRICE_INFO_COMPOSE)
        }

    }

    /**
     * The threshold is inclusive: two goods hide a carousel, and three show it.
     */
    fun listSizeIsSufficientForShow(list: List<*>): Boolean = list.size >= 3

    /**
     * One shared decoration instance. Binding removes it before adding it again, so rebinding the
     * same list never stacks dividers.
     */
    private val goodsDivider: DividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

    /**
     * Wires swipe-to-dismiss and taps onto a nested goods list. It is called from
     * ShoppingCartViewHolder's init, so it runs once per created holder, not per bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initLeftSwipe(view: RecyclerView, rvCartGoodsAdapter: RVCartGoodsAdapter) {

        val swipeCallback = SwipeToDismissTouchListener(
            RecyclerViewAdapter(view),
            object : SwipeToDismissTouchListener.DismissCallbacks<RecyclerViewAdapter> {
                // Does nothing; the only pending-state actions are processPendingDismisses and
                // undoPendingDismiss in the click handler below.
                override fun onPendingDismiss(recyclerView: RecyclerViewAdapter, position: Int) {

                }

                // Every position may be swiped, with no check on the item.
                override fun canDismiss(position: Int): Boolean {
                    return true
                }

                // The listener receives the item before removal, because after remove the same
                // position refers to a different item. An out-of-range position is logged, and
                // nothing is removed.
                override fun onDismiss(view: RecyclerViewAdapter, position: Int) {
                    try {
                        miniCardListener.onDeleteFromList(rvCartGoodsAdapter[position])
                        rvCartGoodsAdapter.remove(position)
                    } catch (e: IndexOutOfBoundsException) {
                        Timber.e(e)
                    }
                }

                override fun onLongPress(position: Int) {

                }
            }
        )
        // Value passed to the touch listener as its dismiss delay.
        swipeCallback.setDismissDelay(3000L)
        view.setOnTouchListener(swipeCallback)
        // The scroll listener comes from the same touch listener, so both share its
        // pending-dismiss state.
        view.addOnScrollListener(swipeCallback.makeScrollListener() as RecyclerView.OnScrollListener)
        // Taps are routed by the id of the view that was hit. Delete commits the pending
        // dismisses, undo restores them, and any card part opens the good with source "cart".
        view.addOnItemTouchListener(SwipeableItemClickListener(context) { view, position ->
            if (view.id == R.id.txt_delete) {
                swipeCallback.processPendingDismisses()
            } else if (view.id == R.id.txt_undo) {
                swipeCallback.undoPendingDismiss()
            } else if (view.id == R.id.item ||
                view.id == R.id.imageIcon ||
                view.id == R.id.textName ||
                view.id == R.id.textPrice ||
                view.id == R.id.textPriceOld ||
                view.id == R.id.ratingBarSet
            ) {
                // Failures while opening the good, such as a stale position, are logged, and the
                // tap is ignored.
                try {
                    miniCardListener.onGoodClick(rvCartGoodsAdapter[position], "cart", position)

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })
    }

    /**
     * Walks cartNoticeList in order and returns the first notice whose Class is one of the eight
     * listed classes, with its Description parsed as HTML. It returns an empty SpannableString
     * when none match. fillItemViewTypeList uses that emptiness to decide whether the notice row
     * exists.
     */
    fun getFirstCartNoticeForShoppingCart(): Spanned {
        for (currentCartNotice in cartNoticeList) {
            if (
                currentCartNotice.Class == "cart_exception_cost_foodboxmin" ||
                currentCartNotice.Class == "cart_exception_cost_min" ||
                currentCartNotice.Class == "cart_exception_wait" ||
                currentCartNotice.Class == "cart_exception_cost_infomin" ||

                currentCartNotice.Class == "cart_exception_first_order_max_cost_short" ||
                currentCartNotice.Class == "cart_exception_first_order_max_positions_short" ||
                currentCartNotice.Class == "cart_exception_first_order_max_both_parameters_short" ||
                currentCartNotice.Class == "cart_exception_excess_weight"
            ) {
                return Html.fromHtml(currentCartNotice.Description)
            }
        }
        return SpannableString("")
    }

    fun setDiscount(discount: Double) {

    }

    fun setEconomy(economy: Double) {

    }

    fun setTotalCostWithDiscount(totalCostWithDiscount: Double) {

    }

    fun setTotalCostWithoutDiscount(totalCostWithoutDiscount: Double) {

    }

    fun setDeliveryInfo(delivery: Cart.Delivery?) {

    }

    /**
     * Both edit-section variants, the Compose one and the view one, call this same method when
     * tapped.
     */
    interface ShoppingCartListener {
        fun onShowEditOrderInfoClick()
    }

    /**
     * Its composition is disposed when the view tree's lifecycle is destroyed, and earlier by
     * onViewRecycled when the row is recycled.
     */
    inner class ComposeViewHolder(
        val composeView: ComposeView
    ) : ViewHolder(composeView) {

        init {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        /**
         * Replaces the row's content on each bind. A NullPointerException from setting the content
         * is logged and leaves the row without new content.
         */
        fun bind(content: @Composable () -> Unit) {
            try {
                composeView.setLentaContent(content)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Cart ViewHolder. Отображает товары в корзине.
     */
    inner class ShoppingCartViewHolder(
        private val binding: ItemShoppingCartGoodsBinding,
        val adapter: RVCartGoodsAdapter
    ) : ViewHolder(binding.root) {

        /**
         * Runs in init, so the swipe and tap listeners are attached once per holder even though
         * bind runs many times.
         */
        init {
            initLeftSwipe(binding.list, adapter)
        }

        fun bind(titleText: String) {
            // With total-price-in-bottom on, the title frame is hidden and titleText is ignored.
            if (FeatureProvider.expTotalPriceInBottom.value.isEnabled) {
                binding.titleFrame.gone()
            } else {
                binding.title.text = titleText
            }

            // The adapter is set on every bind, so the holder always shows the adapter it was
            // created with.
            with(binding.list) {
                this.adapter = this@ShoppingCartViewHolder.adapter
                removeItemDecoration(goodsDivider)
                addItemDecoration(goodsDivider)
            }

            if (
                FeatureProvider.expTotalPriceInBottom.value.isEnabled &&
                FeatureProvider.expAdvertisingCarousel.value.isEnabled
            ) {
                // Only when both flags are on, the list block gets a 20 dp top margin.
                binding.dataLayout.topMargin(20.dpToPx())
            }
        }
    }

    inner class OrderEditViewHolder(
        val binding: LayoutCartEditOrderInfoBinding
    ) : ViewHolder(binding.root) {

        /**
         * The click listener is set before the null check, so the row stays tappable even without
         * limits.
         */
        fun bind() {
            binding.editOrderInfo.setOnClickListener {
                listener.onShowEditOrderInfoClick()
            }

            orderEditLimits?.let { orderEditLimits ->
                if (!FeatureProvider.expWithoutRestriction.value.isEnabled) {
                    binding.maxItemCount.visible()
                    binding.editOrderInfo.visible()
                    binding.maxItemCountTitle.visible()

                    // Remaining item allowance. For example, a maximum of 30 with 32 items gives
                    // -2, shown in red; 30 with 28 gives 2, shown in black.
                    val delta = orderEditLimits.maxItemCount - orderEditLimits.itemCount
                    binding.maxItemCount.text = context.getString(R.string.unit_piece, delta)
                    binding.maxItemCount.setTextColor(
                        context.color(
                            if (delta < 0) R.color.styleLightRed else R.color.black_typography
                        )
                    )
                }

                // The weight turns red only when it is strictly above the maximum; an equal weight
                // stays black.
                binding.orderWeight.text = AppUtils.formatTotalWeight(orderEditLimits.orderWeight.toDouble())
                binding.orderWeight.setTextColor(
                    context.color(
                        if (orderEditLimits.orderWeight.toDouble() > orderEditLimits.maxOrderWeight.toDouble()) R.color.styleLightRed else R.color.black_typography
                    )
                )

                binding.maxOrderWeight.text = AppUtils.formatTotalWeight(orderEditLimits.maxOrderWeight.toDouble())
            }
        }
    }

    /**
     * CartNotice ViewHolder. Отображаем уведомления корзины (только одно, заранее выбираем какое)
     */
    inner class CartNoticeViewHolder(
        private val binding: LayoutCartNoticeBinding
    ) : ViewHolder(binding.root) {

        /**
         * The notice is chosen earlier by getFirstCartNoticeForShoppingCart, so this only sets the
         * text.
         */
        fun bind(notice: Spanned) {
            binding.textNotice.text = notice
        }
    }

    /**
     * Carousel ViewHolder. Здесь лежит карусель рекомендованных к добавлению товаров
     */
    inner class CarouselGoodsViewHolder(
        private val binding: LayoutCarouselGoodsBinding,
        carouselGoodsAdapter: RVGoodsAdapter
    ) : ViewHolder(binding.root) {

        /**
         * Only the title changes per bind. The adapter, text size and background are set once in
         * init.
         */
        fun bind(title: String) {
            binding.carouselGoodsTitle.text = title
        }

        init {
            binding.carouselGoods.adapter = carouselGoodsAdapter
            binding.carouselGoodsTitle.setTextSize(20f)

            binding.layoutCarouselGoods.setBackgroundColor(context.color(R.color.styleLightBackGray))
        }
    }

    /**
     * These values only identify the section types. The order in which rows appear is set by
     * fillItemViewTypeList, not by these numbers.
     */
    companion object {
        const val CART_TYPE_NOTICE = 0
        const val CART_TYPE_EDIT_ORDER_INFO = 1
        const val CART_TYPE_PRICE_INFO_COMPOSE = 2
        const val CART_TYPE_TITLE_CAROUSEL_GOODS_FORGOTTEN = 3
        const val CART_TYPE_TITLE_UNAVAILABLE_GOODS = 4
        const val CART_TYPE_TITLE_AVAILABLE_GOODS = 5
        const val CART_TYPE_COMMENT_COMPOSE = 6
        const val CART_TYPE_TITLE_CAROUSEL_GOODS_RECOMMEDED = 7
        const val CART_TYPE_MOVED_PRICE_INFO_COMPOSE = 8
    }

    /**
     * Kotlin runs property initializers in declaration order before the constructor returns, so
     * these adapters exist before any swapData or onCreateViewHolder call. Each adapter gets its
     * own source string through setSource.
     */
    private val cartUnavailableGoodsAdapter: RVCartGoodsAdapter =
        RVCartGoodsAdapter(unavailableGoods, miniCardListener, 1, analytics).apply {
            setSource("cart_unavailable_goods")
        }

    /**
     * Built over cartItems itself, so swipe removals and caller edits act on the same list whose
     * size is shown in the available-goods title.
     */
    private val cartGoodsAdapter: RVCartGoodsAdapter =
        RVCartGoodsAdapter(cartItems, miniCardListener, 1, analytics).apply {
            setSource("cart")
        }

    /**
     * Built over topCarouselGoods, the list that setTopCarouselGoods refills in place.
     */
    private val topCarouselGoodsAdapter: RVGoodsAdapter =
        RVGoodsAdapter(topCarouselGoods, miniCardListener, 3, analytics).apply {
            setSource("forgotten_goods_cart")
        }

    /**
     * Built over bottomCarouselGoods, the list that setBottomCarouselGoods refills in place.
     */
    private val bottomCarouselGoodsAdapter: RVGoodsAdapter =
        RVGoodsAdapter(bottomCarouselGoods, miniCardListener, 3, analytics).apply {
            setSource("recommendations_goods_cart")
        }
}
