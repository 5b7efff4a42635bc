/*
 * Declares a goods search component whose factory builds it from search arguments and exposes a
 * view model.
 */
package com.torletor.platform.catalog.search;

public interface GoodsSearchComponent {

    ViewModel getViewModel();

    interface Factory {
        GoodsSearchComponent create(GoodsSearchArguments arguments);
    }

    interface ViewModel {
    }
}
