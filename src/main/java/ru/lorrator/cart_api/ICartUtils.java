/*
 * Declares the cart state that screens read and change: the current cart and its goods, notices,
 * promocode, delivery intervals, and the price and delivery info states. Callers pass each cart
 * answer from the backend to the matching on... callback and read the derived values afterwards.
 * The three no-argument defaults only fix the source, so implementations supply just the overloads
 * that take an IncreasedDemandSource.
 */
package ru.lorrator.cart_api;

import java.util.ArrayList;
import java.util.List;

import ru.lorrator.core.view.compose.CartPriceState;
import ru.lorrator.core.view.compose.InfoViewState;
import ru.lorrator.entity.pojo.Cart;
import ru.lorrator.entity.pojo.CartItem;
import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.CartNotices;
import ru.lorrator.entity.pojo.DeliveryInterval;
import ru.lorrator.entity.pojo.GoodsItem;

public interface ICartUtils {

    /**
     * Null until a cart is available; use getCartGoods, isEmptyCart or getPositionCount for null-free
     * reads where possible.
     */
    Cart getCart();

    void reinitCart();

    void addTemplate(String templateCartId);

    boolean isTKChanged();

    void onCartLookupLoaded(CartList cartLookup);

    List<CartNotices.CartNoticeList> getCartNotices();

    DeliveryInterval getDeliveryInterval();

    void setDeliveryInterval(DeliveryInterval deliveryInterval);

    String getDeliveryIntervalSelection();

    void setDeliveryIntervalSelection(String deliveryIntervalSelection);

    /**
     * This callback, like onCartFromOrderAddComplete and onCartItemDelete below, takes the
     * CartList the backend answered with after that change.
     */
    void onCartItemModified(CartList cartLookup);

    void onCartFromOrderAddComplete(CartList cartLookup);

    void onCartItemDelete(CartList cartLookup);

    /**
     * The source tells where the increased demand state is wanted; the default below asks for it
     * with ANYWHERE.
     */
    CartPriceState getCartPriceState(IncreasedDemandSource source);

    default CartPriceState getCartPriceState() {
        return getCartPriceState(IncreasedDemandSource.ANYWHERE);
    }

    InfoViewState getDeliveryInfoState(IncreasedDemandSource source);

    default InfoViewState getDeliveryInfoState() {
        return getDeliveryInfoState(IncreasedDemandSource.ANYWHERE);
    }

    List<DeliveryInterval> getDeliveryIntervalList();

    void setDeliveryIntervalList(List<DeliveryInterval> deliveryList);

    boolean cartHasAlcohol();

    List<CartItem> getCartGoods();

    List<GoodsItem> getGoodsItemsInCart();

    boolean cartHasTobacco();

    List<Cart.PromocodeAction> getCartPromocodeActions();

    void clearCart();

    void itemModify(GoodsItem goodsItem);

    boolean isEmptyCart();

    String getCurrentPromocode();

    double getTotalCostWithDeliveryPrice();

    void removeCart();

    int getPositionCount();

    ArrayList<GoodsItem> getPresentGoods();

    void refreshCart();

    void setGoodsCountAsCart(ArrayList<GoodsItem> cartItems);

    /**
     * The no-argument default asks with ANYWHERE, so an implementation decides what that value
     * covers.
     */
    boolean isNeedShowIncreasedDemand(IncreasedDemandSource source);

    default boolean isNeedShowIncreasedDemand() {
        return isNeedShowIncreasedDemand(IncreasedDemandSource.ANYWHERE);
    }
}
