/*
 * Sits between a presenter and its attached GoodsListView instances. Each view method builds a
 * command object that records the call and any argument, registers it with the inherited
 * mViewCommands queue, forwards the call to every view in the inherited mViews collection, and
 * then reports the call as applied. All fourteen commands use OneExecutionStateStrategy, so each
 * call is meant to reach a view once. A call made while no view is attached stays in the queue,
 * and the command's apply method replays it on a view that attaches later.
 */
package ru.torletor.lentochka.presentation.goodslist.goods;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class GoodsListView$$State extends MvpViewState<GoodsListView> implements GoodsListView {

    /**
     * Command for refreshDataSets. Its tag names the view method, and apply repeats that call on
     * one view when queued commands are delivered to a newly attached view.
     */
    public class RefreshDataSetsCommand extends ViewCommand<GoodsListView> {
        public RefreshDataSetsCommand() {
            // The tag and strategy class given here decide how the queue treats this command.
            // Under OneExecutionStateStrategy the command is added on beforeApply and removed on
            // afterApply.
            super("refreshDataSets", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.refreshDataSets();
        }
    }

    @Override
    public void refreshDataSets() {
        RefreshDataSetsCommand command = new RefreshDataSetsCommand();
        // Registering the command before the null or empty check keeps the call in the queue even
        // when no view can receive it yet.
        mViewCommands.beforeApply(command);

        // This early return skips afterApply, so the command stays queued. For example,
        // refreshDataSets called before any view attaches is applied once when the first view
        // attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the direct call, not the command's apply; the queue uses apply only
        // for later replay.
        for (GoodsListView view : mViews) {
            view.refreshDataSets();
        }
        // Marks the command as applied so the queue drops it. Without this step it would be
        // replayed to every view that attaches afterwards.
        mViewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<GoodsListView> {
        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * showProgress and hideProgress are separate commands. If both are called with no view
     * attached, both stay queued and are replayed in call order, so show then hide leaves the
     * progress hidden on the new view.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.showProgress();
        }
        mViewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<GoodsListView> {
        public HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.hideProgress();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Each call makes a new command instance. Two calls while detached therefore queue two
     * entries, and the attaching view receives showProgressLoadNext twice.
     */
    public class ShowProgressLoadNextCommand extends ViewCommand<GoodsListView> {
        public ShowProgressLoadNextCommand() {
            super("showProgressLoadNext", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.showProgressLoadNext();
        }
    }

    @Override
    public void showProgressLoadNext() {
        ShowProgressLoadNextCommand command = new ShowProgressLoadNextCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.showProgressLoadNext();
        }
        mViewCommands.afterApply(command);
    }

    public class HideProgressLoadNextCommand extends ViewCommand<GoodsListView> {
        public HideProgressLoadNextCommand() {
            super("hideProgressLoadNext", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.hideProgressLoadNext();
        }
    }

    /**
     * Nothing here matches this call to an earlier showProgressLoadNext. A hide made while
     * detached is queued and replayed even if no show is pending.
     */
    @Override
    public void hideProgressLoadNext() {
        HideProgressLoadNextCommand command = new HideProgressLoadNextCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.hideProgressLoadNext();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Carries no argument; the tag alone identifies the call when it is replayed.
     */
    public class ShowButtonFilterCommand extends ViewCommand<GoodsListView> {
        public ShowButtonFilterCommand() {
            super("showButtonFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.showButtonFilter();
        }
    }

    @Override
    public void showButtonFilter() {
        ShowButtonFilterCommand command = new ShowButtonFilterCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.showButtonFilter();
        }
        mViewCommands.afterApply(command);
    }

    public class HideButtonFilterCommand extends ViewCommand<GoodsListView> {
        public HideButtonFilterCommand() {
            super("hideButtonFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.hideButtonFilter();
        }
    }

    /**
     * Follows the same queue, forward, and mark-applied order as every other method here, so
     * changing that order in one method would make it behave differently on replay.
     */
    @Override
    public void hideButtonFilter() {
        HideButtonFilterCommand command = new HideButtonFilterCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.hideButtonFilter();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Captures isEmpty in a final field at call time. A replay therefore passes the original
     * value: refreshSubcategories(true) made while detached is later applied as
     * refreshSubcategories(true).
     */
    public class RefreshSubcategoriesCommand extends ViewCommand<GoodsListView> {
        public final boolean isEmpty;
        public RefreshSubcategoriesCommand(boolean isEmpty) {
            super("refreshSubcategories", OneExecutionStateStrategy.class);
            this.isEmpty = isEmpty;
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.refreshSubcategories(isEmpty);
        }
    }

    /**
     * This is the only method with an argument. The same isEmpty value goes into the queued
     * command and, directly, to each attached view.
     */
    @Override
    public void refreshSubcategories(boolean isEmpty) {
        RefreshSubcategoriesCommand command = new RefreshSubcategoriesCommand(isEmpty);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.refreshSubcategories(isEmpty);
        }
        mViewCommands.afterApply(command);
    }

    public class RefreshTopCategoriesCommand extends ViewCommand<GoodsListView> {
        public RefreshTopCategoriesCommand() {
            super("refreshTopCategories", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.refreshTopCategories();
        }
    }

    /**
     * If mViews holds several views, each one receives refreshTopCategories in the collection's
     * iteration order before the command is marked applied.
     */
    @Override
    public void refreshTopCategories() {
        RefreshTopCategoriesCommand command = new RefreshTopCategoriesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.refreshTopCategories();
        }
        mViewCommands.afterApply(command);
    }

    public class CollapseSubcategoriesCommand extends ViewCommand<GoodsListView> {
        public CollapseSubcategoriesCommand() {
            super("collapseSubcategories", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.collapseSubcategories();
        }
    }

    /**
     * Even a collapse is kept and replayed when no view is attached, so a view attaching later
     * starts with its subcategories collapsed.
     */
    @Override
    public void collapseSubcategories() {
        CollapseSubcategoriesCommand command = new CollapseSubcategoriesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.collapseSubcategories();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowGoodsNoFoundCommand extends ViewCommand<GoodsListView> {
        public ShowGoodsNoFoundCommand() {
            super("showGoodsNoFound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.showGoodsNoFound();
        }
    }

    /**
     * showGoodsNoFound and hideGoodsNoFound do not cancel each other in the queue. A view
     * attaching after both calls receives both, in call order.
     */
    @Override
    public void showGoodsNoFound() {
        ShowGoodsNoFoundCommand command = new ShowGoodsNoFoundCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.showGoodsNoFound();
        }
        mViewCommands.afterApply(command);
    }

    public class HideGoodsNoFoundCommand extends ViewCommand<GoodsListView> {
        public HideGoodsNoFoundCommand() {
            super("hideGoodsNoFound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.hideGoodsNoFound();
        }
    }

    @Override
    public void hideGoodsNoFound() {
        HideGoodsNoFoundCommand command = new HideGoodsNoFoundCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.hideGoodsNoFound();
        }
        mViewCommands.afterApply(command);
    }

    public class UpdateFiltersCommand extends ViewCommand<GoodsListView> {
        public UpdateFiltersCommand() {
            super("updateFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.updateFilters();
        }
    }

    /**
     * updateFilters carries no filter data. Views must read current filter state from elsewhere
     * when they receive the call, including on replay.
     */
    @Override
    public void updateFilters() {
        UpdateFiltersCommand command = new UpdateFiltersCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.updateFilters();
        }
        mViewCommands.afterApply(command);
    }

    public class UpdateHeaderCategoriesCommand extends ViewCommand<GoodsListView> {
        public UpdateHeaderCategoriesCommand() {
            super("updateHeaderCategories", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsListView mvpView) {
            mvpView.updateHeaderCategories();
        }
    }

    /**
     * Like the other commands, this one leaves the queue only after reaching at least one attached
     * view.
     */
    @Override
    public void updateHeaderCategories() {
        UpdateHeaderCategoriesCommand command = new UpdateHeaderCategoriesCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GoodsListView view : mViews) {
            view.updateHeaderCategories();
        }
        mViewCommands.afterApply(command);
    }
}
