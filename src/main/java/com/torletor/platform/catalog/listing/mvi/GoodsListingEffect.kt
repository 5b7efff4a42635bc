/*
 * Defines the closed set of effect values for a goods listing screen, grouped into nested sealed
 * classes so that a `when` over GoodsListingEffect or over any one group can be exhaustive without
 * an else branch. Cases with no payload are objects, so each is a single shared instance compared
 * by identity. Cases that carry data are data classes (except one), compared by their fields. The
 * types hold no behaviour or state of their own.
 */
package com.torletor.platform.catalog.listing.mvi

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.data.dto.filters.GoodsPropertyDto
import com.torletor.platform.listing.android.data.dto.filters.GoodsPropertyValueDto
import com.torletor.platform.view.state.LifecycleState

sealed class GoodsListingEffect {

    object ScreenOpened : GoodsListingEffect()

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsListingEffect()

    object SnackbarShown : GoodsListingEffect()

    object OnErrorButtonClicked : GoodsListingEffect()

    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsListingEffect()

    object RestartRequestEnded : GoodsListingEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsListingEffect()

    // region Navigation

    sealed class Navigation : GoodsListingEffect() {

        object ToFilters : Navigation()

        object ToSort : Navigation()

        data class ToGoodsDetails(val goodsId: String) : Navigation()

        object ToSearch : Navigation()
    }

    // endregion

    // region Cart

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation,
    ) : GoodsListingEffect()

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : GoodsListingEffect()

    data class CartItemNotify(val notifyEffect: GoodsItemNotifyEffect) : GoodsListingEffect()

    // endregion

    // region CartWithStamps

    sealed class Stamps : GoodsListingEffect() {
        /**
         * This is a separate type from the top-level StartGoodsOperation even though the fields
         * match, so StartGoodsOperation("a", op) never equals
         * StartGoodsOperationWithStampsCheck("a", op), and a `when` branch on one never catches
         * the other.
         */
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation,
        ) : Stamps()

        object StartGoodsOperationStampsError : Stamps()

        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()

        /**
         * SelectStamps and StampsSelected both carry only an Int index; being distinct types is
         * the only thing that tells them apart in a match.
         */
        data class SelectStamps(val index: Int) : Stamps()

        data class StampsSelected(val index: Int) : Stamps()
    }

    // endregion

    // region Favorites

    sealed class Favorites : GoodsListingEffect() {

        data class OnClick(val goodsId: String) : Favorites()

        /**
         * A plain class, unlike its siblings, so two instances with the same goodsId and
         * inFavorites are unequal, and there is no generated copy or field-based toString.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()

        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
    }

    // endregion

    // region Chips

    sealed class Chips : GoodsListingEffect() {

        object Request : Chips()

        data class Loaded(val chips: List<GoodsCategoryDto>) : Chips()

        /**
         * Select carries both id and name, while Selected below carries only the id.
         */
        data class Select(val chipsId: String, val chipsName: String) : Chips()

        data class Selected(val chipsId: String) : Chips()

        object RequestError : Chips()

        data class CategoryNameLoaded(val categoryName: String) : Chips()
    }

    // endregion

    // region Bottom sheet

    sealed class BottomSheet : GoodsListingEffect() {
        data class State(val isShow: Boolean) : BottomSheet()
    }

    // endregion

    sealed class Items : GoodsListingEffect() {

        data class ApplySorting(val sortType: SortType) : Items()

        data class InitSortingLoaded(val sortType: SortType) : Items()

        /**
         * The list is nullable, and null compares unequal to an empty list, so ApplyFilters(null)
         * and ApplyFilters(emptyList()) are different values.
         */
        data class ApplyFilters(val filters: List<GoodsPropertyValue>?) : Items()

        /**
         * Data class equality compares the index lists element by element, so
         * GoodsRowVisible(listOf(1, 2)) equals another GoodsRowVisible(listOf(1, 2)).
         */
        data class GoodsRowVisible(val indexes: List<Int>) :
            Items()

        // region First Page

        sealed class FirstPage : Items() {

            object Request : FirstPage()

            object Requested : FirstPage()

            /**
             * totalCount is a separate field from goods, so it need not equal goods.size; both
             * filter lists may be null.
             */
            data class Loaded(
                val goods: List<GoodsItemDto>,
                val totalCount: Int,
                val filters: List<GoodsPropertyDto>?,
                val filtersValues: List<GoodsPropertyValueDto>?,
            ) : FirstPage()

            /**
             * Throwable does not override equals, so two RequestError values are equal only when
             * they wrap the same exception instance.
             */
            data class RequestError(val error: Throwable) : FirstPage()
        }

        // endregion

        // region Next Page

        sealed class NextPage : Items() {

            object ScrolledToBottom : NextPage()

            object Request : NextPage()

            data class Loaded(val goods: List<GoodsItemDto>) : NextPage()

            data class RequestError(val error: Throwable) : NextPage()

            object OnRetryClicked : NextPage()
        }

        // endregion

        object ItemsScrolledToTop : Items()
    }

    /**
     * Declared at the top level rather than under Items, unlike ApplyFilters, so a `when` that
     * handles only Items will not match it.
     */
    object ClearFilters : GoodsListingEffect()
}
