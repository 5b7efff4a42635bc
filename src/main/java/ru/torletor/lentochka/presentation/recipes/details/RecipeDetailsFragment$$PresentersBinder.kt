/*
 * Lets the MVP library create and inject the fragment's one presenter. getPresenterFields returns
 * a single LOCAL field with no tag. Its providePresenter asks the fragment to build a
 * RecipeDetailsPresenter, and its bind stores the result in the fragment's presenter property.
 */
package ru.torletor.lentochka.presentation.recipes.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RecipeDetailsFragment$$PresentersBinder` : PresenterBinder<RecipeDetailsFragment>() {

    inner class presenterBinder : PresenterField<RecipeDetailsFragment>("presenter",
            PresenterType.LOCAL, null, RecipeDetailsPresenter::class.java) {
        override fun bind(delegator: RecipeDetailsFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes the instance is the RecipeDetailsPresenter type this field was
            // declared with.
            delegator.presenter = presenter as RecipeDetailsPresenter
        }

        override fun providePresenter(delegator: RecipeDetailsFragment): MvpPresenter<*> =
                delegator.provideRecipeDetailsPresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<RecipeDetailsFragment>> =
            ArrayList<PresenterField<RecipeDetailsFragment>>(1).apply {
                add(presenterBinder())
            }


}
