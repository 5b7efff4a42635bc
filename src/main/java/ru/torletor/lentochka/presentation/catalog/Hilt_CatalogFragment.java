package ru.torletor.lentochka.presentation.catalog;

import dagger.hilt.internal.UnsafeCasts;

import ru.lorrator.core.base.BaseFragment;

/**
 * Hilt base of CatalogFragment. BaseFragment's own Hilt base does the attaching; this class only
 * lets the fragment component inject CatalogFragment's members, base ones included.
 */
public abstract class Hilt_CatalogFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_CatalogFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CatalogFragment_GeneratedInjector) this.generatedComponent()).injectCatalogFragment(UnsafeCasts.<CatalogFragment>unsafeCast(this));
    }
  }
}
