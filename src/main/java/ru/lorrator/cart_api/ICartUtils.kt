package ru.lorrator.cart_api

import ru.lorrator.core.view.compose.CartPriceState
import ru.lorrator.core.view.compose.InfoViewState
import ru.lorrator.entity.pojo.Cart
import ru.lorrator.entity.pojo.CartItem
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.CartNotices
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.GoodsItem

/**
 * Cart state and actions; the lookup callbacks accept a null CartList, so implementations must
 * handle a missing lookup.
 */
interface ICartUtils {

    /**
     * Null until a cart is available; use cartGoods, isEmptyCart or positionCount for null-free
     * reads where possible.
     */
    val cart: Cart?

    fun reinitCart()

    fun addTemplate(templateCartId: String)

    val isTKChanged: Boolean

    fun onCartLookupLoaded(cartLookup: CartList?)

    val cartNotices: List<CartNotices.CartNoticeList>?

    var deliveryInterval: DeliveryInterval?

    var deliveryIntervalSelection: String?

    fun onCartItemModified(cartLookup: CartList?)

    fun onCartFromOrderAddComplete(cartLookup: CartList?)

    fun onCartItemDelete(cartLookup: CartList?)

    /**
     * Defaults to IncreasedDemandSource.ANYWHERE, as do getDeliveryInfoState and
     * isNeedShowIncreasedDemand, when the caller passes no source.
     */
    fun getCartPriceState(source: IncreasedDemandSource = IncreasedDemandSource.ANYWHERE): CartPriceState

    fun getDeliveryInfoState(source: IncreasedDemandSource = IncreasedDemandSource.ANYWHERE): InfoViewState

    fun setDeliveryIntervalList(deliveryList: List<DeliveryInterval>?)

    fun cartHasAlcohol(): Boolean

    val cartGoods: List<CartItem>?

    val goodsItemsInCart: List<GoodsItem>?

    fun cartHasTobacco(): Boolean

    val cartPromocodeActions: List<Cart.PromocodeAction>

    fun clearCart()

    fun itemModify(goodsItem: GoodsItem)

    val isEmptyCart: Boolean

    val currentPromocode: String

    val totalCostWithDeliveryPrice: Double

    fun removeCart()

    val positionCount: Int

    /**
     * ArrayList rather than List, matching the ArrayList parameter of setGoodsCountAsCart.
     */
    val presentGoods: ArrayList<GoodsItem>?

    fun refreshCart()

    fun setGoodsCountAsCart(cartItems: ArrayList<GoodsItem>?)

    fun isNeedShowIncreasedDemand(source: IncreasedDemandSource = IncreasedDemandSource.ANYWHERE): Boolean
}
