/*
 * The my-addresses screen's model: MyAddressesState driven by MyAddressesAction.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.lansatec.core.Model

interface MyAddressesInteractor : Model<MyAddressesState, MyAddressesAction>
