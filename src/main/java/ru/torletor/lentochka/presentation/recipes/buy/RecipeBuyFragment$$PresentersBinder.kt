/*
 * The MVP library asks this binder for the fragment's presenter fields and gets one entry. Through
 * that entry it has the fragment create its presenter, and then it writes the presenter back into
 * the fragment's field.
 */
package ru.torletor.lentochka.presentation.recipes.buy

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Ties the presenter field to the MVP library. LOCAL scope binds the presenter to this fragment,
 * and creation goes through provideRecipeBuyPresenter.
 */
class `RecipeBuyFragment$$PresentersBinder` : PresenterBinder<RecipeBuyFragment>() {

    inner class presenterBinder : PresenterField<RecipeBuyFragment>("presenter",
            PresenterType.LOCAL, null, RecipeBuyPresenter::class.java) {
        override fun bind(delegator: RecipeBuyFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the library passes null or a presenter of another class.
            delegator.presenter = presenter as RecipeBuyPresenter
        }

        override fun providePresenter(delegator: RecipeBuyFragment): MvpPresenter<*> =
                delegator.provideRecipeBuyPresenter()
    }

    /**
     * Each call builds a new one-item list. If the fragment gains another presenter field, its
     * binder must be added here too.
     */
    override fun getPresenterFields(): MutableList<PresenterField<RecipeBuyFragment>> =
            ArrayList<PresenterField<RecipeBuyFragment>>(1).apply {
                add(presenterBinder())
            }
}
