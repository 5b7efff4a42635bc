/*
 * Declares a goods sort component that is built from sort arguments and exposes a view model.
 */
package com.torletor.platform.catalog.sort;

public interface GoodsSortComponent {

    ViewModel getViewModel();

    interface Factory {
        GoodsSortComponent create(GoodsSortArguments arguments);
    }

    interface ViewModel {
    }
}
