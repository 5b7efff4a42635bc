/*
 * Implements MainPageView as a Moxy view state that records each call as a command and forwards it
 * to the attached views. Every method builds a ViewCommand holding its arguments and passes it to
 * mViewCommands.beforeApply, so the command's strategy can queue or ignore it. It then calls the
 * same method on each view in mViews and finally calls afterApply. Queued commands are what a view
 * attaching later gets replayed through each command's apply. Most commands use SkipStrategy;
 * hideProgressScreen uses AddToEndSingleStrategy, and refreshBanner and showFullScreens use
 * OneExecutionStateStrategy.
 */
package ru.torletor.lentochka.presentation.mainpage;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.lorrator.entity.pojo.BannerMain;
import ru.lorrator.entity.pojo.FullScreensResponseBody;
import ru.lorrator.entity.pojo.GoodsItemList;
import ru.lorrator.entity.pojo.Scrolling;
import ru.lorrator.entity.pojo.UserAddress;

/**
 * mViews and mViewCommands are inherited from MvpViewState: the first holds the currently attached
 * views, the second is the command queue whose strategies decide what is kept for replay.
 */
public class MainPageView$$State extends MvpViewState<MainPageView> implements MainPageView {
    @Override
    public void refreshDataSets() {
        // A new command is created on every call, even when no view is attached, because the
        // strategy has to see it before the view set is checked.
        ViewCommand<MainPageView> command = new RefreshDataSetsCommand();
        // beforeApply runs first so the queue is updated even if the method then returns early;
        // under SkipStrategy nothing is stored, so this call reaches only views attached right
        // now.
        mViewCommands.beforeApply(command);

        // With no attached view the method returns before afterApply; for a SkipStrategy command
        // like this one the call is lost, so a refreshDataSets issued while no view is attached is
        // never delivered.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view receives the call directly, so with two attached views
        // refreshDataSets runs twice, once per view, in the set's iteration order.
        for (MainPageView view : mViews) {
            view.refreshDataSets();
        }

        // afterApply lets the strategy drop the command once it has been delivered; it runs only
        // when at least one view was attached.
        mViewCommands.afterApply(command);
    }

