/*
 * Turns a ScanHistoryState into the ScanHistoryViewState the screen draws, rebuilding all three
 * parts on each invoke: the listing, the snackbar and the stamps bottom sheet. The listing and the
 * bottom sheet both read goods from getUpdatedGoodsWithAnimation, so the sheet's title and stamps
 * come from the same list the listing shows. Text comes from the injected Context and the error
 * formatter.
 */
package com.torletor.platform.catalog.scanHistory

import android.content.Context
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.SnackbarViewState
import com.torletor.uikit.components.Snackbars
import java.math.BigDecimal

/**
 * Implements Function1, so the view model can take it as a plain (ScanHistoryState) ->
 * ScanHistoryViewState function.
 */
internal class ScanHistoryStateToViewStateMapper(
    private val listingViewStateMapper: ListingViewStateMapper,
    private val stampsTabsCreator: StampsTabsCreator,
    private val context: Context,
    private val errorTextFormatter: ListingErrorTextFormatter,
) : Function1<ScanHistoryState, ScanHistoryViewState> {

    /**
     * A snackbar view state is built for every snackbar type, including null, so this mapper never
     * leaves that field empty; null gets the formatter's text for a null throwable with an error
     * icon.
     */
    override fun invoke(state: ScanHistoryState) = ScanHistoryViewState(
        listingViewState = getListingViewState(state),
        snackbarViewState = when (val snackbarType = state.snackbarType) {
            ScanHistoryState.SnackbarType.Chips.NotEnough -> {
                SnackbarViewState(
                    text = context.getString(R.string.lp_core_goods_android_not_enough_stamps),
                    icon = Snackbars.BodyStart.Icon.Error,
                )
            }

            is ScanHistoryState.SnackbarType.Error -> {
                SnackbarViewState(
                    text = errorTextFormatter.getSnackbarErrorText(snackbarType.throwable),
                    icon = Snackbars.BodyStart.Icon.Error,
                )
            }

            // Only the two Notify cases use the success icon; NotEnough, Error and null all use
            // the error icon.
            ScanHistoryState.SnackbarType.Notify.Subscribe -> {
                SnackbarViewState(
                    text = context.getString(R.string.lp_core_cart_android_successfully_subscribed),
                    icon = Snackbars.BodyStart.Icon.Success,
                )
            }

            ScanHistoryState.SnackbarType.Notify.Unsubscribe -> {
                SnackbarViewState(
                    text = context.getString(R.string.lp_core_cart_android_successfully_unsubscribed),
                    icon = Snackbars.BodyStart.Icon.Success,
                )
            }

            null -> {
                SnackbarViewState(
                    text = errorTextFormatter.getSnackbarErrorText(null),
                    icon = Snackbars.BodyStart.Icon.Error,
                )
            }
        },
        stampsBottomSheetViewState = mapStampsViewState(state),
    )

    fun mapStampsViewState(
        state: ScanHistoryState,
    ): ScanHistoryViewState.StampsBottomSheetViewState {
        val selected = state.stampsState.stampsBottomSheetState
        // Finds the goods whose id equals the selected id; a null list or no match leaves goods
        // null, which gives an empty title and an empty stamps list below.
        val goods = state.goodsItemsState.getUpdatedGoodsWithAnimation()
            ?.find { it.goods.id == selected.selectedGoodsId }
            ?.goods

        return ScanHistoryViewState.StampsBottomSheetViewState(
            isShow = state.isShowBottomSheet,
            goodsId = selected.selectedGoodsId.orEmpty(),
            titleText = goods?.name.orEmpty(),
            stamps = goods?.let {
                // Stamp tabs are priced against the regular cost, falling back to BigDecimal.ZERO
                // when costRegular is null.
                stampsTabsCreator.createStamps(
                    sortedStamps = state.stampsState.stampsBottomSheetState.sortedStamps,
                    priceWithoutStamps = it.prices.costRegular ?: BigDecimal.ZERO
                )
            }.orEmpty(),
            selectedIndex = selected.selectedTabIndex
        )
    }

    /**
     * Cases are checked in order: a common error wins even while loading, an empty list shows the
     * placeholder only once loading has stopped, and an empty list during loading falls through to
     * the goods view with isLoading set.
     */
    fun getListingViewState(state: ScanHistoryState): ListingViewState {
        return if (state.commonError != null) {
            listingViewStateMapper.getErrorViewState(
                isLoading = state.goodsItemsState.isLoading,
                throwable = state.commonError,
            )
        } else if (isGoodsItemsEmpty(state) && !state.goodsItemsState.isLoading) {
            // если не идет поиск, а список пустой, то пустой плейсхолдер
            listingViewStateMapper.getPlaceholderViewState(emptyList())
        } else {
            // This screen has no paging, no chips and no floating buttons, so those
            // inputs are fixed.
            listingViewStateMapper.getGoodsViewState(
                goodsWithAnimation = state.goodsItemsState.getUpdatedGoodsWithAnimation(),
                localGoods = state.goodsItemsState.localGoods,
                isRefreshing = state.goodsItemsState.needScrollItemsToTop,
                isChipsVisible = false,
                isLoading = state.goodsItemsState.isLoading,
                isBottomFloatingButtonsVisible = false,
                loadingItemType = null,
                favoritesButtonVisibilityMode = state.stampsState.availableStamps,
            )
        }
    }

    /**
     * True when the updated goods list is null as well as when it is empty.
     */
    fun isGoodsItemsEmpty(state: ScanHistoryState): Boolean {
        return state.goodsItemsState.getUpdatedGoodsWithAnimation().isNullOrEmpty()
    }
}
