package ru.torletor.lentochka.presentation.goodslist.commonGood.alternative;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of AlternativeGoodsFragment. BaseFragment's own Hilt base does the attaching; this
 * class only lets the fragment component inject AlternativeGoodsFragment's members, base ones
 * included.
 */
public abstract class Hilt_AlternativeGoodsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_AlternativeGoodsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AlternativeGoodsFragment_GeneratedInjector) this.generatedComponent()).injectAlternativeGoodsFragment(UnsafeCasts.<AlternativeGoodsFragment>unsafeCast(this));
    }
  }
}
