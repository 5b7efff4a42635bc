package com.torletor.platform.catalog.filters;

/**
 * Entry point for the goods-filters screen; it exposes only its view model.
 */
public interface GoodsFiltersComponent {
  GoodsFiltersComponent.ViewModel getViewModel();

  public interface ViewModel {
  }

  public interface Factory {
    GoodsFiltersComponent create(GoodsFiltersArguments args);
  }

    /**
     * One instance per GoodsFilters subcomponent for the bindings that carry it.
     */
    @javax.inject.Scope
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface GoodsFiltersScope {
    }
}
