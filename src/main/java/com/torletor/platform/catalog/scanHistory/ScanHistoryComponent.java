/*
 * Declares a scan history component that exposes a view model and its factory.
 */
package com.torletor.platform.catalog.scanHistory;

public interface ScanHistoryComponent {

    ViewModel getViewModel();

    interface Factory {
        ScanHistoryComponent create();
    }

    interface ViewModel {
    }
}
