/*
 * Sits between the presenter and the attached CartTemplateDetailsView instances. Each view call
 * becomes a command object that is passed to the command queue and forwarded to every attached
 * view. All three commands use SkipStrategy, so none is kept for replay when a view attaches
 * later.
 */
package ru.torletor.lentochka.presentation.templates;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class CartTemplateDetailsView$$State extends MvpViewState<CartTemplateDetailsView> implements CartTemplateDetailsView {

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        // With no attached view, the call is dropped after beforeApply, and afterApply is not
        // reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the call, and only then is the queue told the command was
        // applied.
        for (CartTemplateDetailsView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CartTemplateDetailsView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void refreshDataSets() {
        RefreshDataSetsCommand refreshDataSetsCommand = new RefreshDataSetsCommand();
        mViewCommands.beforeApply(refreshDataSetsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CartTemplateDetailsView view : mViews) {
            view.refreshDataSets();
        }

        mViewCommands.afterApply(refreshDataSetsCommand);
    }

    /**
     * Each command records its method name and strategy and, when applied, calls the same method
     * on the given view.
     */
    public class ShowProgressCommand extends ViewCommand<CartTemplateDetailsView> {
        public ShowProgressCommand() {
            super("showProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CartTemplateDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<CartTemplateDetailsView> {
        public HideProgressCommand() {
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CartTemplateDetailsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class RefreshDataSetsCommand extends ViewCommand<CartTemplateDetailsView> {
        public RefreshDataSetsCommand() {
            super("refreshDataSets", SkipStrategy.class);
        }

        @Override
        public void apply(CartTemplateDetailsView mvpView) {
            mvpView.refreshDataSets();
        }
    }
}
