/*
 * Wires up the screen's MVI store. The model hands makeStore a starting state built from the goods
 * and its local copy, an initial LoadComments effect, the reducer, the middleware set and
 * actionToEffect. Callers send actions through action and observe results on stateFlow.
 * actionToEffect and currentCartItemActionToEffect turn each incoming action into exactly one
 * effect.
 */
package com.torletor.platform.goods.comments.all

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.comments.all.reducer.CommentsAllReducer
import com.torletor.platform.goods.common.entity.CurrentGoodsItemNotifyEffect
import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class CommentsAllModel(
    middleware: Set<(Flow<CommentsAllEffect>, Flow<CommentsAllState>) -> Flow<CommentsAllEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    goods: Goods,
    localGoods: LocalGoods,
) : CommentsAllInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Each middleware function receives the effect and state flows and returns a flow of effects.
     * LoadComments is listed as an initial effect, so comments are requested without the screen
     * sending that action.
     */
    private val store = makeStore(
        data = StoreData(
            middleware = middleware,
            initState = CommentsAllReducer.initialState(goods, localGoods),
            initEffects = listOf(CommentsAllEffect.LoadComments),
            logger = logger,
            reducer = CommentsAllReducer(),
            dispatchers = dispatchers,
            actionToEffect = ::actionToEffect,
        )
    )
    override val stateFlow: StateFlow<CommentsAllState> = store.stateFlow

    /**
     * Forwards the action unchanged to the store; actionToEffect decides which effect results.
     */
    override fun action(action: CommentsAllAction) = store.action(action)
}

/**
 * The when has no else branch, so every new CommentsAllAction subtype needs a mapping here or the
 * code will not compile.
 */
fun actionToEffect(action: CommentsAllAction): CommentsAllEffect {
    return when (action) {
        CommentsAllAction.ScreenShown -> CommentsAllEffect.ScreenShown
        is CommentsAllAction.LoadComments -> CommentsAllEffect.LoadComments
        is CommentsAllAction.CommentRate -> {
            CommentsAllEffect.CommentRate(action.commentId, action.reaction)
        }
        is CommentsAllAction.CommentReacted -> {
            CommentsAllEffect.CommentReacted(action.commentId, action.reaction)
        }
        CommentsAllAction.SnackbarShown -> CommentsAllEffect.SnackbarShown
        CommentsAllAction.CreateComment -> CommentsAllEffect.CreateComment
        is CommentsAllAction.CurrentCartItem -> currentCartItemActionToEffect(action)
        CommentsAllAction.StartCurrentCartItemNotify -> {
            CommentsAllEffect.CurrentCartItemNotify(CurrentGoodsItemNotifyEffect.Start)
        }
        is CommentsAllAction.OnLifecycleChanged -> CommentsAllEffect.OnLifecycleChanged(action.lifecycleState)
    }
}

/**
 * Every cart change, including Decrease, is wrapped in StartWithStampsCheck. Only AddToCart
 * carries a value, the stamps applied per item.
 */
fun currentCartItemActionToEffect(
    action: CommentsAllAction.CurrentCartItem
): CommentsAllEffect.GoodsOperation.StartWithStampsCheck {
    return when (action) {
        is CommentsAllAction.CurrentCartItem.AddToCart -> {
            CommentsAllEffect.GoodsOperation.StartWithStampsCheck(
                GoodsOperationUtils.Operation.AddToCart(action.appliedStampsPerItem)
            )
        }
        CommentsAllAction.CurrentCartItem.Decrease -> {
            CommentsAllEffect.GoodsOperation.StartWithStampsCheck(
                GoodsOperationUtils.Operation.Decrease
            )
        }
        CommentsAllAction.CurrentCartItem.Increase -> {
            CommentsAllEffect.GoodsOperation.StartWithStampsCheck(
                GoodsOperationUtils.Operation.Increase
            )
        }
    }
}
