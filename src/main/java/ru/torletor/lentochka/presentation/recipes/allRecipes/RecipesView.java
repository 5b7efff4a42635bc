/*
 * Screen contract for the recipe list. RecipesView$$State wraps each of these calls in a command
 * and forwards it to attached views.
 */
package ru.torletor.lentochka.presentation.recipes.allRecipes;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import ru.lorrator.entity.pojo.RecipeList;

public interface RecipesView extends MvpView{

    void refreshSubcategories();

    void collapseSubcategories();

    void showProgressLoadNext(boolean b);

    void notifySubcategoriesAdapter();

    void scrollToTop();

    void showRecipes(List<RecipeList.Recipe> recipes);
}
