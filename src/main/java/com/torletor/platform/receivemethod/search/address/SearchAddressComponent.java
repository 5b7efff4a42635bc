/*
 * Factory.create builds the address-search component from its arguments, and getViewModel exposes
 * its view model.
 */
package com.torletor.platform.receivemethod.search.address;

public interface SearchAddressComponent {

  ViewModel getViewModel();

  interface Factory {
    SearchAddressComponent create(SearchAddressArguments searchAddressArguments);
  }

  interface ViewModel {}
}
