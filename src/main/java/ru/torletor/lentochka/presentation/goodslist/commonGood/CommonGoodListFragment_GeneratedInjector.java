/*
 * Declares a single injection entry point that takes a CommonGoodListFragment instance to fill.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood;

public interface CommonGoodListFragment_GeneratedInjector {
  void injectCommonGoodListFragment(CommonGoodListFragment commonGoodListFragment);
}
