/*
 * Opens the all-comments screen on a Comment.OpenAll effect, combining the fixed category, banner,
 * recipe and set fields from the details arguments with the updated goods, current local goods and
 * selected stamp chips read from one state snapshot. It only calls the router and emits no effects
 * back.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware to open all comments on Comment.OpenAll effect.
 * @property router application router.
 * @property arguments goods details arguments to find common properties to comments arguments.
 */
internal class GoodsCommentsNavigationMiddleware(
    private val router: Router,
    private val arguments: GoodsDetailsArguments
) : Middleware<GoodsDetailsState, GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.Comment.OpenAll>()
        .flatMapLatest {
            // flatMapLatest drops this pending read if another OpenAll arrives before a state is
            // available.
            val state = states.first()
            // When currentLocalGoods is null the effect is ignored and no navigation happens.
            state.currentLocalGoods?.let {
                // Arguments are positional, so their order must match the CommentsAllArguments
                // constructor; chips are null when no stamps are selected.
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsComments(
                        CommentsAllArguments(
                            arguments.category,
                            arguments.categoryId,
                            arguments.subcategory,
                            arguments.subcategoryId,
                            state.updatedGoods,
                            it,
                            state.stampsState.selectedStamps?.chips,
                            arguments.bannerId,
                            arguments.bannerName,
                            arguments.bannerNumber,
                            arguments.bannerPlace,
                            arguments.recipeId,
                            arguments.recipeName,
                            arguments.setId
                        )
                    )
                )
            }
            // Returned whether or not navigation happened.
            emptyFlow()
        }
}
