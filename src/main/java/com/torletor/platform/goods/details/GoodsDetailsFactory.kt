/*
 * Gives view models by building a component from the stored arguments and returning its viewModel,
 * cast without a check to the requested class.
 */
package com.torletor.platform.goods.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.GoodsDetailsArguments

internal class GoodsDetailsFactory(
    private val factory: GoodsDetailsComponent.Factory,
    private val arguments: GoodsDetailsArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(arguments).viewModel as T
}
