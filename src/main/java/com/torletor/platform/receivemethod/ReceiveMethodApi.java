/*
 * Exposes the feature's entry points as a Component: four getters, each returning the Factory of
 * one screen component (my addresses, edit address, search address, select on map), which callers
 * use to build that screen's component.
 */
package com.torletor.platform.receivemethod;

import com.lansatec.feature.api.Component;
import com.torletor.platform.receivemethod.editaddress.EditAddressComponent;
import com.torletor.platform.receivemethod.map.SelectOnMapComponent;
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent;
import com.torletor.platform.receivemethod.search.address.SearchAddressComponent;

public interface ReceiveMethodApi extends Component {

    MyAddressesComponent.Factory getMyAddressesComponentFactory();

    EditAddressComponent.Factory getEditAddressComponentFactory();

    SearchAddressComponent.Factory getSearchAddressComponentFactory();

    SelectOnMapComponent.Factory getSelectOnMapComponentFactory();
}