    @Override
    public void refreshExclusiveGoods() {
        ViewCommand<MainPageView> command = new RefreshExclusiveGoodsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.refreshExclusiveGoods();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startPromoaction(BannerMain bannerMain) {
        // The banner reference is stored in the command as given; a null banner is not checked
        // here or in the command.
        ViewCommand<MainPageView> command = new StartPromoactionCommand(bannerMain);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.startPromoaction(bannerMain);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startCatalog(BannerMain bannerMain) {
        ViewCommand<MainPageView> command = new StartCatalogCommand(bannerMain);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.startCatalog(bannerMain);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startGoodsDetails(BannerMain bannerMain, int goodsId) {
        // goodsId travels in the command's field named position and comes back as the second
        // argument of startGoodsDetails.
        ViewCommand<MainPageView> command = new StartGoodsDetailsCommand(bannerMain, goodsId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.startGoodsDetails(bannerMain, goodsId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startInternalWebViewLanding(BannerMain bannerMain) {
        ViewCommand<MainPageView> command = new StartInternalWebViewLandingCommand(bannerMain);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.startInternalWebViewLanding(bannerMain);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startExternalWebViewLanding(BannerMain bannerMain) {
        ViewCommand<MainPageView> command = new StartExternalWebViewLandingCommand(bannerMain);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.startExternalWebViewLanding(bannerMain);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startCart() {
        // startCart uses SkipStrategy, so it reaches only the views attached at call time and is
        // not repeated when a view attaches again.
        ViewCommand<MainPageView> command = new StartCartCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.startCart();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressScreen() {
        // showProgressScreen uses SkipStrategy and is not queued; see hideProgressScreen for what
        // this means when no view is attached.
        ViewCommand<MainPageView> command = new ShowProgressScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.showProgressScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgressScreen() {
        // hideProgressScreen is the only command here using AddToEndSingleStrategy: beforeApply
        // removes an earlier queued command of the same kind and appends this one, so a view
        // attaching later still gets it.
        ViewCommand<MainPageView> command = new HideProgressScreenCommand();
        mViewCommands.beforeApply(command);

        // Worked case: showProgressScreen then hideProgressScreen with no view attached leaves
        // only hideProgressScreen queued, so a view attaching afterwards gets the hide and never
        // the show.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.hideProgressScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void refreshBanner() {
        // refreshBanner uses OneExecutionStateStrategy, so beforeApply queues it and it stays
        // queued until it has been delivered once.
        ViewCommand<MainPageView> command = new RefreshBannerCommand();
        mViewCommands.beforeApply(command);

        // Returning here skips afterApply, so a refreshBanner issued with no view attached stays
        // queued, is delivered to the next view that attaches, and is then dropped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.refreshBanner();
        }

        // With views attached, afterApply removes the command right after this delivery, so a view
        // attaching later does not get refreshBanner again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void configureBannersScrolling(Scrolling scrolling) {
        ViewCommand<MainPageView> command = new ConfigureBannersScrollingCommand(scrolling);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.configureBannersScrolling(scrolling);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setContent() {
        ViewCommand<MainPageView> command = new SetContentCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.setContent();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateAddress(UserAddress selectedAddress) {
        // Under SkipStrategy, an address change issued while no view is attached is not replayed
        // when a view attaches.
        ViewCommand<MainPageView> command = new UpdateAddressCommand(selectedAddress);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.updateAddress(selectedAddress);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFullScreens(FullScreensResponseBody screensCompany) {
        // With no view attached, this command and its screensCompany stay queued until a view
        // attaches and receives them once.
        ViewCommand<MainPageView> command = new ShowFullScreensCommand(screensCompany);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.showFullScreens(screensCompany);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showTryAgainButton() {
        // showTryAgainButton and hideTryAgainButton both use SkipStrategy, so neither is queued; a
        // view attaching after either call gets neither.
        ViewCommand<MainPageView> command = new ShowTryAgainButtonCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.showTryAgainButton();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideTryAgainButton() {
        ViewCommand<MainPageView> command = new HideTryAgainButtonCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.hideTryAgainButton();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onEmptyFullScreens() {
        // Unlike showFullScreens, this signal uses SkipStrategy and is lost when no view is
        // attached.
        ViewCommand<MainPageView> command = new OnEmptyFullScreensCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.onEmptyFullScreens();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void resolveOrdersUI(boolean showNewOrdersUI) {
        // The boolean is copied into the command at call time, so later changes in the caller do
        // not alter what is delivered.
        ViewCommand<MainPageView> command = new ResolveOrdersUICommand(showNewOrdersUI);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.resolveOrdersUI(showNewOrdersUI);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // The message string is forwarded unchanged to showError, with no null or empty check.
        ViewCommand<MainPageView> command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setupClosableBanner(ClosableBanner closableBanner) {
        ViewCommand<MainPageView> command = new SetupClosableBannerCommand(closableBanner);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.setupClosableBanner(closableBanner);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void barcodeLoaded(GoodsItemList item) {
        // The GoodsItemList reference is kept in the command as given; under SkipStrategy the
        // command is not retained for replay.
        ViewCommand<MainPageView> command = new BarcodeLoadedCommand(item);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.barcodeLoaded(item);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void barcodeError(String error) {
        ViewCommand<MainPageView> command = new BarcodeErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.barcodeError(error);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void sendMainPageShowAnalytics() {
        // Under SkipStrategy, a call made while no view is attached is not replayed, so that call
        // never reaches a view.
        ViewCommand<MainPageView> command = new SendMainPageShowAnalyticsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.sendMainPageShowAnalytics();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUpdateInfoMessage() {
        ViewCommand<MainPageView> command = new ShowUpdateInfoMessageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageView view : mViews) {
            view.showUpdateInfoMessage();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Each command class pairs a tag, equal to the interface method name, with a strategy class;
     * apply is what the queue calls when replaying the command to a view.
     */
    public class RefreshDataSetsCommand extends ViewCommand<MainPageView> {
        public RefreshDataSetsCommand() {
            super("refreshDataSets", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.refreshDataSets();
        }
    }

    public class RefreshExclusiveGoodsCommand extends ViewCommand<MainPageView> {
        public RefreshExclusiveGoodsCommand() {
            super("refreshExclusiveGoods", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.refreshExclusiveGoods();
        }
    }

    public class StartPromoactionCommand extends ViewCommand<MainPageView> {
        /**
         * Argument fields are public and final, so they are fixed once the command is built.
         */
        public final BannerMain banner;

        public StartPromoactionCommand(BannerMain bannerMain) {
            super("startPromoaction", SkipStrategy.class);
            this.banner = bannerMain;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.startPromoaction(banner);
        }
    }

    public class StartCatalogCommand extends ViewCommand<MainPageView> {
        public final BannerMain banner;

        public StartCatalogCommand(BannerMain bannerMain) {
            super("startCatalog", SkipStrategy.class);
            this.banner = bannerMain;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.startCatalog(banner);
        }
    }

    public class StartGoodsDetailsCommand extends ViewCommand<MainPageView> {
        public final BannerMain banner;
        public final int position;

        public StartGoodsDetailsCommand(BannerMain bannerMain, int goodsId) {
            super("startGoodsDetails", SkipStrategy.class);
            this.banner = bannerMain;
            this.position = goodsId;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.startGoodsDetails(banner, position);
        }
    }

    public class StartInternalWebViewLandingCommand extends ViewCommand<MainPageView> {
        public final BannerMain banner;

        public StartInternalWebViewLandingCommand(BannerMain bannerMain) {
            super("startInternalWebViewLanding", SkipStrategy.class);
            this.banner = bannerMain;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.startInternalWebViewLanding(banner);
        }
    }

    public class StartExternalWebViewLandingCommand extends ViewCommand<MainPageView> {
        public final BannerMain banner;

        public StartExternalWebViewLandingCommand(BannerMain bannerMain) {
            super("startExternalWebViewLanding", SkipStrategy.class);
            this.banner = bannerMain;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.startExternalWebViewLanding(banner);
        }
    }

    public class StartCartCommand extends ViewCommand<MainPageView> {
        public StartCartCommand() {
            super("startCart", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.startCart();
        }
    }

    public class ShowProgressScreenCommand extends ViewCommand<MainPageView> {
        public ShowProgressScreenCommand() {
            super("showProgressScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.showProgressScreen();
        }
    }

    public class HideProgressScreenCommand extends ViewCommand<MainPageView> {
        public HideProgressScreenCommand() {
            // The only AddToEndSingleStrategy command in this class; with SkipStrategy instead, a
            // view attaching later would never receive the hide call.
            super("hideProgressScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.hideProgressScreen();
        }
    }

    public class RefreshBannerCommand extends ViewCommand<MainPageView> {
        public RefreshBannerCommand() {
            // With SkipStrategy here, refreshBanner calls made while no view is attached would be
            // dropped instead of held for the next view.
            super("refreshBanner", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.refreshBanner();
        }
    }

    public class ConfigureBannersScrollingCommand extends ViewCommand<MainPageView> {
        public final Scrolling scrolling;

        public ConfigureBannersScrollingCommand(Scrolling scrolling) {
            super("configureBannersScrolling", SkipStrategy.class);
            this.scrolling = scrolling;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.configureBannersScrolling(scrolling);
        }
    }

    public class SetContentCommand extends ViewCommand<MainPageView> {
        public SetContentCommand() {
            super("setContent", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.setContent();
        }
    }

    public class UpdateAddressCommand extends ViewCommand<MainPageView> {
        public final UserAddress selectedAddress;

        public UpdateAddressCommand(UserAddress selectedAddress) {
            super("updateAddress", SkipStrategy.class);
            this.selectedAddress = selectedAddress;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.updateAddress(selectedAddress);
        }
    }

    public class ShowFullScreensCommand extends ViewCommand<MainPageView> {
        public final FullScreensResponseBody screensCompany;

        public ShowFullScreensCommand(FullScreensResponseBody screensCompany) {
            // OneExecutionStateStrategy: once applied to a view, the command is removed from the
            // queue and not replayed.
            super("showFullScreens", OneExecutionStateStrategy.class);
            this.screensCompany = screensCompany;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.showFullScreens(screensCompany);
        }
    }

    public class ShowTryAgainButtonCommand extends ViewCommand<MainPageView> {
        public ShowTryAgainButtonCommand() {
            super("showTryAgainButton", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.showTryAgainButton();
        }
    }

    public class HideTryAgainButtonCommand extends ViewCommand<MainPageView> {
        public HideTryAgainButtonCommand() {
            super("hideTryAgainButton", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.hideTryAgainButton();
        }
    }

    public class OnEmptyFullScreensCommand extends ViewCommand<MainPageView> {
        public OnEmptyFullScreensCommand() {
            super("onEmptyFullScreens", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.onEmptyFullScreens();
        }
    }

    public class ResolveOrdersUICommand extends ViewCommand<MainPageView> {
        /**
         * Stores showNewOrdersUI under the field name isNewUi; apply passes it back unchanged.
         */
        public final boolean isNewUi;

        public ResolveOrdersUICommand(boolean showNewOrdersUI) {
            super("resolveOrdersUI", SkipStrategy.class);
            this.isNewUi = showNewOrdersUI;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.resolveOrdersUI(isNewUi);
        }
    }

    public class ShowErrorCommand extends ViewCommand<MainPageView> {
        public final String error;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.error = message;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.showError(error);
        }
    }

    public class SetupClosableBannerCommand extends ViewCommand<MainPageView> {
        public final ClosableBanner banner;

        public SetupClosableBannerCommand(ClosableBanner closableBanner) {
            super("setupClosableBanner", SkipStrategy.class);
            this.banner = closableBanner;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.setupClosableBanner(banner);
        }
    }

    public class BarcodeLoadedCommand extends ViewCommand<MainPageView> {
        public final GoodsItemList goodsItemList;

        public BarcodeLoadedCommand(GoodsItemList item) {
            super("barcodeLoaded", SkipStrategy.class);
            this.goodsItemList = item;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.barcodeLoaded(goodsItemList);
        }
    }

    public class BarcodeErrorCommand extends ViewCommand<MainPageView> {
        public final String error;

        public BarcodeErrorCommand(String error) {
            super("barcodeError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.barcodeError(error);
        }
    }

    public class SendMainPageShowAnalyticsCommand extends ViewCommand<MainPageView> {
        public SendMainPageShowAnalyticsCommand() {
            super("sendMainPageShowAnalytics", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.sendMainPageShowAnalytics();
        }
    }

    /**
     * The last command class; like most here it uses SkipStrategy, so an update message requested
     * with no view attached is not shown later.
     */
    public class ShowUpdateInfoMessageCommand extends ViewCommand<MainPageView> {
        public ShowUpdateInfoMessageCommand() {
            super("showUpdateInfoMessage", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageView mvpView) {
            mvpView.showUpdateInfoMessage();
        }
    }
}
