/*
 * Tells the MVP library how to create a RecipesPresenter for RecipesFragment and how to assign it
 * to the fragment's presenter field.
 */
package ru.torletor.lentochka.presentation.recipes.allRecipes;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

//Presenters Binder. PresentersBinder binds presenters to corresponding delegates
public class RecipesFragment$$PresentersBinder extends PresenterBinder<RecipesFragment> {

    @Override
    public List<PresenterField<RecipesFragment>> getPresenterFields() {
        List<PresenterField<RecipesFragment>> delegates = new ArrayList<>(1);
        delegates.add(new presenterBinder());
        return delegates;
    }

    /**
     * Describes the fragment's single presenter field, named "presenter".
     */
    public class presenterBinder extends PresenterField<RecipesFragment> {
        public presenterBinder() {
            // LOCAL with a null tag means each fragment instance gets its own presenter rather
            // than one shared by tag.
            super("presenter", PresenterType.LOCAL, null, RecipesPresenter.class);
        }

        @Override
        public void bind(RecipesFragment target, MvpPresenter presenter) {
            // Writes straight to the public field, which is why RecipesFragment.presenter must
            // stay public and of type RecipesPresenter.
            target.presenter = (RecipesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RecipesFragment target) {
            // Builds a new presenter with no arguments whenever the library needs one for this
            // target.
            return new RecipesPresenter();
        }
    }
}
