/*
 * Exposes an edit-address view model. Its Factory builds the component from an address, display
 * mode, comment and showing source.
 */
package com.torletor.platform.receivemethod.editaddress;

import com.torletor.platform.useraddress.data.UserAddress;

public interface EditAddressComponent {

  ViewModel getViewModel();

  interface Factory {

    EditAddressComponent create(
        UserAddress userAddress,
        EditAddressDisplayMode editAddressDisplayMode,
        String comment,
        AddressDetailsShownSource addressDetailsShownSource
    );
  }

  interface ViewModel {}
}
