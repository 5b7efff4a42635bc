/*
 * Screen contract for buying a recipe's goods. RecipeBuyView$$State wraps each call in a command,
 * and only prepareListView is queued for views that attach later.
 */
package ru.torletor.lentochka.presentation.recipes.buy;

import com.arellomobile.mvp.MvpView;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.GoodsItem;

public interface RecipeBuyView extends MvpView {

    void prepareListView();

    void showProgress(boolean show);

    /**
     * The two showAlert overloads differ only by parameter type. One takes a resource id, the
     * other a ready message.
     */
    void showAlert(int stringResId);

    void showAlert(String message);

    void notifyAdapter();

    void refreshCart();

    void refreshTotalPricePanel(CartList cart);

    /**
     * The from and activeTab arguments are passed through to the view unchanged.
     */
    void navigateToGoodItemsDetails(GoodsItem goodsItem, String from, int activeTab);

    void navigateToPreorder(GoodsItem goodsItem);

    void navigateToAuthorization();

    void navigateToAlternativeGoods(GoodsItem goodsItem);

    void navigateToCreateNotification(GoodsItem goodsItem, int promoStatus);

    void showAreYou18Dialog(GoodsItem goodsItem);

    void cartChangeRecipeSuccess();

    void cartChangeRecipeError(String error);

    void adultConfirmation(GoodsItem goodsItem, String from, int activeTab);
}
