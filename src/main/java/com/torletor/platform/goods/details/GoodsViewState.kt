/*
 * Immutable Compose-facing data classes describe a goods details view as one top-level state with
 * nested states for each section: images, rating, stamps, text blocks, properties, related goods
 * and comments. Because they are data classes, a new state comes from copy with changed fields,
 * and equality compares every field.
 */
package com.torletor.platform.goods.details

import androidx.compose.ui.unit.Dp
import com.torletor.platform.goods.android.StampsTabItem
import com.torletor.platform.goods.comments.all.CommentViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.viewstates.CartState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * The nutrition, composition, other-properties, description and cart sections are nullable, so
 * readers must handle their absence. The other sections are always present, and bottomSpaceInDp is
 * a plain Int rather than a Dp.
 */
data class GoodsViewState(
    val name: String,
    val imagesViewState: ImagesViewState,
    val ratingViewState: RatingViewState,
    val stampsViewState: StampsViewState,
    val nutritionValueViewViewState: ExpandableTextState?,
    val compositionViewState: ExpandableTextState?,
    val otherPropertiesState: OtherPropertiesState?,
    val descriptionViewState: ExpandableTextState?,
    val bottomSpaceInDp: Int,
    val cartState: CartState?,
    val relatedGoodsViewsState: RelatedGoodsItemsViewState,
    val commentsViewState: GoodsCommentsViewState,
    val pack: String?,
    val packlessName: String,
    val boughtEarlier: Boolean,
    val isPartner: Boolean
) {
    /**
     * Both paddings use Compose Dp units, and the image label carries its own Dp bottom padding.
     */
    data class ImagesViewState(
        val imageUrls: List<String>,
        val goodsIsNotAvailable: Boolean,
        val showAsPager: Boolean,
        val pagerBottomPadding: Dp,
        val goodsImageAlpha: Float,
        val imageLabelViewState: ImageLabelViewState,
    ) {
        data class ImageLabelViewState(
            val isVisible: Boolean,
            val text: String,
            val bottomPadding: Dp
        )
    }

    data class RatingViewState(
        val rating: Float,
        val votesText: String,
        val showEmpty: Boolean,
        val vendorIdText: String?,
        val showCommentsLink: Boolean,
    )

    /**
     * No rule here ties selectedIndex to the size of stamps, so whatever builds this state must
     * keep the index within the list.
     */
    data class StampsViewState(
        val isVisible: Boolean,
        val stamps: List<StampsTabItem>,
        val selectedIndex: Int,
        val appliedStampsPerItem: Int
    )

    data class ExpandableTextState(
        val title: String,
        val description: String,
        val maxLines: Int,
        val expandable: Expandable,
        val showNutritionText: Boolean,
    )

    data class OtherPropertiesState(
        val list: List<Goods.Property>,
        val expandable: Expandable,
    )

    /**
     * ExpandableTextState and OtherPropertiesState share this pair of a visibility flag and its
     * label text.
     */
    data class Expandable(
        val isVisible: Boolean,
        val text: String
    )

    data class RelatedGoodsItemsViewState(
        val items: List<VerticalProductPreviewData>,
        val goToAllRelatedVisible: Boolean,
        val isLoading: Boolean,
        val isVisible: Boolean,
    )

    /**
     * Both button flags are stored apart from the comments list, so neither flag depends on how
     * many comments there are.
     */
    data class GoodsCommentsViewState(
        val comments: List<CommentViewState>,
        val isAllCommentsButtonVisible: Boolean,
        val isWriteCommentButtonVisible: Boolean,
    )
}
