package com.torletor.platform.goods.comments.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.goods.entity.Goods

/**
 * [CommentCreateFactory] - required for creating a ViewModel
 *
 * @param [factory] - component factory for creating ViewModel
 * @param [goods] - current goods
 */
internal class CommentCreateFactory(
    private val factory: CommentCreateComponent.Factory,
    private val goods: Goods
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this factory always returns the component's view model; the cast
     * to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(goods).viewModel as T
    }
}
