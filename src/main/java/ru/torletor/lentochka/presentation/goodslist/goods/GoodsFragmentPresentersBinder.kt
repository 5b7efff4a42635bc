/*
 * Moxy binder for GoodsFragment that declares one local presenter field. Moxy calls
 * providePresenter so that the fragment itself creates the GoodsListPresenter, then calls bind to
 * store that instance in the fragment's goodsListPresenter property.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Moxy finds the binder by the "$$PresentersBinder" suffix of the target class name.
class `GoodsFragment$$PresentersBinder` : PresenterBinder<GoodsFragment>() {

    inner class goodsListPresenterBinder : PresenterField<GoodsFragment>(
        "goodsListPresenter",
        PresenterType.LOCAL,
        null,
        GoodsListPresenter::class.java
    ) {
        public override fun providePresenter(instance: GoodsFragment): MvpPresenter<*> = instance.provideGoodsListPresenter()

        public override fun bind(target: GoodsFragment, presenter: MvpPresenter<*>): Unit {
            // Unchecked cast: a presenter of any other type throws ClassCastException here.
            target.goodsListPresenter = presenter as GoodsListPresenter
        }
    }

    /**
     * Each call builds a new list holding a new inner binder instance.
     */
    override fun getPresenterFields(): List<PresenterField<GoodsFragment>> {
        return mutableListOf<PresenterField<GoodsFragment>>().apply {
            add(goodsListPresenterBinder())
        }
    }
}
