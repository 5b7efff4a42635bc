package com.torletor.platform.catalog.listing;

/**
 * Entry point for the goods-listing screen; it exposes only its view model.
 */
public interface GoodsListingComponent {
  GoodsListingComponent.ViewModel getViewModel();

  public interface ViewModel {
  }

  public interface Factory {
    GoodsListingComponent create(GoodsListingArguments args);
  }
}
