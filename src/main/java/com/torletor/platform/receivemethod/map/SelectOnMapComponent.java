/*
 * Factory.create builds the select-on-map component for its opening source, and getViewModel
 * exposes its view model.
 */
package com.torletor.platform.receivemethod.map;

public interface SelectOnMapComponent {

  ViewModel getViewModel();

  interface Factory {
    SelectOnMapComponent create(SelectOnMapShownSource selectOnMapShownSource);
  }

  interface ViewModel {}
}
