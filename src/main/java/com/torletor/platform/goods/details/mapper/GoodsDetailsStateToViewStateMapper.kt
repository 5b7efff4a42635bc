/*
 * Maps the goods details screen state to its view state as a function object. invoke merges the
 * loading flags and builds the full-screen error, app bar and snackbar, then hands the goods body
 * to mapGoodsViewState. That method calls private helpers for images, rating, expandable texts,
 * cart, related goods and comments, and uses the injected stamps, prices, cart and preview
 * mappers. It keeps no mutable state between calls, and all strings come from the context's
 * resources.
 */
package com.torletor.platform.goods.details.mapper

import android.content.Context
import androidx.compose.ui.unit.Dp
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsErrorTextFormatter
import com.torletor.platform.goods.R
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.content.mapComments
import com.torletor.platform.goods.details.AppBarViewState
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.details.GoodsDetailsState.SnackbarType
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.SnackbarViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.mappers.CartStateMapper
import com.torletor.platform.goods.viewstates.CartState
import com.torletor.platform.goods.viewstates.GoodsErrorViewState
import com.torletor.uikit.components.Snackbars

/**
 * Маппер [GoodsDetailsState] в [GoodsDetailsViewState].
 *
 * @property context контекст Android приложения для получения строк из ресурсов.
 * @property errorTextFormatter форматер текстов ошибок.
 * @property cartStateMapper маппер состояния корзины.
 * @property pricesStateMapper маппер цен.
 * @property goodsDetailsStateToStampsViewStateMapper маппер состояния выбора марок.
 * @property goodsToVerticalProductPreviewMapper маппер товаров.
 */
