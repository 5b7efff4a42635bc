/*
 * Drives a screen that lists the goods of a recipe and lets the user put them in the cart. With a
 * recipe id it loads the recipe first, turns its ingredient markings into a comma-separated id
 * string, and then pages through goods search results 25 at a time. Without one it pages straight
 * through the goodsIds given to the constructor. Each page is appended to goodsItems, and the
 * price, old price and discount totals are recomputed over all loaded items. Count changes from
 * the listing are collected and sent to the cart only when addToCart is called, and onViewCreated
 * must run before any listing callback because it sets listingViewModel.
 */
package ru.torletor.lentochka.presentation.recipes.buy

import android.os.Handler
import android.os.Looper
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.goodslist.listing.AddToCartListener
import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.RecipeIngredientMarkingList
import ru.lorrator.entity.pojo.RecipeList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.CartChangeRecipeRequest
import ru.lorrator.network.api.requests.CartItemModifyRequest
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.network.api.requests.RecipeRequest
import ru.zenvano.android.utkonoid.R
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

@InjectViewState
class RecipeBuyPresenter(
    var goodsIds: String?,
    val recipeId: String?,
    var recipeName: String?
) : MvpPresenter<RecipeBuyView>() {

    /**
     * Set only in onViewCreated, and the listing callbacks read it, so calling them earlier
     * throws.
     */
    private lateinit var listingViewModel: ListingViewModel
    var goodsItems: ArrayList<GoodsItem> = arrayListOf()
    private var recipeIngredientMarkingList = arrayListOf<RecipeIngredientMarkingList>()
    private var recipe: RecipeList.Recipe? = null
    var totalItemCount = 0
    var recipePrice: Double = 0.0
    /**
     * The getter falls back to recipePrice unless the stored value is positive and above it: a
     * stored 90 with a price of 100 reads as 100.
     */
    var recipeOldPrice: Double = 0.0
        get() = if (field > 0 && field > recipePrice) field else recipePrice
    var recipeDiscount: Double = 0.0
    private val refreshCartHandlerShortPeriod = Handler(Looper.getMainLooper())
    private var refreshCartTimer: Timer? = null
    /**
     * Holds the items whose counts changed since the last addToCart, one entry per id; addToCart
     * sends each one through cartUtils and then empties the list.
     */
    private var addedToCardGoodsItems = arrayListOf<GoodsItem>()
    /**
     * Turns true after the first count change since the last flush. From then on setCountSettings
     * reports an old count of 0 rather than the item's InCartCount.
     */
    private var needSendNewCount = false
    /**
     * Set from outside and called when an item that needs adult confirmation is tapped in the
     * listing.
     */
    var openDialog: ((GoodsItem, Int) -> Unit)? = null

    private val recipeListener = object : RecipeRequest.RecipeListener {
        override fun onRecipeLoaded(recipeList: RecipeList) {
            viewState.showProgress(false)
            // A null list makes the comparison fall back to 0, so a missing list and an empty list
            // both lead to the not-found alert.
            if ((recipeList.RecipeList?.size?.compareTo(0) ?: 0) != 0) {
                // Only the first recipe in the response is used.
                recipe = recipeList.RecipeList?.get(0)
                recipeName = recipe?.Name
                recipeIngredientMarkingList.clear()
                recipeIngredientMarkingList.addAll(recipeList.RecipeIngredientMarkingList)
                // Replaces goodsIds with the ingredient ids, so the following loadRecipeGoods
                // searches for exactly these goods.
                goodsIds = getGoodsIds(recipeIngredientMarkingList)
                loadRecipeGoods()
            } else {
                viewState.showProgress(false)
                viewState.showAlert(R.string.fragment_recipe_buy_error_recipe_not_found)
            }
        }

        override fun onRecipeLoadError(error: String?) {
            viewState.showProgress(false)
            viewState.showAlert(R.string.fragment_recipe_buy_error_recipe_not_found)
        }
    }

    private var goodsItemSearchListener: GoodsItemSearchRequest.GoodsItemSearchListener =
        object : GoodsItemSearchRequest.GoodsItemSearchListener {

            override fun onGoodsItemLoaded(goodsItemList: GoodsItemList?, slotId: Int) {
                viewState.showProgress(false)
                // TotalCount is kept so that the load-next callbacks know when every page has
                // arrived.
                totalItemCount = goodsItemList?.TotalCount ?: 0
                // Items are appended rather than replaced, so the totals below cover every page
                // loaded so far.
                goodsItems.addAll(goodsItemList?.GoodsItemList ?: kotlin.collections.arrayListOf())
                recipePrice = calculateRecipePrice(goodsItems)
                recipeOldPrice = calculateRecipeOldPrice(goodsItems)
                recipeDiscount = calculateRecipeDiscount(goodsItems)
                viewState.notifyAdapter()
            }

            override fun onGoodsItemSearchError(error: String?) {
                // An IllegalStateException thrown while showing the error is logged and not
                // rethrown.
                try {
                    viewState.showProgress(false)
                    if (error == null) {
                        viewState.showAlert(R.string.fragment_recipe_buy_error_unknown)
                    } else {
                        viewState.showAlert(error)
                    }
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                }
            }
        }

    val addToCardListener = object : AddToCartListener {
        override fun addToCart() {
            // Each pending item is sent once, and clearing the flag afterwards makes the next
            // change report its real old count again.
            addedToCardGoodsItems.forEach {
                LentaApplication.getApp().cartUtils.itemModify(it)
            }
            addedToCardGoodsItems.clear()
            needSendNewCount = false
        }
    }

    val listeningGoodsListener = object : ListingGoodListener {
        override fun onItemFavoriteClick(goodsItem: GoodsItem) {
            if (isLoggedIn()) {
                FavoriteItemModifyRequest(null).modify(goodsItem)
            } else {
                viewState.navigateToAuthorization()
            }
        }

        override fun onItemAddToCart(goodsItem: GoodsItem, position: Int) {
            // Items that need adult confirmation show the dialog, and their count stays unchanged.
            if (listingViewModel.isAdultConfirmationNeeded(goodsItem)) {
                viewState.showAreYou18Dialog(goodsItem)
            } else {
                // The parameters are recorded before increaseCount runs, so oldCount is read
                // before the count changes.
                setCountSettings(goodsItem, position)
                listingViewModel.increaseCount(goodsItem)
                findItem(goodsItem, addedToCardGoodsItems)
            }
        }

        override fun onRemoveToCart(goodsItem: GoodsItem, position: Int) {
            setCountSettings(goodsItem, position)
            listingViewModel.decreaseCount(goodsItem)
            findItem(goodsItem, addedToCardGoodsItems)
        }

        // If an entry with the same id already exists, only its inCartCount is refreshed.
        // Otherwise the clicked item object itself is added.
        private fun findItem(goodsItem: GoodsItem, goodsList: ArrayList<GoodsItem>) {
            val item = goodsList.firstOrNull { it.id == goodsItem.id }
            if (item != null) {
                item.inCartCount = goodsItem.inCartCount
            } else {
                goodsList.add(goodsItem)
            }
        }

        private fun setCountSettings(goodsItem: GoodsItem, position: Int) {
            // The parameters tag the change with the source "recipe", the recipe id and name, and
            // the list position.
            listingViewModel.setGoodsItemParams(
                goodsItemId = goodsItem.id,
                source = "recipe",
                oldCount = if (needSendNewCount) 0 else goodsItem.InCartCount,
                recipeId = recipeId,
                recipeName = recipeName,
                position = position
            )
            // Stays true until addToCart resets it, so repeated clicks before a flush all report
            // an old count of 0.
            needSendNewCount = true
        }

        override fun onGoodClick(goodsItem: GoodsItem, position: Int) {
            if (listingViewModel.isAdultConfirmationNeeded(goodsItem)) {
                openDialog?.invoke(goodsItem, position)
            } else {
                viewState.navigateToGoodItemsDetails(goodsItem, "recipe", position)
            }
        }

        override fun onPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
            // The checks run in order: preorder first, then alternatives, and only then the
            // arrival notification.
            if (goodsItem.isPreorder) {
                viewState.navigateToPreorder(goodsItem)
            } else if (goodsItem.AlternativesGoodsIds.isNotEmpty()) {
                viewState.navigateToAlternativeGoods(goodsItem)
            } else {
                viewState.navigateToCreateNotification(goodsItem, position)
            }
        }

        override fun onLoadNextGoodsListing() {
            // Another page is requested only while fewer items are loaded than TotalCount
            // reported.
            if (goodsItems.size < totalItemCount) {
                loadRecipeGoods()
            }
        }
    }

    /**
     * The total panel is refreshed at once. The cart is refreshed immediately unless some item has
     * its cart button expanded, in which case the refresh is postponed through the 3-second timer.
     */
    private val goodsItemModifyListener = CartItemModifyRequest.CartItemModifyListener { cartList: CartList ->
        viewState.refreshTotalPricePanel(cartList)
        if (existExpandedButtons()) {
            startRefreshCartTimer()
        } else viewState.refreshCart()
    }

    private val goodsMiniCardListener: GoodsMiniCardListener =
        object : GoodsMiniCardListener {

            override fun onAddToCart(goodsItem: GoodsItem) {
                CartItemModifyRequest(goodsItemModifyListener).modify(goodsItem)
            }

            override fun onFavoriteClick(goodsItem: GoodsItem) {
                if (isLoggedIn()) {
                    FavoriteItemModifyRequest(null).modify(goodsItem)
                } else {
                    viewState.navigateToAuthorization()
                }
            }

            override fun onGoodClick(item: Any, source: String?, position: Int) {
                viewState.navigateToGoodItemsDetails(item as GoodsItem, source.orEmpty(), position)
            }

            override fun onAdulthoodUnconfirmed(goodsItem: GoodsItem, source: String?) {
                viewState.showAreYou18Dialog(goodsItem)
            }

            override fun onAdulthoodUnconfirmedViewDetails(goodsItem: GoodsItem, source: String?, position: Int) {
                viewState.adultConfirmation(goodsItem, source, position)
            }

            override fun onPreorderButtonClick(goodsItem: GoodsItem, position: Int) {
                if (goodsItem.isPreorder) {
                    viewState.navigateToPreorder(goodsItem)
                } else {
                    /*
                    * Если у товара есть аналоги, показываем экран Альтернативных товаров,
                    * иначе показываем экран "Сообщить о поступлении"
                    */

                    if (goodsItem.AlternativesGoodsIds.isNotEmpty())
                        viewState.navigateToAlternativeGoods(goodsItem)
                    else viewState.navigateToCreateNotification(goodsItem, position)
                }
            }

            override fun onLoadNextGoods() {
                if (goodsItems.size < totalItemCount) {
                    loadRecipeGoods()
                }
            }
        }

    fun loadRecipe() {
        viewState.showProgress(true)
        // Both listener callbacks hide the progress indicator again.
        RecipeRequest(recipeListener).search(recipeId, 0, true, true, true, 25, 0)
    }

    fun onViewCreated(
        listingViewModel: ListingViewModel
    ) {
        this.listingViewModel = listingViewModel
        viewState.prepareListView()
        // Without a recipe id, the goodsIds passed to the constructor are searched directly.
        if (recipeId != null) {
            loadRecipe()
        } else {
            loadRecipeGoods()
        }
    }

    fun getGoodsIds(goodsItemList: ArrayList<RecipeIngredientMarkingList>): String {
        // For example, markings with ids 12 and 34 give "12, 34".
        return goodsItemList.map { it.GoodsItemId }.joinToString(", ")
    }

    fun loadRecipeGoods() {
        // With no ids nothing is requested and no progress indicator is shown.
        if (goodsIds.isNullOrEmpty()) return

        viewState.showProgress(true)
        // The offset is the number of items already loaded, so successive calls ask for offsets 0,
        // 25, 50 and so on.
        val goodsItemSearch = GoodsItemSearch.newBuilder().forIds(goodsIds)
            .withCount(25).withOffset(goodsItems.size)
            .withReturn(GoodsItemSearch.Return.newBuilder().build()).withGoodsCategoryId(0).includePreorder().build()
        GoodsItemSearchRequest(goodsItemSearchListener)[goodsItemSearch]
    }

    fun calculateRecipePrice(goodsItemList: ArrayList<GoodsItem>): Double {
        var sum = 0.0
        goodsItemList.forEach { sum += it.price }
        return sum
    }

    fun calculateRecipeDiscount(goodsItemList: ArrayList<GoodsItem>): Double {
        var sum = 0.0
        goodsItemList.forEach { sum += it.discount }
        return sum
    }

    fun calculateRecipeOldPrice(goodsItemList: ArrayList<GoodsItem>): Double {
        var sum = 0.0
        // Each item adds the larger of oldPrice and price. An item with oldPrice 0 and price 50
        // adds 50, so items without an old price still count at their current price.
        goodsItemList.forEach { sum += max(it.oldPrice, it.price) }
        return sum
    }

    // Методы для обнавления корзины
    fun existExpandedButtons(): Boolean {
        return goodsItems.any { it.isCartButtonExpanded }
    }

    fun startRefreshCartTimer() {
        // Any pending timer is cancelled first, so each call restarts the 3000 ms countdown and
        // only the last change in a burst triggers a refresh.
        refreshCartTimer?.let {
            it.cancel()
            it.purge()
            refreshCartTimer = null
        }
        refreshCartTimer = Timer()
        refreshCartTimer?.schedule(UpdateTimeTask(), 3000L)
    }

    internal inner class UpdateTimeTask : TimerTask() {
        override fun run() {
            // TimerTask runs on a background thread, and posting to the main-looper Handler moves
            // refreshCart onto the main thread.
            refreshCartHandlerShortPeriod.postDelayed(refreshCartTask, 0)
        }
    }

    /**
     * This property is initialised during construction, so it is ready before any timer can fire.
     */
    private val refreshCartTask = Runnable {
        viewState.refreshCart()
    }

    fun sendBuyRecipeIngredients(recipeId: String?, recipeName: String?) {
        AnalyticsImpl.logBuyRecipeIngredients(recipeId,recipeName)
    }

    fun sendAddRecipeIngredientsToCart(recipeId: String?, recipeName: String?) {
        AnalyticsImpl.logAddRecipeIngredientsToCart(recipeId,recipeName,
            goodsItems, recipeOldPrice, recipeDiscount, recipePrice)

    }

    fun sendIngredientsToCart(recipeId: String) {
        // The returned cart list is ignored and only success is reported to the view.
        CartChangeRecipeRequest(object: CartChangeRecipeRequest.CartChangeRecipeListener {
            override fun onCartChangeRecipeComplete(cartList: CartList?) {
                viewState.cartChangeRecipeSuccess()
            }
            override fun onCartChangeRecipeError(error: String?) {
                viewState.cartChangeRecipeError(error)
            }
        }).also { it.add(recipeId) }
    }
}
