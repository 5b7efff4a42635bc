/*
 * Builds the comment-creation store for one goods item. UI actions enter through action and are
 * turned into effects by actionToEffect. The store is built with the given middleware set and
 * CommentCreateReducer, and its state is exposed as stateFlow. It starts from the reducer's
 * initial state for the goods, with no initial effects. Its coroutine scope is delegated to
 * ModelCoroutineScopeMain, created from the same dispatchers.
 */
package com.torletor.platform.goods.comments.create

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.goods.entity.Goods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * [CommentCreateModel] - Comment create model with state, effect and action management
 */
internal class CommentCreateModel(
    middleware: Set<(Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    goods: Goods
) : CommentCreateInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    private val store = makeStore(
        data = StoreData(
            middleware = middleware,
            initState = CommentCreateReducer.initialState(goods),
            initEffects = emptyList(),
            logger = logger,
            reducer = CommentCreateReducer(),
            dispatchers = dispatchers,
            actionToEffect = ::actionToEffect
        )
    )
    override val stateFlow: StateFlow<CommentCreateState> = store.stateFlow

    override fun action(action: CommentCreateAction) = store.action(action)
}

/**
 * Maps each action to the effect of the same name, copying comment or rating unchanged;
 * GoodsDataLoaded, CommentAdded, RatingAdded, Error and BackToGoodsDetails are never produced
 * here. The when covers the sealed class exhaustively, so a new action without a branch fails to
 * compile.
 */
internal fun actionToEffect(action: CommentCreateAction): CommentCreateEffect =
    when (action) {
        is CommentCreateAction.ScreenShown -> CommentCreateEffect.ScreenShown
        is CommentCreateAction.CommentTextChanged -> CommentCreateEffect.CommentTextChanged(
            comment = action.comment
        )

        is CommentCreateAction.CommentRateChanged -> CommentCreateEffect.CommentRateChanged(
            rating = action.rating
        )

        is CommentCreateAction.ValidateData -> CommentCreateEffect.ValidateData
        is CommentCreateAction.AddRating -> CommentCreateEffect.AddRating
        is CommentCreateAction.AddComment -> CommentCreateEffect.AddComment
        CommentCreateAction.SnackbarShown -> CommentCreateEffect.SnackbarShown
    }
