package ru.lorrator.cart.presentation;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of ShoppingCartFragment. BaseFragment's own Hilt base does the attaching; this class
 * only lets the fragment component inject ShoppingCartFragment's members, base ones included.
 */
public abstract class Hilt_ShoppingCartFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_ShoppingCartFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShoppingCartFragment_GeneratedInjector) this.generatedComponent()).injectShoppingCartFragment(UnsafeCasts.<ShoppingCartFragment>unsafeCast(this));
    }
  }
}
