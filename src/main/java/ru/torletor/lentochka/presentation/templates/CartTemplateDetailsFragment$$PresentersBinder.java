/*
 * Connects the fragment's presenter field to the MVP library. It reports a single presenter field,
 * and when the library supplies a presenter it is cast and stored in the fragment's presenter
 * field. New presenters come from the fragment's provideGoodsListPresenter method, so each is
 * built from whatever cartTemplate the fragment holds at that moment.
 */
package ru.torletor.lentochka.presentation.templates;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CartTemplateDetailsFragment$$PresentersBinder extends PresenterBinder<CartTemplateDetailsFragment> {

    @Override
    public List<PresenterField<CartTemplateDetailsFragment>> getPresenterFields() {
        List<PresenterField<CartTemplateDetailsFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<CartTemplateDetailsFragment> {

        public presenterBinder() {
            // Registered as a local presenter with no explicit tag, typed as
            // CartTemplateDetailsPresenter.
            super("presenter", PresenterType.LOCAL, null, CartTemplateDetailsPresenter.class);
        }

        @Override
        public void bind(CartTemplateDetailsFragment target, MvpPresenter presenter) {
            target.presenter = (CartTemplateDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CartTemplateDetailsFragment delegated) {
            return delegated.provideGoodsListPresenter();
        }
    }
}
