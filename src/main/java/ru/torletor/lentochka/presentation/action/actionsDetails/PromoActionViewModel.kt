/*
 * Holds the state of a promo action details screen and drives its network requests. The screen
 * stores the ids with setPromoActionState, then getPromoAction loads the header. Its listener
 * attaches goods to each set and, when there are no sets, switches goodsIds to the action's own
 * goods. loadGoods then pages through goodsIds 25 at a time with the current sorting and posts
 * each page into goodItems. Each request sets progress to true first and back to false in both its
 * success and error callbacks. Analytics events read the loaded promoActionsData, so they log
 * nothing useful before it arrives.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.torletor.lentochka.utils.getSortingStateName
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.ProductSet
import ru.lorrator.entity.pojo.ProductToSetMap
import ru.lorrator.entity.pojo.PromoActionCategory
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.AddSetToCartRequest
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.network.api.requests.PromoActionHeaderDetailRequest
import ru.lorrator.prefs.PreferencesApi
import ru.lorrator.settings.SettingsManager

class PromoActionViewModel(
    private val analytics: Analytics,
    private val cartUtils: ICartUtils,
    private val preferencesApi: PreferencesApi,
) : ViewModel() {
    var categoryId: String? = null
        private set
    val promoActionsData = MutableLiveData<PromoactionList>()
    val goodItems = MutableLiveData<GoodsItemList>()
    val goodsItemSearchError = MutableLiveData<String>()
    private val showProgress = SingleLiveEvent<Boolean>()
    private val addingSetToCartSuccess = SingleLiveEvent<Boolean>()
    /**
     * Comes from the id count in setGoodsIds or from the promo action's goods count, and drops to
     * zero when a page comes back empty.
     */
    var totalItemCount = 0
        private set
    private var goodsIds: String = ""
    val sortingPlace = "sorting"
    var sortingState = SortingState(false, false, sortingPlace)
        private set
    var promoActionState = PromoActionState("", "", "", "", 0)
        private set
    var needSendNewCount = false
    var promoAction: PromoactionList.Promoaction? = null
    val promoActions = PromoactionList()
    val addedToCardGoodsItems: ArrayList<GoodsItem> = ArrayList()
    val actionSubcategories: ArrayList<PromoActionCategory> = ArrayList()
        get() = field

    val progress: LiveData<Boolean>
        get() = showProgress

    init {
        // Resets this stored setting to 0 each time a view model is created.
        SettingsManager.setInt("sorting_in_main", 0)
    }

    fun getAddingSetToCartSuccess(): LiveData<Boolean> = addingSetToCartSuccess

    fun setGoodsIds(newGoodsIds: String) {
        this.goodsIds = newGoodsIds
        // Counts the comma-separated pieces: "12,34,56" gives 3, and an empty string still gives 1
        // because split returns one empty piece.
        val ids = newGoodsIds.split(",").toTypedArray()
        totalItemCount = ids.size
    }

    fun setCategoryId(newCategoryId: String?) {
        categoryId = newCategoryId
    }

    /**
     * The first flag is always false and the place is always sortingPlace; only isFilled varies.
     */
    fun setSortingState(isFilled: Boolean) =
        run { sortingState = SortingState(false, isFilled, sortingPlace) }

    fun setPromoActionState(
        promoActionId: String,
        promoActionName: String,
        promoActionPlace: String,
        bannerId: String,
        bannerNumber: Int,
    ) {
        promoActionState = promoActionState.copy(
            promoActionId = promoActionId,
            promoActionName = promoActionName,
            promoActionPlace = promoActionPlace,
            bannerId = bannerId,
            bannerNumber = bannerNumber,
        )
    }

    /**
     * Falls back to the promo action id when bannerId is empty or equals it: for bannerId "" and
     * promoActionId "7", it returns "7".
     */
    fun getBannerId() = if (promoActionState.bannerId.isNotEmpty() && promoActionState.bannerId != promoActionState.promoActionId) {
        promoActionState.bannerId
    } else {
        promoActionState.promoActionId
    }

    fun getPromoAction() {
        showProgress.setValue(true)
        // Uses promoActionState, so setPromoActionState must be called first or the request gets
        // an empty id.
        PromoActionHeaderDetailRequest(actionHeaderDetailListener).get(promoActionState.promoActionId)
    }

    /**
     * Property initializers run in declaration order after the init block, so the listeners below
     * are still null inside init and must only be used from later calls.
     */
    private val actionHeaderDetailListener =
        object : PromoActionHeaderDetailRequest.PromoActionHeaderDetailListener {

            override fun onPromoActionHeaderDetailComplete(bundle: PromoactionList?) {
                val setList: (ArrayList<ProductSet>) = arrayListOf()
                if (bundle != null) {
                    setList.addAll(bundle.SetList)
                    val setGoodsList = bundle.SetGoodsList
                    val goodsItemList = bundle.SetGoodsItemList

                    // Проверка на наличие ссылки продуктов к сэтам
                    setList.forEach { set ->
                        val productList = getProductsListBySetId(set.id, setGoodsList, goodsItemList)
                        // Each set gets a fresh list of the goods mapped to its id, built from the
                        // same response.
                        set.products = ArrayList(productList)
                    }
                    // Without sets the goods are loaded by the ids of the promo action
                    if (setList.isEmpty() && bundle.PromoactionGoodsList.isNotEmpty()) {
                        // Replaces the ids from setGoodsIds so that later loadGoods calls page
                        // through the promo action's own goods.
                        goodsIds = bundle.allIds
                        totalItemCount = bundle.PromoactionGoodsList.size
                    }
                }
                // Posted even when bundle is null, so observers must handle a null value.
                promoActionsData.value = bundle
                showProgress.setValue(false)
            }

            // On error no data is posted; only the progress indicator is cleared.
            override fun onPromoActionHeaderDetailError(error: String?) =
                run { showProgress.setValue(false) }
        }

    fun getProductsListBySetId(
        setId: String?,
        productMapList: List<ProductToSetMap>,
        goodsItemList: List<GoodsItem>,
    ): List<GoodsItem> {
        // A null setId yields an empty list. Otherwise the result keeps goodsItemList order: for
        // map entries (A,1), (A,2), (B,3), setId A and goods [3,2,1], it returns [2,1].
        return setId?.let {
            val goodsIds = productMapList
                .asSequence()
                .filter { it.setId == setId }
                .map { it.productId }
                .toSet()

            goodsItemList
                .asSequence()
                .filter { it.Id in goodsIds }
                .toList()
        } ?: emptyList()
    }

    fun addSetToCart(setId: String) {
        showProgress.setValue(true)
        AddSetToCartRequest(addSetToCartListener).get(setId)
    }

    private val addSetToCartListener = object : AddSetToCartRequest.AddSetToCartListener {
        override fun onAddSetToCartComplete(cartList: CartList, setId: String) {
            addingSetToCartSuccess.value = true
            // Indexes the cart by goods id, then copies the cart quantity onto each product of the
            // added set; products not found in the cart keep their previous count.
            cartList.cartItemList?.associateBy { it.GoodsItemId }?.let { map ->
                val productSetList = promoActionsData.value?.SetList?.first { it.id == setId }
                productSetList?.products?.forEach { product ->
                    map[product.id]?.Quantity?.let { qty ->
                        product.InCartCount = qty
                    }
                }
            }
            // The products were changed in place, so reassigning the same value makes LiveData
            // notify observers again.
            promoActionsData.value = promoActionsData.value
            showProgress.setValue(false)
            // Runs after the local counts are updated, so the set list already shows the new
            // quantities.
            cartUtils.refreshCart()
        }

        override fun onAddSetToCartError(error: String) {
            // Only the failure flag and progress are updated; product counts stay as they were.
            addingSetToCartSuccess.value = false
            showProgress.setValue(false)
        }
    }

    fun onFavoriteClick(goodsItem: GoodsItem) {
        FavoriteItemModifyRequest(null).modify(goodsItem)
    }

    fun logApplySortingEvent(sortingPlace: String) =
        run {
            analytics.logApplySortingEvent(
                getSortingStateName(sortingPlace = sortingPlace),
                getListingName()
            )
        }

    fun logViewSets() {
        promoActionsData.value?.SetList?.let { setList ->
            analytics.logViewSets(setList)
        }
    }

    fun logApplySubsectionEvent(categoryName: String?) {
        promoActionsData.value
            ?.PromoactionList
            ?.let {
                // Logs only when the promo action list has been loaded and is not empty.
                if (it.isNotEmpty()) {
                    analytics.logApplySubsectionEvent(
                        subsection = categoryName,
                        source = getListingName()
                    )
                }
            }
    }

    private fun getListingName(): String {
        val category = promoActionsData.value?.PromoactionList?.firstOrNull()?.Name
        // Kotlin string concatenation of a null gives "promoaction/null" when no name is loaded.
        return "promoaction/" + category
    }

    fun loadGoodsNext() {
        // The offset for the next page is the size of promoActions.PromoactionGoodsItemList.
        loadGoods(promoActions.PromoactionGoodsItemList.size)
    }

    fun loadGoods(index: Int = 0) {
        showProgress.setValue(true)
        // Requests 25 items starting at index with the current sortingState: loadGoods(25) asks
        // for items 25 to 49 of goodsIds.
        val search = GoodsItemSearch.newBuilder()
            .forIds(goodsIds)
            .withCount(25)
            .withOffset(index)
            .withReturn(GoodsItemSearch.Return.newBuilder().build())
            .withGoodsCategoryId(0)
            .withSortingState(sortingState)
            .build()
        GoodsItemSearchRequest(goodsItemSearchListener).get(search)
    }

    private val goodsItemSearchListener = object : GoodsItemSearchRequest.GoodsItemSearchListener {
        override fun onGoodsItemLoaded(goodsItemList: GoodsItemList, index: Int) {
            // An empty page sets totalItemCount to zero, which marks the end of the list for
            // anyone reading it.
            if (goodsItemList.GoodsItemList.size == 0) {
                totalItemCount = goodsItemList.GoodsItemList.size
            }
            goodItems.value = goodsItemList
            showProgress.setValue(false)
        }

        override fun onGoodsItemSearchError(error: String) {
            goodsItemSearchError.value = error
            showProgress.setValue(false)
        }
    }

    fun updateCartCount(goodsItems: ArrayList<GoodsItem>) {
        cartUtils.setGoodsCountAsCart(goodsItems)
    }

    fun modifyCartItem(goodItem: GoodsItem) {
        cartUtils.itemModify(goodItem)
    }

    fun checkIsSortingChanged(): Boolean {
        // Reads the flag and clears it, so a change to the sorting returns true on one call only.
        val needRefresh = preferencesApi.isSortingChanged
        if (needRefresh) preferencesApi.setSortingChanged(false)
        return needRefresh
    }
}
