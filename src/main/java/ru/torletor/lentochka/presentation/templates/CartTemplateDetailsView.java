/*
 * Lists the three calls the presenter makes on the template details screen; SkipStrategy on each
 * means none is replayed to later views.
 */
package ru.torletor.lentochka.presentation.templates;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface CartTemplateDetailsView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void showProgress();

    @StateStrategyType(SkipStrategy.class)
    void hideProgress();

    @StateStrategyType(SkipStrategy.class)
    void refreshDataSets();

}
