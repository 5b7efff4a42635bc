/*
 * Tells the MVP library how to supply MainPageFragment's single presenter: one PresenterField
 * names the mainPagePresenter field, marks it LOCAL with no tag, creates it through the fragment's
 * provideMainPagePresenter and writes it back into the fragment.
 */
package ru.torletor.lentochka.presentation.mainpage

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MainPageFragment$$PresentersBinder` : PresenterBinder<MainPageFragment>() {
    override fun getPresenterFields(): List<PresenterField<MainPageFragment>> {
        // Capacity 1 matches the one presenter field this fragment declares.
        val presenters: MutableList<PresenterField<MainPageFragment>> = ArrayList(1)
        presenters.add(mainPagePresenterBinder())
        return presenters
    }

    inner class mainPagePresenterBinder :
        PresenterField<MainPageFragment>("mainPagePresenter", PresenterType.LOCAL, null, MainPagePresenter::class.java) {
        override fun bind(target: MainPageFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the presenter passed in is the MainPagePresenter this field
            // declares.
            target.mainPagePresenter = presenter as MainPagePresenter
        }

        override fun providePresenter(delegateView: MainPageFragment): MvpPresenter<*> {
            return delegateView.provideMainPagePresenter()
        }
    }

}
