/*
 * Computes the next goods-details screen state from an effect and the current state, always
 * returning the state itself or a copy of it. The top-level invoke sends each effect family to its
 * own sub-reducer, held as a field. It handles loading, errors, snackbars, authorisation,
 * lifecycle and stamp selection inline. The companion builds the starting state, and its
 * related-goods initial value is reused by RelatedGoodsReducer, so a reload resets that section
 * the same way.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.isPurchased
import com.torletor.platform.view.state.LifecycleState
import kotlin.math.min

/**
 * Reducer for GoodsDetails.
 */
internal class GoodsDetailsReducer(allPreviousLocalGoods: Map<String, LocalGoods>) : (GoodsDetailsEffect, GoodsDetailsState) -> GoodsDetailsState {

    /**
     * Each effect family gets one sub-reducer, built once per instance. Only the related-goods one
     * receives the map of previously known local goods, so it can carry cart counts over to
     * related items.
     */
    private val commentsReducer = CommentsReducer()
    private val toggleFavoritesReducer = ToggleFavoritesReducer()
    private val relatedGoodsReducer = RelatedGoodsReducer(allPreviousLocalGoods)
    private val descriptionReducer = DescriptionReducer()
    private val otherPropertiesReducer = OtherPropertiesReducer()
    private val compositionReducer = CompositionReducer()
    private val cartItemReducer = CartItemReducer()
    private val cartItemNotifyReducer = CartItemNotifyReducer()
    private val nutritionReducer = NutritionReducer()

