/*
 * Turns ReceiveMethodCommand values into screen changes. canExecute accepts only that command
 * type, and execute builds the matching fragment through its newInstance factory. It then hands
 * that fragment to ReceiveMethodAndroidNavigation together with the fragment class's simple name.
 * Back, Exit, BackToCheckout and OpenAuthEnterPhone build no fragment and go straight to the
 * navigation object.
 */
package com.torletor.platform.receivemethod

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode
import com.torletor.platform.receivemethod.editaddress.EditAddressFragment
import com.torletor.platform.receivemethod.map.SelectOnMapFragment
import com.torletor.platform.receivemethod.myaddresses.MyAddressesFragment
import com.torletor.platform.receivemethod.search.address.SearchAddressFragment

class ReceiveMethodNavigator(
  private val androidNavigation: ReceiveMethodAndroidNavigation
) : Navigator {

  override fun canExecute(command: Command) = command is ReceiveMethodCommand

  override fun execute(command: Command) {
    // The cast throws ClassCastException for any other Command, so callers must check canExecute
    // first. The when covers every subclass of the sealed type, so any new command needs a branch
    // here.
    when (val mappedCommand = command as ReceiveMethodCommand) {
      is ReceiveMethodCommand.OpenSelectOnMap -> with(
        SelectOnMapFragment.newInstance(mappedCommand.source)
      ) {
        // Inside with, this is the new fragment. It is passed along with its class's simple name,
        // the same naming used for every screen opened here.
        androidNavigation.navigateToSelectOnMap(
          this,
          SelectOnMapFragment::class.java.simpleName
        )
      }
      is ReceiveMethodCommand.OpenMyAddresses -> with(
        MyAddressesFragment.newInstance(mappedCommand.source)
      ) {
        androidNavigation.navigateToMyAddresses(
          this,
          MyAddressesFragment::class.java.simpleName
        )
      }
      is ReceiveMethodCommand.OpenEditAddress -> with(
        EditAddressFragment.newInstance(
          mappedCommand.selectedAddress,
          displayMode = EditAddressDisplayMode.EDIT,
          zoneType = null,
          source = mappedCommand.source
        )
      ) {
        // Edit mode always passes a null zoneType. The clarify branch below differs only in its
        // display mode and in forwarding the command's zoneType, and both branches reach
        // navigateToEditAddress.
        androidNavigation.navigateToEditAddress(
          this,
          EditAddressFragment::class.java.simpleName
        )
      }
      is ReceiveMethodCommand.OpenClarifyAddress -> with(
        EditAddressFragment.newInstance(
          mappedCommand.selectedAddress,
          displayMode = EditAddressDisplayMode.CLARIFY,
          zoneType = mappedCommand.zoneType,
          source = mappedCommand.source
        )
      ) {
        androidNavigation.navigateToEditAddress(
          this,
          EditAddressFragment::class.java.simpleName
        )
      }
      is ReceiveMethodCommand.OpenSearchAddress -> with(
        SearchAddressFragment.newInstance(mappedCommand.arguments)
      ) {
        androidNavigation.navigateToSearchAddress(
          this,
          SearchAddressFragment::class.java.simpleName
        )
      }
      ReceiveMethodCommand.Back -> androidNavigation.back()
      ReceiveMethodCommand.Exit -> androidNavigation.exit()
      is ReceiveMethodCommand.OpenAuthEnterPhone -> androidNavigation.openAuthEnterPhone(
        mappedCommand.source
      )
      ReceiveMethodCommand.BackToCheckout -> androidNavigation.backToCheckout()
    }
  }
}
