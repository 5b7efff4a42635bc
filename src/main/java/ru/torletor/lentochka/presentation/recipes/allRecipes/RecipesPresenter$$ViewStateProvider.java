/*
 * Supplies RecipesView$$State as the view state through which RecipesPresenter sends its view
 * commands.
 */
package ru.torletor.lentochka.presentation.recipes.allRecipes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

//ViewState provider
public class RecipesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new state object on each call.
        return new RecipesView$$State();
    }

}
