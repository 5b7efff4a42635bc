/*
 * Function object that, each time it is invoked with no arguments, sends the open-all-comments
 * action to the view model.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel

internal class CommentOpenAllClick(
    private val viewModel: GoodsDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.action(GoodsDetailsAction.Comment.OpenAll)
    }
}
