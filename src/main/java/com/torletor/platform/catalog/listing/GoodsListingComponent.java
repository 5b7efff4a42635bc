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

    /**
     * One instance per GoodsListing subcomponent for the bindings that carry it.
     */
    @javax.inject.Scope
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface GoodsListingScope {
    }
}
