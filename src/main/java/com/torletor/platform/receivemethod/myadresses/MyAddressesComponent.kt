/*
 * Contract of the my-addresses screen: Factory.create builds the component from
 * MyAddressesArguments.
 */
package com.torletor.platform.receivemethod.myadresses

import com.torletor.platform.receivemethod.myaddresses.MyAddressesAction
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import kotlinx.coroutines.flow.StateFlow

interface MyAddressesComponent {

    val viewModel: ViewModel

    interface Factory {
        fun create(arguments: MyAddressesArguments): MyAddressesComponent
    }

    /**
     * The screen observes stateFlow and maps each state through stateToViewStateMapper, sends user
     * input through action, and reports through myAddressesShown where the list was opened.
     */
    interface ViewModel {
        val stateFlow: StateFlow<MyAddressesState>
        val stateToViewStateMapper: (MyAddressesState) -> MyAddressesViewState

        fun action(action: MyAddressesAction)

        fun myAddressesShown(source: MyAddressesShownSource)
    }
}
