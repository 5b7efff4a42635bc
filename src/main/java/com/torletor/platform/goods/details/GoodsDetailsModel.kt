/*
 * Drives the goods details screen through an MVI store. UI actions enter through action, and
 * actionToEffect turns each one into exactly one effect. The store's reducer and middleware then
 * turn effects into new GoodsDetailsState, which is exposed as stateFlow. The initial state comes
 * from the screen arguments, and loading of details and related goods is listed as the store's
 * starting effects rather than being triggered by an action. The model owns a main coroutine scope
 * built from the dispatchers.
 */
package com.torletor.platform.goods.details

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.common.entity.CurrentGoodsItemNotifyEffect
import com.torletor.platform.goods.details.reducer.GoodsDetailsReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each middleware entry is given the effect flow and the state flow and returns a flow of further
 * effects for the store.
 */
internal class GoodsDetailsModel(
    middleware: Set<(Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    isOffline: Boolean,
    arguments: GoodsDetailsArguments
) : GoodsDetailsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * allPreviousLocalGoods from the arguments goes into both the initial state and the reducer.
     * initialSnackbarThrowable becomes the starting error, and LoadDetails and RelatedGoods.Load
     * are handed over as the initial effects instead of waiting for a user action.
     */
    private val store: Store<GoodsDetailsAction, GoodsDetailsEffect, GoodsDetailsState> = makeStore(
        data = StoreData<GoodsDetailsAction, GoodsDetailsEffect, GoodsDetailsState>(
            middleware = middleware,
            initState = GoodsDetailsReducer.initialState(
                analyticalDataAllowed = isOffline,
                goodsId = arguments.goodsId,
                allPreviousLocalGoods = arguments.allPreviousLocalGoods,
                error = arguments.initialSnackbarThrowable
            ),
            initEffects = listOf(
                GoodsDetailsEffect.LoadDetails,
                GoodsDetailsEffect.RelatedGoods.Load
            ),
            logger = logger,
            reducer = GoodsDetailsReducer(arguments.allPreviousLocalGoods),
            dispatchers = dispatchers,
            actionToEffect = ::actionToEffect
        )
    )
    /**
     * Read straight from the store on each access, so there is no separate copy of state to keep
     * in sync.
     */
    override val stateFlow: StateFlow<GoodsDetailsState>
        get() = store.stateFlow

    /**
     * Forwards the action unchanged. The store performs the mapping through actionToEffect, which
     * it receives as a function reference.
     */
    override fun action(action: GoodsDetailsAction) {
        store.action(action)
    }

    /**
     * The when is an expression, so every action subtype must have a branch, and a new action will
     * not compile until it is mapped here. Grouped actions (CartItem, Comment, FullscreenImages,
     * CurrentCartItem) are handed to the extension functions below. For example,
     * Description.HasVisualOverflow(true) becomes Description.HasVisualOverflow(hasVisualOverflow
     * = true).
     */
    fun actionToEffect(action: GoodsDetailsAction): GoodsDetailsEffect =
        when (action) {
            GoodsDetailsAction.Reload -> GoodsDetailsEffect.Reload
            GoodsDetailsAction.ScreenShown -> GoodsDetailsEffect.ScreenShown
            GoodsDetailsAction.SnackbarShown -> GoodsDetailsEffect.SnackbarShown
            is GoodsDetailsAction.ToggleFavorites.OnClick -> GoodsDetailsEffect.ToggleFavorites.OnClick(
                goodsId = action.goodsId,
                source = action.source
            )
            is GoodsDetailsAction.ToggleFavorites.ToggleAnimationEnded -> GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded(
                goodsId = action.goodsId,
                inFavorites = action.inFavorites
            )
            is GoodsDetailsAction.CartItem -> action.cartItemActionToEffect()
            is GoodsDetailsAction.Comment -> action.commentActionToEffect()
            is GoodsDetailsAction.Composition.HasVisualOverflow -> GoodsDetailsEffect.Composition.HasVisualOverflow(
                hasVisualOverflow = action.hasVisualOverflow
            )
            // Object actions map to object effects without carrying data. The three expandable
            // sections (Composition, OtherProperties, Description and Nutrition) each have their
            // own ExpandClick effect, so the state can track each section separately.
            GoodsDetailsAction.Composition.ExpandClick -> GoodsDetailsEffect.Composition.ExpandClick
            GoodsDetailsAction.OtherProperties.ExpandClick -> GoodsDetailsEffect.OtherProperties.ExpandClick
            is GoodsDetailsAction.Description.HasVisualOverflow -> GoodsDetailsEffect.Description.HasVisualOverflow(
                hasVisualOverflow = action.hasVisualOverflow
            )
            GoodsDetailsAction.Description.ExpandClick -> GoodsDetailsEffect.Description.ExpandClick
            is GoodsDetailsAction.FullscreenImages -> action.fullscreenImagesToEffect()
            is GoodsDetailsAction.OnLifecycleChanged -> GoodsDetailsEffect.OnLifecycleChanged(
                lifecycleState = action.lifecycleState
            )
            is GoodsDetailsAction.OnRelatedGoodsClick -> GoodsDetailsEffect.RelatedGoods.GoToRelatedGoods(action.goodsId)
            is GoodsDetailsAction.OnViewAllRelatedClick -> GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods(
                appBarText = action.appBarText
            )
            is GoodsDetailsAction.StampsSelected -> GoodsDetailsEffect.StampsSelected(selectedIndex = action.selectedIndex)
            is GoodsDetailsAction.CurrentCartItem -> action.currentCartItemActionToEffect()
            is GoodsDetailsAction.StartCurrentCartItemNotify -> GoodsDetailsEffect.CurrentCartItemNotify(
                CurrentGoodsItemNotifyEffect.Start
            )
            is GoodsDetailsAction.StartCartItemNotify -> GoodsDetailsEffect.CartItemNotify(
                GoodsItemNotifyEffect.Start(goodsId = action.goodsId)
            )
            is GoodsDetailsAction.Nutrition.HasVisualOverflow -> GoodsDetailsEffect.Nutrition.HasVisualOverflow(
                hasVisualOverflow = action.hasVisualOverflow
            )
            GoodsDetailsAction.Nutrition.ExpandClick -> GoodsDetailsEffect.Nutrition.ExpandClick
        }

    /**
     * Only one branch exists, so the return type is narrowed to ImageClick. Adding another
     * FullscreenImages subtype would also require widening this return type.
     */
    fun GoodsDetailsAction.FullscreenImages.fullscreenImagesToEffect(): GoodsDetailsEffect.FullscreenImages.ImageClick =
        when (this) {
            is GoodsDetailsAction.FullscreenImages.ImageClick -> GoodsDetailsEffect.FullscreenImages.ImageClick(
                currentPage = currentPage
            )
        }

    /**
     * Create and OpenAll carry no data into their effects; only Rate copies commentId and
     * reaction.
     */
    fun GoodsDetailsAction.Comment.commentActionToEffect(): GoodsDetailsEffect =
        when (this) {
            is GoodsDetailsAction.Comment.Create -> GoodsDetailsEffect.Comment.Create
            is GoodsDetailsAction.Comment.OpenAll -> GoodsDetailsEffect.Comment.OpenAll
            is GoodsDetailsAction.Comment.Rate -> GoodsDetailsEffect.Comment.Rate(
                commentId = commentId,
                reaction = reaction
            )
        }

    /**
     * All three branches build a StartGoodsOperation with the action's goodsId and differ only in
     * the operation. AddToCart is created here with no arguments, unlike the current-item path
     * below.
     */
    fun GoodsDetailsAction.CartItem.cartItemActionToEffect(): GoodsDetailsEffect.StartGoodsOperation =
        when (this) {
            is GoodsDetailsAction.CartItem.AddToCart -> GoodsDetailsEffect.StartGoodsOperation(
                goodsId = goodsId,
                operation = GoodsOperationUtils.Operation.AddToCart()
            )
            is GoodsDetailsAction.CartItem.Decrease -> GoodsDetailsEffect.StartGoodsOperation(
                goodsId = goodsId,
                operation = GoodsOperationUtils.Operation.Decrease
            )
            is GoodsDetailsAction.CartItem.Increase -> GoodsDetailsEffect.StartGoodsOperation(
                goodsId = goodsId,
                operation = GoodsOperationUtils.Operation.Increase
            )
        }

    /**
     * These actions carry no goodsId, and the resulting effect has none either. Only AddToCart
     * passes appliedStampsPerItem into its operation, while Decrease and Increase reuse the same
     * operation objects as the path above.
     */
    fun GoodsDetailsAction.CurrentCartItem.currentCartItemActionToEffect(): GoodsDetailsEffect =
        when (this) {
            is GoodsDetailsAction.CurrentCartItem.AddToCart -> GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
                operation = GoodsOperationUtils.Operation.AddToCart(appliedStampsPerItem)
            )
            is GoodsDetailsAction.CurrentCartItem.Decrease -> GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
                operation = GoodsOperationUtils.Operation.Decrease
            )
            is GoodsDetailsAction.CurrentCartItem.Increase -> GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
                operation = GoodsOperationUtils.Operation.Increase
            )
        }
}
