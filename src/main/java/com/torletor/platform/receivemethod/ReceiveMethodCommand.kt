/*
 * Defines the navigation requests for the receive-method screens as one sealed Command hierarchy,
 * which ReceiveMethodNavigator matches branch by branch. The data classes carry what each screen
 * needs, such as a source value or the selected UserAddress. Back, Exit and BackToCheckout are
 * singletons with no arguments.
 */
package com.torletor.platform.receivemethod

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Command
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments
import com.torletor.platform.useraddress.data.UserAddress

sealed class ReceiveMethodCommand : Command {

  data class OpenSelectOnMap(val source: SelectOnMapShownSource) : ReceiveMethodCommand()

  data class OpenMyAddresses(val source: MyAddressesShownSource) : ReceiveMethodCommand()

  data class OpenEditAddress(
    val selectedAddress: UserAddress,
    val source: AddressDetailsShownSource
  ) : ReceiveMethodCommand()

  /**
   * This has the same payload as OpenEditAddress plus an optional zone type, which the navigator
   * forwards when it opens the address editor in clarify mode.
   */
  data class OpenClarifyAddress(
    val selectedAddress: UserAddress,
    val zoneType: String?,
    val source: AddressDetailsShownSource
  ) : ReceiveMethodCommand()

  data class OpenSearchAddress(val arguments: SearchAddressArguments) : ReceiveMethodCommand()

  class OpenAuthEnterPhone(val source: EnterPhoneSource) : ReceiveMethodCommand()

  object Back : ReceiveMethodCommand()

  object Exit : ReceiveMethodCommand()

  object BackToCheckout : ReceiveMethodCommand()
}
