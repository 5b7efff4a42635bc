/*
 * Holds the recipe list and category list behind RecipesFragment and loads recipes in pages of 25
 * through RecipeRequest, with this presenter receiving the results. A page is requested from
 * offset recipes.size(). Its results are appended, and the first non-empty category list received
 * is stored with an all-categories entry placed first. Selecting a category clears the recipes and
 * reloads from offset 0, and further pages load only while the last page was full and no request
 * is pending.
 */
package ru.torletor.lentochka.presentation.recipes.allRecipes;

import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import ru.torletor.lentochka.adapter.SubcategoryGoodsAdapter;
import ru.torletor.lentochka.analytics.AnalyticsImpl;
import ru.lorrator.entity.pojo.RecipeList;
import ru.lorrator.network.api.requests.RecipeRequest;

import timber.log.Timber;

public class RecipesPresenter extends MvpPresenter<RecipesView> implements RecipeRequest.RecipeListener, SubcategoryGoodsAdapter.SubcategoryListener {

    public final ArrayList<RecipeList.Recipe> recipes = new ArrayList<>();
    public final ArrayList<RecipeList.CategoryRecipe> categories = new ArrayList<>();

    /**
     * The category filter sent with every request; it starts at 0.
     */
    public int categoryId = 0;

    public boolean hasNextRecipes = true;

    /**
     * Set while a request is pending, so that scroll-triggered loads do not start a second
     * request.
     */
    private boolean isLoadingRecipes = false;

    public int getCategoryId() {
        return categoryId;
    }

    public ArrayList<RecipeList.Recipe> getRecipes() {
        return recipes;
    }

    public ArrayList<RecipeList.CategoryRecipe> getCategories() {
        return categories;
    }

    @Override
    public void attachView(RecipesView view) {
        super.attachView(view);

        getViewState().refreshSubcategories();
        // Loads only when no recipes are held, so reattaching after recreation reuses the list.
        if (recipes.isEmpty()) {
            loadRecipeList();
        }
    }

    public void onViewResume() {
        getViewState().refreshSubcategories();
    }

    public final void loadRecipeList() {
        getViewState().showProgressLoadNext(true);

        // Uses the count already held as the offset: with 50 recipes held, the next request asks
        // for 25 from offset 50.
        int startFrom = recipes.size();
        isLoadingRecipes = true;
        RecipeRequest request = new RecipeRequest(this);
        request.search("", categoryId, false, false, false, 25, startFrom);
    }

    @Override
    public void onRecipeLoaded(RecipeList recipes) {
        isLoadingRecipes = false;
        // A page shorter than 25, such as 12, means it is the last page; a full page of 25 leaves
        // more loading possible.
        if(recipes.RecipeList.isEmpty() || recipes.RecipeList.size() < 25) {
            hasNextRecipes = false;
        }
        getViewState().showProgressLoadNext(false);
        this.recipes.addAll(recipes.RecipeList);
        // Categories are taken only once, from the first response that carries any, and the
        // all-categories entry is put at their front before copying.
        if (categories.isEmpty() && !recipes.Category.isEmpty()) {
            recipes.addAllCategoriesToBeginning();
            categories.addAll(recipes.Category);
            getViewState().refreshSubcategories();
        }
        getViewState().showRecipes(this.recipes);
        getViewState().notifySubcategoriesAdapter();
    }

    @Override
    public void onRecipeLoadError(String error) {
        Timber.e(error);
        isLoadingRecipes = false;
        getViewState().showProgressLoadNext(false);
    }

    @Override
    public void onSubcategorySelect(int categoryId, String categoryName, int index, boolean needSelection) {
        if (needSelection) {
            // When needSelection is true, the first category's id is used instead of the id passed
            // in, so the list must not be empty.
            this.categoryId = categories.get(0).getId();
        } else {
            this.categoryId = categoryId;
        }
        getViewState().scrollToTop();
        getViewState().notifySubcategoriesAdapter();

        // Resets the paging state for the new category before clearing the list, which makes the
        // next load start at offset 0.
        hasNextRecipes = true;
        getViewState().collapseSubcategories();
        recipes.clear();
        loadRecipeList();
    }

    public void onLoadNextRecipes() {
        // Stops further requests once the last short page has been seen, or while a page is loading.
        if(hasNextRecipes && !isLoadingRecipes) {
            getViewState().showProgressLoadNext(true);
            loadRecipeList();
        }
    }

    public void sendViewRecipeCatalogEvent(String source) {
        // Forwards the screen's source string to the shared analytics instance.
        AnalyticsImpl.INSTANCE.logViewRecipeCatalogEvent(source);
    }
}