internal class GoodsDetailsStateToViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: GoodsErrorTextFormatter,
    private val cartStateMapper: CartStateMapper,
    private val pricesStateMapper: PricesStateMapper,
    private val goodsDetailsStateToStampsViewStateMapper: GoodsDetailsStateToStampsViewStateMapper,
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper
) : (GoodsDetailsState) -> GoodsDetailsViewState {
    /**
     * Each call builds a new view state from the given state alone, so it can be run again on
     * every state change.
     */
    override operator fun invoke(state: GoodsDetailsState): GoodsDetailsViewState {
        // Related-goods loading counts as page loading. Example: state.isLoading false with
        // relatedGoodsState.isLoading true gives isLoading true, so showsPage and
        // isFavoriteVisible are both false.
        val isLoading = state.isLoading || state.relatedGoodsState.isLoading
        return GoodsDetailsViewState(
            isVideoReviewsShowed = state.isVideoReviewsShowed,
            goodsId = state.goodsId,
            goodsViewState = mapGoodsViewState(state),
            isLoading = isLoading,
            errorViewState = state.fullScreenError?.let {
                // This is built only when a full-screen error exists. Its isLoading uses
                // state.isLoading alone, without the related-goods flag.
                GoodsErrorViewState(
                    errorSubtitle = errorTextFormatter.getFullscreenErrorSubtitle(it),
                    errorTitle = errorTextFormatter.getFullscreenErrorTitle(it),
                    isLoading = state.isLoading
                )
            },
            showsPage = isLoading.not() && state.fullScreenError == null,
            appBarViewState = AppBarViewState(
                title = state.updatedGoods.name,
                inFavorites = state.updatedGoods.inFavorites,
                isFavoriteVisible = !isLoading && state.updatedGoods != Goods.EMPTY
            ),
            snackbarViewState = with(state.snackbarType) {
                // The when is an expression with no else branch, so it must cover every
                // SnackbarType case plus null, and a new case needs its own branch here.
                when (this) {
                    is SnackbarType.Error ->
                        SnackbarViewState(
                            text = errorTextFormatter.getSnackbarErrorText(throwable),
                            icon = Snackbars.BodyStart.Icon.Error
                        )
                    // Subscribe and Unsubscribe differ only in the string resource, and both use
                    // the success icon.
                    SnackbarType.Notify.Subscribe ->
                        SnackbarViewState(
                            text = context.getString(R.string.lp_core_cart_android_successfully_subscribed),
                            icon = Snackbars.BodyStart.Icon.Success
                        )
                    SnackbarType.Notify.Unsubscribe ->
                        SnackbarViewState(
                            text = context.getString(R.string.lp_core_cart_android_successfully_unsubscribed),
                            icon = Snackbars.BodyStart.Icon.Success
                        )
                    SnackbarType.CommentAdded ->
                        SnackbarViewState(
                            text = context.getString(R.string.lp_goods_thanks_for_review),
                            icon = Snackbars.BodyStart.Icon.Info
                        )
                    // Both stamp conflicts, too few stamps and a count change while the item is in
                    // the cart, use the error icon.
                    SnackbarType.Stamps.NotEnough ->
                        SnackbarViewState(
                            text = context.getString(R.string.lp_goods_not_enough_stamps),
                            icon = Snackbars.BodyStart.Icon.Error
                        )
                    SnackbarType.Stamps.DeleteBeforeAdd ->
                        SnackbarViewState(
                            text = context.getString(R.string.lp_goods_remove_item_from_cart_to_select_different_stamps_count),
                            icon = Snackbars.BodyStart.Icon.Error
                        )
                    // A snackbar state is built on every pass, even without a snackbar type. A
                    // null type gets the formatter's empty text, so no snackbar shows.
                    null ->
                        SnackbarViewState(
                            text = errorTextFormatter.getSnackbarErrorText(null),
                            icon = Snackbars.BodyStart.Icon.Error
                        )
                }
            }
        )
    }

    /**
     * Трансформировать [GoodsDetailsState] в [GoodsViewState].
     */
    private fun mapGoodsViewState(state: GoodsDetailsState): GoodsViewState {
        val goods: Goods = state.updatedGoods
        val localGoods: LocalGoods? = state.currentLocalGoods
        // With no cart entry, stamps and cartCount are both null.
        val stamps = localGoods?.goodsStamps
        val cartCount = localGoods?.goodsCount
        // A null index means no stamp tab is chosen, so selectedStamps stays null and the price is
        // mapped without a stamp count.
        val stampsIndex = state.stampsState.selectedIndex
        // Пока товара нет в корзине, берётся выбранное количество марок, иначе — количество из корзины
        val selectedStamps = stampsIndex?.let {
            // With no cart entry at all, cartCount is null and the selected stamps are used too.
            // While the count is 0 or absent, the selected index must be valid for
            // stampsState.stamps, or the lookup throws.
            if ((cartCount?.count ?: 0) == 0) {
                // Example: index 1, where stampsState.stamps[1].chips is 5, gives selectedStamps 5
                // while the cart count is 0.
                state.stampsState.stamps[stampsIndex].chips
            } else {
                // Once the item is in the cart, the cart's stampsPerItem is used even when a tab
                // is selected. It is null if the cart entry has no goodsStamps.
                stamps?.stampsPerItem
            }
        }
        // The price view state is computed once here and passed on to mapToCartState.
        val priceViewState = pricesStateMapper.mapPriceViewState(goods, cartCount, selectedStamps)
        // The nutrition, composition, description and other-properties sections are null when
        // their source is blank or empty, and only nutrition is marked as a table.
        return GoodsViewState(
            name = goods.name,
            imagesViewState = mapImagesViewState(goods),
            ratingViewState = mapRatingViewState(
                goods = goods,
                votesCount = state.commentsCount ?: 0
            ),
            stampsViewState = goodsDetailsStateToStampsViewStateMapper.map(state),
            nutritionValueViewViewState = mapExpandableTextState(
                title = context.getString(R.string.lp_goods_nutrition_value),
                text = state.updatedGoods.nutritionValue,
                expandable = state.nutritionExpandable,
                isItTable = true
            ),
            compositionViewState = mapExpandableTextState(
                title = context.getString(R.string.lp_goods_composition),
                text = state.updatedGoods.composition,
                expandable = state.compositionExpandable
            ),
            otherPropertiesState = mapOtherPropertiesState(
                properties = state.visibleProperties,
                expandable = state.otherPropertiesExpandable
            ),
            descriptionViewState = mapExpandableTextState(
                title = context.getString(R.string.lp_goods_description),
                text = state.updatedGoods.description,
                expandable = state.descriptionExpandable
            ),
            bottomSpaceInDp = 100,
            cartState = mapToCartState(
                state = state,
                goods = goods,
                priceViewState = priceViewState
            ),
            relatedGoodsViewsState = mapRelatedGoodsState(state),
            commentsViewState = mapCommentsViewState(state),
            pack = goods.pack,
            packlessName = goods.packlessName,
            isPartner = goods.isPartner == true,
            boughtEarlier = goods.isBoughtEarlier
        )
    }

    /**
     * Трансформировать [GoodsDetailsState] в [CartState].
     */
    private fun mapToCartState(
        state: GoodsDetailsState,
        goods: Goods,
        priceViewState: GoodsPricesViewState
    ): CartState? {
        // Without a cart entry the cart state is null, and the price view state computed earlier
        // is not used.
        return state.currentLocalGoods?.let { localGoods ->
            cartStateMapper.mapToCartState(
                goods = goods,
                localGoods = localGoods,
                pricesViewState = priceViewState
            )
        }
    }

    /**
     * Трансформировать [Goods] в [GoodsViewState.ImagesViewState.ImageLabelViewState].
     */
    private fun mapImageLabelState(goods: Goods): GoodsViewState.ImagesViewState.ImageLabelViewState {
        // The label shows only for non-empty text. Example: three images with inDepoCount 5 give
        // 34 dp of bottom padding. Three images with inDepoCount 0, or a single image, give 24 dp.
        return GoodsViewState.ImagesViewState.ImageLabelViewState(
            isVisible = !goods.imageLabelText.isNullOrEmpty(),
            text = goods.imageLabelText.orEmpty(),
            bottomPadding = Dp(if (goods.imageUrls.size > 1 && goods.inDepoCount != 0) 34f else 24f)
        )
    }

    /**
     * Трансформировать [Goods] в [GoodsViewState.ImagesViewState].
     */
    private fun mapImagesViewState(goods: Goods): GoodsViewState.ImagesViewState {
        // More than one image turns on the pager and cuts the bottom padding from 40 dp to 16 dp.
        val isManyPhoto = goods.imageUrls.size > 1
        // Only a stock count of exactly 0 counts as out of stock here.
        val isOutOfStock = goods.inDepoCount == 0
        return GoodsViewState.ImagesViewState(
            imageUrls = goods.imageUrls,
            goodsIsNotAvailable = isOutOfStock,
            showAsPager = isManyPhoto,
            pagerBottomPadding = Dp(if (isManyPhoto) 16f else 40f),
            goodsImageAlpha = if (isOutOfStock) {
                // Out-of-stock goods get an image alpha of 0.08, which nearly hides the picture.
                0.08f
            } else {
                1.0f
            },
            imageLabelViewState = mapImageLabelState(goods)
        )
    }

    /**
     * Трансформировать [List]<[Goods.Property]>, [GoodsDetailsState.Expandable] в
     * [GoodsViewState.OtherPropertiesState].
     */
    private fun mapOtherPropertiesState(
        properties: List<Goods.Property>?,
        expandable: GoodsDetailsState.Expandable
    ): GoodsViewState.OtherPropertiesState? {
        // A null or empty list yields null, so the properties section is not built.
        return properties?.takeIf { it.isNotEmpty() }?.let {
            GoodsViewState.OtherPropertiesState(
                list = it,
                expandable = mapExpandable(expandable)
            )
        }
    }

    /**
     * Трансформировать [String] (заголовк),[String] (текст), [GoodsDetailsState.Expandable] в
     * [GoodsViewState.ExpandableTextState].
     */
    private fun mapExpandableTextState(
        title: String,
        text: String?,
        expandable: GoodsDetailsState.Expandable,
        isItTable: Boolean = false
    ): GoodsViewState.ExpandableTextState? {
        // Null, empty or whitespace-only text yields null, so the section is skipped.
        return text?.takeIf { it.isNotBlank() }?.let {
            // Collapsed text is capped at 4 lines. Expanded text uses Int.MAX_VALUE, so it is not
            // limited.
            GoodsViewState.ExpandableTextState(
                title = title,
                description = it,
                maxLines = if (!expandable.isExpanded) 4 else Int.MAX_VALUE,
                expandable = mapExpandable(expandable),
                showNutritionText = isItTable
            )
        }
    }

    /**
     * Трансформировать [GoodsDetailsState.Expandable] в [GoodsViewState.Expandable].
     */
    private fun mapExpandable(expandable: GoodsDetailsState.Expandable): GoodsViewState.Expandable {
        // The toggle shows while the text overflows or while it is expanded, so the collapse link
        // stays after expansion removes the overflow.
        return GoodsViewState.Expandable(
            isVisible = expandable.hasVisualOverflow || expandable.isExpanded,
            text = context.getString(
                if (expandable.isExpanded) {
                    // The toggle label follows the expanded flag: collapse text when expanded, and
                    // show-whole text otherwise.
                    R.string.lp_goods_collapse
                } else {
                    R.string.lp_goods_show_whole
                }
            )
        )
    }

    /**
     * Трансформировать [Goods], [Int] (количество голосов) в [GoodsViewState.RatingViewState].
     */
    private fun mapRatingViewState(
        goods: Goods,
        votesCount: Int
    ): GoodsViewState.RatingViewState {
        val rating = goods.rating
        val vendorId = goods.vendorId
        // The vendor label is null when the goods have no vendor id, and it is shown in both
        // rating branches.
        val vendorIdLabel = vendorId?.let { context.getString(R.string.lp_goods_vendor_id_prefix, vendorId) }
        // A missing rating or a rate below 1.0 gives the empty rating. Example: a rate of 0.5 with
        // 10 votes still shows the empty text and hides the comments link.
        return if (rating == null || rating.rate < 1.0f) {
            GoodsViewState.RatingViewState(
                rating = 0.0f,
                votesText = context.getString(R.string.lp_goods_empty_rating),
                showEmpty = true,
                vendorIdText = vendorIdLabel,
                showCommentsLink = false
            )
        } else {
            // With zero votes the text is empty, so no count is shown.
            val votesText = if (votesCount > 0) {
                // votesCount is passed twice: once to choose the plural form and once as the
                // format argument.
                context.resources.getQuantityString(R.plurals.lp_goods_votes, votesCount, votesCount)
            } else {
                ""
            }
            GoodsViewState.RatingViewState(
                rating = rating.rate,
                votesText = votesText,
                showEmpty = false,
                vendorIdText = vendorIdLabel,
                showCommentsLink = votesCount > 0
            )
        }
    }

    /**
     * Трансформировать [GoodsDetailsState] в [GoodsViewState.RelatedGoodsItemsViewState].
     */
    private fun mapRelatedGoodsState(state: GoodsDetailsState): GoodsViewState.RelatedGoodsItemsViewState {
        // While related goods load, the block is visible with no items and in its loading state.
        return when {
            state.relatedGoodsState.isLoading -> GoodsViewState.RelatedGoodsItemsViewState(
                items = emptyList(),
                goToAllRelatedVisible = false,
                isLoading = true,
                isVisible = true
            )
            else -> mapLoadedRelatedGoodsState(state)
        }
    }

    /**
     * Трансформировать [GoodsDetailsState] в [GoodsViewState.RelatedGoodsItemsViewState].
     * if loaded.
     */
    private fun mapLoadedRelatedGoodsState(state: GoodsDetailsState): GoodsViewState.RelatedGoodsItemsViewState {
        return GoodsViewState.RelatedGoodsItemsViewState(
            items = state.updatedRelatedGoodsWithAnimation.map {
                // getValue throws if state.localGoods has no entry for a related goods id, so
                // every related item must have a local goods entry.
                goodsToVerticalProductPreviewMapper.map(
                    it.goods,
                    it.favoritesAnimationRequired,
                    state.localGoods.getValue(it.goods.id),
                    state.stampsState.availableStamps,
                    true
                )
            },
            goToAllRelatedVisible = with(state.goods.goodsCategoryId) {
                // The category comes from state.goods, not updatedGoods. Example: a non-empty
                // category with 4 related items shows the link, while 3 items or an empty category
                // hide it.
                takeIf { !isNullOrEmpty() && state.updatedRelatedGoodsWithAnimation.size > 3 } != null
            },
            isLoading = false,
            isVisible = state.updatedRelatedGoodsWithAnimation.isNotEmpty()
        )
    }

    /**
     * Трансформировать [GoodsDetailsState] в [GoodsViewState.GoodsCommentsViewState].
     */
    private fun mapCommentsViewState(state: GoodsDetailsState): GoodsViewState.GoodsCommentsViewState {
        // Null comments are treated as an empty list before mapComments combines them with
        // commentsBackup. The button flags are copied straight from the state.
        return GoodsViewState.GoodsCommentsViewState(
            mapComments(state.comments.orEmpty(), state.commentsBackup),
            isAllCommentsButtonVisible = state.isManyComments,
            isWriteCommentButtonVisible = state.isPurchased
        )
    }
}
