/*
 * Declares a goods subcategories component whose factory builds it from subcategory arguments and
 * exposes a view model.
 */
package com.torletor.platform.catalog.subcategories;

public interface GoodsSubCategoriesComponent {

    ViewModel getViewModel();

    interface Factory {
        GoodsSubCategoriesComponent create(GoodsSubCategoriesArguments arguments);
    }

    interface ViewModel {
    }
}
