package ru.torletor.lentochka.presentation.goodslist.commonGood;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of CommonGoodListFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject CommonGoodListFragment's members, base ones included.
 */
public abstract class Hilt_CommonGoodListFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_CommonGoodListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CommonGoodListFragment_GeneratedInjector) this.generatedComponent()).injectCommonGoodListFragment(UnsafeCasts.<CommonGoodListFragment>unsafeCast(this));
    }
  }
}
