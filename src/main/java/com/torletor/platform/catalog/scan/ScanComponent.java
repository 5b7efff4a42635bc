/*
 * Scan component exposing a view model; its factory takes no arguments.
 */
package com.torletor.platform.catalog.scan;

public interface ScanComponent {
  ScanComponent.ViewModel getViewModel();

  public interface ViewModel {
  }

  public interface Factory {
    ScanComponent create();
  }
}
