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
}
