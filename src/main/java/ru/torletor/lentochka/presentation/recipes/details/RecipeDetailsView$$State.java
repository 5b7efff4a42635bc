/*
 * Forwards recipe-details screen calls to every attached RecipeDetailsView through Moxy's
 * view-state machinery. Each interface method wraps its argument in a command object and passes it
 * to mViewCommands.beforeApply. It then calls the same method on each view in mViews, and finally
 * calls afterApply. Every command uses SkipStrategy, so the queue keeps none of them for replay to
 * a view that attaches later. A call made while no view is attached is therefore lost. Each
 * command's apply re-issues the original call with the captured argument.
 */
package ru.torletor.lentochka.presentation.recipes.details;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.ArrayList;

import ru.lorrator.entity.pojo.RecipeCookingList;
import ru.lorrator.entity.pojo.RecipeIngredientList;
import ru.lorrator.entity.pojo.RecipeList;

/**
 * Implements RecipeDetailsView itself, so it can stand wherever that interface is expected while
 * fanning each call out to all of mViews.
 */
public class RecipeDetailsView$$State extends MvpViewState<ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView> implements ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView
{

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        // Runs before the empty check so the strategy always sees the command; under SkipStrategy
        // this does not add it to the queue.
        mViewCommands.beforeApply(showProgressCommand);

        // With no attached views the method returns here and afterApply is never reached for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView view : mViews) {
            view.showProgress(show);
        }

        // Reached only after every attached view has received the call.
        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Captures the showProgress flag so the command queue can re-issue the call through apply.
     */
    public class ShowProgressCommand extends ViewCommand<ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView> {
        public final boolean show;

        public ShowProgressCommand(boolean show)
        {
            // The tag string identifies the command in the queue, and SkipStrategy.class selects
            // how the queue treats it.
            super("showProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView mvpView) {
            mvpView.showProgress(show);
        }
    }

    @Override
    public void updateUI(RecipeList.Recipe recipe) {
        UpdateUICommand updateUICommand = new UpdateUICommand(recipe);
        mViewCommands.beforeApply(updateUICommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView view : mViews) {
            view.updateUI(recipe);
        }

        mViewCommands.afterApply(updateUICommand);
    }

    public class UpdateUICommand extends ViewCommand<ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView> {
        /**
         * Holds the same Recipe reference passed to updateUI; the object is not copied.
         */
        public final RecipeList.Recipe recipe;

        public UpdateUICommand(RecipeList.Recipe recipe)
        {
            super("updateUI", SkipStrategy.class);
            this.recipe = recipe;
        }

        @Override
        public void apply(ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView mvpView) {
            mvpView.updateUI(recipe);
        }
    }

    @Override
    public void navigateToGoods(String goodsIds) {
        NavigateToGoodsCommand navigateToGoodsCommand = new NavigateToGoodsCommand(goodsIds);
        mViewCommands.beforeApply(navigateToGoodsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView view : mViews) {
            view.navigateToGoods(goodsIds);
        }

        mViewCommands.afterApply(navigateToGoodsCommand);
    }

    public class NavigateToGoodsCommand extends ViewCommand<ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView> {
        /**
         * The ids string is passed through unchanged; this class does not parse or check it.
         */
        public final String goodsIds;

        public NavigateToGoodsCommand(String goodsIds)
        {
            super("navigateToGoods", SkipStrategy.class);
            this.goodsIds = goodsIds;
        }

        @Override
        public void apply(ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView mvpView) {
            mvpView.navigateToGoods(goodsIds);
        }
    }

    @Override
    public void showIngredients(ArrayList<RecipeIngredientList> ingredients) {
        ShowIngredientsCommand showIngredientsCommand = new ShowIngredientsCommand(ingredients);
        mViewCommands.beforeApply(showIngredientsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView view : mViews) {
            view.showIngredients(ingredients);
        }

        mViewCommands.afterApply(showIngredientsCommand);
    }

    public class ShowIngredientsCommand extends ViewCommand<ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView> {
        /**
         * Keeps the caller's list reference, so later changes to that list are what apply would
         * pass on.
         */
        public final ArrayList<RecipeIngredientList> ingredients;

        public ShowIngredientsCommand(ArrayList<RecipeIngredientList> ingredients)
        {
            super("showIngredients", SkipStrategy.class);
            this.ingredients = ingredients;
        }

        @Override
        public void apply(ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView mvpView) {
            mvpView.showIngredients(ingredients);
        }
    }

    @Override
    public void showSteps(ArrayList<RecipeCookingList> cookingSteps) {
        ShowStepsCommand showStepsCommand = new ShowStepsCommand(cookingSteps);
        mViewCommands.beforeApply(showStepsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView view : mViews) {
            view.showSteps(cookingSteps);
        }

        mViewCommands.afterApply(showStepsCommand);
    }

    public class ShowStepsCommand extends ViewCommand<ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView> {
        /**
         * Named steps, while the interface parameter is cookingSteps; both refer to the same list.
         */
        public final ArrayList<RecipeCookingList> steps;

        public ShowStepsCommand(ArrayList<RecipeCookingList> steps)
        {
            super("showSteps", SkipStrategy.class);
            this.steps = steps;
        }

        @Override
        public void apply(ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsView mvpView) {
            mvpView.showSteps(steps);
        }
    }
}
