/*
 * Forwards each RecipesView call to every attached view, and lets the Moxy command queue decide
 * what to keep for views that attach later. Each method wraps its arguments in a matching inner
 * ViewCommand and passes it to mViewCommands.beforeApply. It then calls the same method on each
 * view in mViews, and finally passes the command to afterApply. Every command here is built with
 * SkipStrategy, so none is stored in the queue. A call made while no view is attached is dropped,
 * and a view that attaches later gets no replay of earlier calls.
 */
package ru.torletor.lentochka.presentation.recipes.allRecipes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.List;

import ru.lorrator.entity.pojo.RecipeList;

public class RecipesView$$State extends MvpViewState<RecipesView> implements RecipesView {

    @Override
    public void refreshSubcategories() {
        RefreshSubcategoriesCommand refreshSubcategoriesCommand = new RefreshSubcategoriesCommand();
        // beforeApply runs before the empty check, so the strategy sees the command even when no
        // view is attached. Under SkipStrategy it queues nothing, so in that case the call is
        // simply lost.
        mViewCommands.beforeApply(refreshSubcategoriesCommand);

        // mViews is checked for null as well as empty, and the early return skips afterApply too.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipesView recipesView : mViews) {
            recipesView.refreshSubcategories();
        }

        // afterApply is reached only after at least one view has received the call.
        mViewCommands.afterApply(refreshSubcategoriesCommand);
    }

    @Override
    public void collapseSubcategories() {
        CollapseSubcategoriesCommand collapseSubcategoriesCommand = new CollapseSubcategoriesCommand();
        mViewCommands.beforeApply(collapseSubcategoriesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipesView recipesView : mViews) {
            recipesView.collapseSubcategories();
        }

        mViewCommands.afterApply(collapseSubcategoriesCommand);
    }

    @Override
    public void showProgressLoadNext(boolean b) {
        // The flag is captured in the command so that apply passes the same value. Under
        // SkipStrategy the command is never kept, so a view that attaches mid-load does not learn
        // the progress state.
        ShowProgressLoadNextCommand showProgressLoadNextCommand = new ShowProgressLoadNextCommand(b);
        mViewCommands.beforeApply(showProgressLoadNextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipesView recipesView : mViews) {
            recipesView.showProgressLoadNext(b);
        }

        mViewCommands.afterApply(showProgressLoadNextCommand);
    }

    @Override
    public void notifySubcategoriesAdapter() {
        NotifySubcategoriesAdapterCommand notifySubcategoriesAdapterCommand = new NotifySubcategoriesAdapterCommand();
        mViewCommands.beforeApply(notifySubcategoriesAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipesView recipesView : mViews) {
            recipesView.notifySubcategoriesAdapter();
        }

        mViewCommands.afterApply(notifySubcategoriesAdapterCommand);
    }

    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        mViewCommands.beforeApply(scrollToTopCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipesView recipesView : mViews) {
            recipesView.scrollToTop();
        }

        mViewCommands.afterApply(scrollToTopCommand);
    }

    @Override
    public void showRecipes(List<RecipeList.Recipe> recipes) {
        // The command stores the list reference as given, with no copy made here. The attached
        // views therefore receive the same list object as the caller, and later changes to it are
        // visible through the command.
        ShowRecipesCommand showRecipesCommand = new ShowRecipesCommand(recipes);
        mViewCommands.beforeApply(showRecipesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecipesView recipesView : mViews) {
            recipesView.showRecipes(recipes);
        }

        mViewCommands.afterApply(showRecipesCommand);
    }

    /**
     * Each inner command pairs a tag equal to the method name with SkipStrategy, and in apply
     * repeats that one call on the view it is given.
     */
    public class RefreshSubcategoriesCommand extends ViewCommand<RecipesView> {
        public RefreshSubcategoriesCommand() {
            super("refreshSubcategories", SkipStrategy.class);
        }

        @Override
        public void apply(RecipesView mvpView) {
            mvpView.refreshSubcategories();
        }
    }

    public class CollapseSubcategoriesCommand extends ViewCommand<RecipesView> {
        public CollapseSubcategoriesCommand() {
            super("collapseSubcategories", SkipStrategy.class);
        }

        @Override
        public void apply(RecipesView mvpView) {
            mvpView.collapseSubcategories();
        }
    }

    public class ShowProgressLoadNextCommand extends ViewCommand<RecipesView> {
        /**
         * Final, so apply always passes the value the command was built with.
         */
        public final boolean show;

        public ShowProgressLoadNextCommand(boolean show) {
            super("showProgressLoadNext", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecipesView mvpView) {
            mvpView.showProgressLoadNext(show);
        }
    }

    public class NotifySubcategoriesAdapterCommand extends ViewCommand<RecipesView> {
        public NotifySubcategoriesAdapterCommand() {
            super("notifySubcategoriesAdapter", SkipStrategy.class);
        }

        @Override
        public void apply(RecipesView mvpView) {
            mvpView.notifySubcategoriesAdapter();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<RecipesView> {
        public ScrollToTopCommand() {
            super("scrollToTop", SkipStrategy.class);
        }

        @Override
        public void apply(RecipesView mvpView) {
            mvpView.scrollToTop();
        }
    }

    public class ShowRecipesCommand extends ViewCommand<RecipesView> {
        public final List<RecipeList.Recipe> recipes;

        public ShowRecipesCommand(List<RecipeList.Recipe> recipes) {
            super("showRecipes", SkipStrategy.class);
            this.recipes = recipes;
        }

        @Override
        public void apply(RecipesView mvpView) {
            mvpView.showRecipes(recipes);
        }
    }
}
