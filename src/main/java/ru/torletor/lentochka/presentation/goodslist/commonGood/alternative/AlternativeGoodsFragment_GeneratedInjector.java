/*
 * Declares a single injection entry point that takes an AlternativeGoodsFragment instance to fill.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.alternative;

public interface AlternativeGoodsFragment_GeneratedInjector {
  void injectAlternativeGoodsFragment(AlternativeGoodsFragment alternativeGoodsFragment);
}
