/*
 * Routes every RecipeBuyView call to each attached view through the Moxy command queue. Each
 * method builds the matching inner ViewCommand from its arguments and hands it to
 * mViewCommands.beforeApply, then returns early when mViews is null or empty. Otherwise it calls
 * the same method on each view and hands the command to afterApply. All commands use SkipStrategy
 * except PrepareListViewCommand, which uses AddToEndStrategy. That one is appended to the queue
 * and so also reaches views that attach later, while all others are delivered only to views
 * attached at the moment of the call.
 */
package ru.torletor.lentochka.presentation.recipes.buy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.GoodsItem;

public class RecipeBuyView$$State extends MvpViewState<RecipeBuyView> implements RecipeBuyView {

    @Override
    public void prepareListView() {
        PrepareListViewCommand prepareListViewCommand = new PrepareListViewCommand();
        // Under AddToEndStrategy, beforeApply appends this command to the queue even when no view
        // is attached yet, so the list setup runs once a view attaches. Each further call appends
        // another instance.
        mViewCommands.beforeApply(prepareListViewCommand);

        // The early return skips both the loop and afterApply. For this command the queued
        // instance still covers views that attach later.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.prepareListView();
        }

        mViewCommands.afterApply(prepareListViewCommand);
    }

    @Override
    public void showProgress(boolean show) {
        // Progress state is not queued, so a view that attaches while work is running does not
        // show progress unless this method is called again.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.showProgress(show);
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showAlert(int stringResId) {
        // The int overload is wrapped in ShowAlertCommand, which keeps the value in a field named
        // errorId and passes it back unchanged.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(stringResId);
        mViewCommands.beforeApply(showAlertCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.showAlert(stringResId);
        }

        mViewCommands.afterApply(showAlertCommand);
    }

    @Override
    public void showAlert(String s) {
        // The String overload gets its own class, ShowAlert1Command, because each command's apply
        // must call one specific overload.
        ShowAlert1Command showAlert1Command = new ShowAlert1Command(s);
        mViewCommands.beforeApply(showAlert1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.showAlert(s);
        }

        mViewCommands.afterApply(showAlert1Command);
    }

    @Override
    public void notifyAdapter() {
        NotifyAdapterCommand notifyAdapterCommand = new NotifyAdapterCommand();
        // When no view is attached the adapter refresh is discarded, not deferred.
        mViewCommands.beforeApply(notifyAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.notifyAdapter();
        }

        mViewCommands.afterApply(notifyAdapterCommand);
    }

    @Override
    public void refreshCart() {
        RefreshCartCommand refreshCartCommand = new RefreshCartCommand();
        mViewCommands.beforeApply(refreshCartCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.refreshCart();
        }

        mViewCommands.afterApply(refreshCartCommand);
    }

    @Override
    public void refreshTotalPricePanel(CartList cart) {
        // The command holds the cart by reference. Only views attached now refresh their totals
        // panel.
        RefreshTotalPricePanelCommand refreshTotalPricePanelCommand = new RefreshTotalPricePanelCommand(cart);
        mViewCommands.beforeApply(refreshTotalPricePanelCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.refreshTotalPricePanel(cart);
        }

        mViewCommands.afterApply(refreshTotalPricePanelCommand);
    }

    @Override
    public void navigateToGoodItemsDetails(GoodsItem goodsItem, String from, int activeTab) {
        // The from and activeTab arguments are stored as source and sourcePosition, and apply
        // passes them back in the same order.
        NavigateToGoodItemsDetailsCommand navigateToGoodItemsDetailsCommand = new NavigateToGoodItemsDetailsCommand(goodsItem, from, activeTab);
        mViewCommands.beforeApply(navigateToGoodItemsDetailsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.navigateToGoodItemsDetails(goodsItem, from, activeTab);
        }

        mViewCommands.afterApply(navigateToGoodItemsDetailsCommand);
    }

    @Override
    public void navigateToPreorder(GoodsItem goodsItem) {
        // A navigation request made while no view is attached is discarded. Because nothing is
        // queued, reattaching a view never repeats an earlier navigation.
        NavigateToPreorderCommand navigateToPreorderCommand = new NavigateToPreorderCommand(goodsItem);
        mViewCommands.beforeApply(navigateToPreorderCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.navigateToPreorder(goodsItem);
        }

        mViewCommands.afterApply(navigateToPreorderCommand);
    }

    @Override
    public void navigateToAuthorization() {
        // Carries no arguments. Like the other navigation calls, it reaches only views attached
        // right now.
        NavigateToAuthorizationCommand navigateToAuthorizationCommand = new NavigateToAuthorizationCommand();
        mViewCommands.beforeApply(navigateToAuthorizationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.navigateToAuthorization();
        }

        mViewCommands.afterApply(navigateToAuthorizationCommand);
    }

    @Override
    public void navigateToAlternativeGoods(GoodsItem goodsItem) {
        // The goods item is passed by reference to each attached view and kept nowhere after the
        // call.
        NavigateToAlternativeGoodsCommand navigateToAlternativeGoodsCommand = new NavigateToAlternativeGoodsCommand(goodsItem);
        mViewCommands.beforeApply(navigateToAlternativeGoodsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.navigateToAlternativeGoods(goodsItem);
        }

        mViewCommands.afterApply(navigateToAlternativeGoodsCommand);
    }

    @Override
    public void navigateToCreateNotification(GoodsItem goodsItem, int promoStatus) {
        // The promoStatus argument is stored in the command field named position and passed back
        // as the second argument.
        NavigateToCreateNotificationCommand navigateToCreateNotificationCommand = new NavigateToCreateNotificationCommand(goodsItem, promoStatus);
        mViewCommands.beforeApply(navigateToCreateNotificationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.navigateToCreateNotification(goodsItem, promoStatus);
        }

        mViewCommands.afterApply(navigateToCreateNotificationCommand);
    }

    @Override
    public void showAreYou18Dialog(GoodsItem goodsItem) {
        // The dialog request is not queued, so only views attached now show it. A view attached
        // afterwards does not reopen it.
        ShowAreYou18DialogCommand showAreYou18DialogCommand = new ShowAreYou18DialogCommand(goodsItem);
        mViewCommands.beforeApply(showAreYou18DialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.showAreYou18Dialog(goodsItem);
        }

        mViewCommands.afterApply(showAreYou18DialogCommand);
    }

    @Override
    public void cartChangeRecipeSuccess() {
        // The success signal reaches only currently attached views. If none is attached it is
        // lost.
        CartChangeRecipeSuccessCommand cartChangeRecipeSuccessCommand = new CartChangeRecipeSuccessCommand();
        mViewCommands.beforeApply(cartChangeRecipeSuccessCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.cartChangeRecipeSuccess();
        }

        mViewCommands.afterApply(cartChangeRecipeSuccessCommand);
    }

    @Override
    public void cartChangeRecipeError(String error) {
        // The error text goes unchanged to each attached view. It is not kept for views that
        // attach later.
        CartChangeRecipeErrorCommand cartChangeRecipeErrorCommand = new CartChangeRecipeErrorCommand(error);
        mViewCommands.beforeApply(cartChangeRecipeErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.cartChangeRecipeError(error);
        }

        mViewCommands.afterApply(cartChangeRecipeErrorCommand);
    }

    @Override
    public void adultConfirmation(GoodsItem goodsItem, String from, int activeTab) {
        // Same argument mapping as navigateToGoodItemsDetails: from becomes source and activeTab
        // becomes sourcePosition inside the command.
        AdultConfirmationCommand adultConfirmationCommand = new AdultConfirmationCommand(goodsItem, from, activeTab);
        mViewCommands.beforeApply(adultConfirmationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipeBuyView recipeBuyView : mViews) {
            recipeBuyView.adultConfirmation(goodsItem, from, activeTab);
        }

        mViewCommands.afterApply(adultConfirmationCommand);
    }

    /**
     * The only command in this class with AddToEndStrategy. The queue keeps every instance and
     * replays them in order to each view that attaches.
     */
    public class PrepareListViewCommand extends ViewCommand<RecipeBuyView> {
        public PrepareListViewCommand() {
            super("prepareListView", AddToEndStrategy.class);
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.prepareListView();
        }
    }

    /**
     * Records the flag passed to showProgress.
     */
    public class ShowProgressCommand extends ViewCommand<RecipeBuyView> {
        public final boolean show;

        public ShowProgressCommand(boolean show) {
            super("showProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class ShowAlertCommand extends ViewCommand<RecipeBuyView> {
        /**
         * Holds the int passed as stringResId to showAlert.
         */
        public final int errorId;

        public ShowAlertCommand(int errorId) {
            super("showAlert", SkipStrategy.class);
            this.errorId = errorId;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.showAlert(errorId);
        }
    }

    /**
     * Uses the same tag, showAlert, as ShowAlertCommand, so any strategy that matches commands by
     * tag would treat the two alerts as one kind.
     */
    public class ShowAlert1Command extends ViewCommand<RecipeBuyView> {
        public final String error;

        public ShowAlert1Command(String error) {
            super("showAlert", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.showAlert(error);
        }
    }

    public class NotifyAdapterCommand extends ViewCommand<RecipeBuyView> {
        public NotifyAdapterCommand() {
            super("notifyAdapter", SkipStrategy.class);
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.notifyAdapter();
        }
    }

    public class RefreshCartCommand extends ViewCommand<RecipeBuyView> {
        public RefreshCartCommand() {
            super("refreshCart", SkipStrategy.class);
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.refreshCart();
        }
    }

    /**
     * Its apply hands the stored CartList back to refreshTotalPricePanel.
     */
    public class RefreshTotalPricePanelCommand extends ViewCommand<RecipeBuyView> {
        public final CartList cartList;

        public RefreshTotalPricePanelCommand(CartList cartList) {
            super("refreshTotalPricePanel", SkipStrategy.class);
            this.cartList = cartList;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.refreshTotalPricePanel(cartList);
        }
    }

    public class NavigateToGoodItemsDetailsCommand extends ViewCommand<RecipeBuyView> {
        public final GoodsItem item;

        /**
         * Holds the from argument of navigateToGoodItemsDetails.
         */
        public final String source;

        /**
         * Holds the activeTab argument of navigateToGoodItemsDetails.
         */
        public final int sourcePosition;

        public NavigateToGoodItemsDetailsCommand(GoodsItem item, String source, int sourcePosition) {
            super("navigateToGoodItemsDetails", SkipStrategy.class);
            this.item = item;
            this.source = source;
            this.sourcePosition = sourcePosition;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.navigateToGoodItemsDetails(item, source, sourcePosition);
        }
    }

    public class NavigateToPreorderCommand extends ViewCommand<RecipeBuyView> {
        public final GoodsItem item;

        public NavigateToPreorderCommand(GoodsItem item) {
            super("navigateToPreorder", SkipStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.navigateToPreorder(item);
        }
    }

    public class NavigateToAuthorizationCommand extends ViewCommand<RecipeBuyView> {
        public NavigateToAuthorizationCommand() {
            super("navigateToAuthorization", SkipStrategy.class);
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.navigateToAuthorization();
        }
    }

    public class NavigateToAlternativeGoodsCommand extends ViewCommand<RecipeBuyView> {
        public final GoodsItem item;

        public NavigateToAlternativeGoodsCommand(GoodsItem item) {
            super("navigateToAlternativeGoods", SkipStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.navigateToAlternativeGoods(item);
        }
    }

    public class NavigateToCreateNotificationCommand extends ViewCommand<RecipeBuyView> {
        public final GoodsItem item;

        /**
         * Carries whatever promoStatus value was passed to navigateToCreateNotification.
         */
        public final int position;

        public NavigateToCreateNotificationCommand(GoodsItem item, int position) {
            super("navigateToCreateNotification", SkipStrategy.class);
            this.item = item;
            this.position = position;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.navigateToCreateNotification(item, position);
        }
    }

    public class ShowAreYou18DialogCommand extends ViewCommand<RecipeBuyView> {
        public final GoodsItem goodsItem;

        public ShowAreYou18DialogCommand(GoodsItem goodsItem) {
            super("showAreYou18Dialog", SkipStrategy.class);
            this.goodsItem = goodsItem;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.showAreYou18Dialog(goodsItem);
        }
    }

    public class CartChangeRecipeSuccessCommand extends ViewCommand<RecipeBuyView> {
        public CartChangeRecipeSuccessCommand() {
            super("cartChangeRecipeSuccess", SkipStrategy.class);
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.cartChangeRecipeSuccess();
        }
    }

    /**
     * The error string is stored as given, and apply passes it back unchanged.
     */
    public class CartChangeRecipeErrorCommand extends ViewCommand<RecipeBuyView> {
        public final String error;

        public CartChangeRecipeErrorCommand(String error) {
            super("cartChangeRecipeError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.cartChangeRecipeError(error);
        }
    }

    public class AdultConfirmationCommand extends ViewCommand<RecipeBuyView> {
        public final GoodsItem goodsItem;

        /**
         * Holds the from argument of adultConfirmation.
         */
        public final String source;

        /**
         * Holds the activeTab argument of adultConfirmation.
         */
        public final int sourcePosition;

        public AdultConfirmationCommand(GoodsItem goodsItem, String source, int sourcePosition) {
            super("adultConfirmation", SkipStrategy.class);
            this.goodsItem = goodsItem;
            this.source = source;
            this.sourcePosition = sourcePosition;
        }

        @Override
        public void apply(RecipeBuyView mvpView) {
            mvpView.adultConfirmation(goodsItem, source, sourcePosition);
        }
    }
}