    override fun invoke(
        effect: GoodsDetailsEffect,
        state: GoodsDetailsState
    ) = when (effect) {
        // None of these effects change state here, so the same state object is returned; the two
        // StartCurrentGoodsOperation variants below are treated the same way.
        GoodsDetailsEffect.Idle,
        GoodsDetailsEffect.ScreenShown,
        GoodsDetailsEffect.Reload,
        is GoodsDetailsEffect.FullscreenImages.ImageClick,
        is GoodsDetailsEffect.StartGoodsOperation,
        is GoodsDetailsEffect.CurrentCartItemNotify -> state
        is GoodsDetailsEffect.Comment -> commentsReducer(effect, state)

        is GoodsDetailsEffect.Error -> state.copy(
            isLoading = false,
            fullScreenError = effect.error,
        )
        // Only the loading flag is raised; the previous goods and error stay until Success or
        // Error replaces them.
        GoodsDetailsEffect.LoadDetails -> state.copy(
            isLoading = true
        )
        is GoodsDetailsEffect.Success -> success(effect, state)
        is GoodsDetailsEffect.ToggleFavorites -> toggleFavoritesReducer(effect, state)
        // Clearing snackbarType after display keeps later states from carrying a snackbar that was
        // already shown.
        GoodsDetailsEffect.SnackbarShown -> state.copy(snackbarType = null)
        is GoodsDetailsEffect.AuthStatusChanged -> state.copy(isAuthorized = effect.isAuthorized)
        is GoodsDetailsEffect.StampsSelected -> handleStampsSelected(state, effect)
        is GoodsDetailsEffect.Composition -> compositionReducer(effect, state)
        is GoodsDetailsEffect.OtherProperties -> otherPropertiesReducer(effect, state)
        is GoodsDetailsEffect.Description -> descriptionReducer(effect, state)
        is GoodsDetailsEffect.RelatedGoods -> relatedGoodsReducer(effect, state)
        is GoodsDetailsEffect.StartCurrentGoodsOperation -> state
        is GoodsDetailsEffect.GoodsOperationResult -> cartItemReducer(effect, state)
        is GoodsDetailsEffect.Nutrition -> nutritionReducer(effect, state)
        is GoodsDetailsEffect.OnLifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)
        is GoodsDetailsEffect.CartItemNotify -> cartItemNotifyReducer(effect, state)
        is GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps -> state
        is GoodsDetailsEffect.StartCurrentGoodsOperationStampsError -> state.copy(snackbarType = GoodsDetailsState.SnackbarType.Stamps.NotEnough)
        is GoodsDetailsEffect.AvailableStampsLoaded -> state.copy(
            stampsState = state.stampsState.copy(availableStamps = effect.availableStamps)
        )
    }

    /**
     * Re-selecting the option that is already selected returns the state untouched.
     */
    private fun handleStampsSelected(
        state: GoodsDetailsState,
        selected: GoodsDetailsEffect.StampsSelected
    ): GoodsDetailsState =
        if (selected.selectedIndex == state.stampsState.selectedIndex) state
        else {
            // A missing cart entry counts as zero items.
            val localGoodsCount = state.currentLocalGoods?.goodsCount?.count ?: 0
            // A null index means deselecting and needs zero chips; otherwise the index must lie
            // within stamps. Example: chips [5, 15], index 1 and availableStamps 10 give
            // selectedSum 15 > 10, so NotEnough is shown and the selection stays.
            val selectedSum = selected.selectedIndex?.let { state.stampsState.stamps[it].chips } ?: 0
            // The checks run in this order, so goods already in the cart block any change, even
            // deselecting, before the chip balance or login is looked at. An unknown (null)
            // authorisation is handled like a logged-out user.
            when {
                (localGoodsCount > 0) -> state.copy(snackbarType = GoodsDetailsState.SnackbarType.Stamps.DeleteBeforeAdd)
                (state.stampsState.availableStamps < selectedSum) -> state.copy(snackbarType = GoodsDetailsState.SnackbarType.Stamps.NotEnough)
                (state.isAuthorized != true) -> state.copy(snackbarType = GoodsDetailsState.SnackbarType.Stamps.NotEnough)
                else -> state.copy(
                    stampsState = state.stampsState.copy(
                        selectedIndex = selected.selectedIndex
                    )
                )
            }
        }


    private fun success(
        effect: GoodsDetailsEffect.Success,
        state: GoodsDetailsState
    ): GoodsDetailsState {
        val goods = effect.goodsResponse.goods
        // Keeps at most the four newest comments by created. With 7 comments, 4 are shown,
        // isManyComments becomes true and commentsCount stays 7, because it reads the untrimmed
        // list.
        val comments = effect.goodsResponse.comments
            ?.sortedByDescending { it.created }
            ?.let { list -> list.subList(0, min(list.size, 4)) }
        val commentsSize = effect.goodsResponse.comments?.size
        // Stamp options are sorted by ascending price before the initial index is chosen, so
        // stored indices refer to this sorted order.
        val stamps = goods.promoChipsPrices.sortedBy { it.price }
        val localGoodsCount = goods.inCartCount ?: 0
        // Properties use the same cut-off of four: visibleProperties holds the first four, and the
        // overflow flag is set only when more exist. The goods is put into localGoods only when no
        // entry for its id exists, so an entry already present, such as one restored in
        // initialState, is kept.
        return state.copy(
            isLoading = false,
            fullScreenError = null,
            goods = goods,
            comments = comments,
            isManyComments = effect.goodsResponse.comments?.size?.let { it > 4 } ?: false,
            visibleProperties = goods.otherProperties?.let { it.subList(0, min(it.size, 4)) },
            otherPropertiesExpandable = state.otherPropertiesExpandable.copy(hasVisualOverflow = goods.otherProperties?.let { it.size > 4 } ?: false),
            localGoods = state.localGoods.let { if (it[goods.id] == null) with(LocalGoodsUtils) { it.put(goods) } else it },
            commentsCount = commentsSize,
            isPurchased = goods.isPurchased == true,
            stampsState = state.stampsState.copy(
                stamps = stamps,
                selectedIndex = GoodsDetailsReducerKt.selectInitialStampsIndex(goods.chipsPerItem, localGoodsCount, stamps, state.stampsState.availableStamps)
            )
        )
    }

    companion object {
        /**
         * Before the first load, loading is on, goods is empty and authorisation is unknown until
         * AuthStatusChanged arrives. There are no stamps, no available chips and no selection. A
         * non-null error becomes an Error snackbar, not a full-screen error.
         */
        fun initialState(
            analyticalDataAllowed: Boolean,
            goodsId: String,
            allPreviousLocalGoods: Map<String, LocalGoods>,
            error: Throwable?
        ): GoodsDetailsState {
            // Only the entry for this goodsId is carried over from the previous local goods; all
            // other entries are dropped.
            val prevLocalGoods = allPreviousLocalGoods[goodsId]
            val initialLocalGoods = if (prevLocalGoods != null) mapOf(goodsId to prevLocalGoods) else emptyMap()
            return GoodsDetailsState(
                isVideoReviewsShowed = analyticalDataAllowed,
                initialGoodsId = goodsId,
                isLoading = true,
                fullScreenError = null,
                goods = Goods.EMPTY,
                isAuthorized = null,
                updatedSyncedGoods = null,
                isManyComments = false,
                comments = null,
                visibleProperties = null,
                descriptionExpandable = GoodsDetailsState.Expandable(false, false),
                compositionExpandable = GoodsDetailsState.Expandable(false, false),
                nutritionExpandable = GoodsDetailsState.Expandable(false, false),
                relatedGoodsState = relatedGoodsInitialState(),
                localGoods = initialLocalGoods,
                snackbarType = error?.let { GoodsDetailsState.SnackbarType.Error(it) },
                commentsBackup = emptyMap<Int, Comment>(),
                commentsCount = null,
                isPurchased = false,
                otherPropertiesExpandable = GoodsDetailsState.Expandable(false, false),
                stampsState = GoodsDetailsState.StampsState(emptyList(), 0, null),
                lifecycleState = LifecycleState.NOT_CREATED
            )
        }

        /**
         * Loading, with an empty list.
         */
        fun relatedGoodsInitialState() = GoodsDetailsState.RelatedGoodsState(isLoading = true, relatedGoodsWithAnimation = emptyList())

    }
}
