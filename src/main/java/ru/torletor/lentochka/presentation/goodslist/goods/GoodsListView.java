/*
 * Lists the fourteen operations a goods list screen must support. Every operation takes no
 * argument except refreshSubcategories, which takes one boolean.
 */
package ru.torletor.lentochka.presentation.goodslist.goods;

import com.arellomobile.mvp.MvpView;

public interface GoodsListView extends MvpView {
    void refreshDataSets();

    void showProgress();

    void hideProgress();

    void showProgressLoadNext();

    void hideProgressLoadNext();

    void showButtonFilter();

    void hideButtonFilter();

    /**
     * isEmpty reaches implementations unchanged, both on direct calls and on replay after
     * attaching.
     */
    void refreshSubcategories(boolean isEmpty);

    void refreshTopCategories();

    void collapseSubcategories();

    void showGoodsNoFound();

    void hideGoodsNoFound();

    void updateFilters();

    void updateHeaderCategories();
}
