/*
 * Adapts the component factory to `ViewModelProvider`. Each `create` builds a component from the
 * stored arguments and returns its `viewModel`, cast unchecked to the requested type.
 */
package com.torletor.platform.goods.comments.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.CommentsAllArguments

class CommentsAllFactory(
    private val factory: CommentsAllComponent.Factory,
    private val arguments: CommentsAllArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).viewModel as T
    }
}
