/*
 * Lets the ViewModel provider build the screen's view model: each call creates a component from
 * the stored arguments and returns that component's viewModel.
 */
package com.torletor.platform.receivemethod.myaddresses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent

class MyAddressesFactory(
    private val factory: MyAddressesComponent.Factory,
    private val arguments: MyAddressesArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The provider calls this only when its store holds no view model for the key yet. A fresh
        // component is built once per stored view model.
        return factory.create(arguments).viewModel as T
    }
}
