/*
 * Lists the calls a recipe-details screen accepts: toggling progress, binding a recipe, opening
 * goods by an id string, and showing ingredient and cooking-step lists.
 */
package ru.torletor.lentochka.presentation.recipes.details;

import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

import ru.lorrator.entity.pojo.RecipeCookingList;
import ru.lorrator.entity.pojo.RecipeIngredientList;
import ru.lorrator.entity.pojo.RecipeList;

public interface RecipeDetailsView extends MvpView {

    void showProgress(boolean show);

    void updateUI(RecipeList.Recipe recipe);

    void navigateToGoods(String goodsIds);

    void showIngredients(ArrayList<RecipeIngredientList> ingredients);

    void showSteps(ArrayList<RecipeCookingList> cookingSteps);
}
