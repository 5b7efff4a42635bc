/*
 * Builds the argument bundle for a product details screen, flattening the product's own data and
 * optional category, subcategory and banner analytics into plain nullable fields. The companion
 * create reads a Goods and copies its id, name, price, rating and stamp flag, then copies each
 * analytics value through a safe call. Because of those safe calls, an absent analytics object
 * leaves just its own fields null and never fails the build.
 */
package com.torletor.platform.goods

import com.torletor.platform.cart.analytics.BannerPlace
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

data class GoodsDetailsArguments(
    val goodsId: String,
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val itemName: String?,
    val itemPrice: BigDecimal?,
    val itemRating: Float?,
    val reviewsAmount: Int?,
    val productPageSource: ProductPageSource,
    val sourcePosition: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val allPreviousLocalGoods: Map<String, LocalGoods>,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?,
    val hasStamps: Boolean,
    val initialSnackbarThrowable: Throwable?
) {

    /**
     * Groups the four banner values that create spreads into bannerId, bannerName, bannerNumber
     * and bannerPlace; each may be null on its own.
     */
    data class BannerAnalytics(
        val id: String?,
        val name: String?,
        val number: Int?,
        val place: BannerPlace?
    )

    class RecipeAnalytics

    companion object {
        /**
         * Category and subcategory analytics each supply a name and an id, so passing null for
         * either leaves both of its fields null; the snackbar throwable defaults to null when
         * omitted.
         */
        fun create(
            goods: Goods,
            categoryAnalytics: CategoryAnalytics?,
            subcategoryAnalytics: CategoryAnalytics?,
            productPageSource: ProductPageSource,
            sourcePosition: Int?,
            allPreviousLocalGoods: Map<String, LocalGoods>,
            bannerAnalytics: BannerAnalytics?,
            recipeAnalytics: RecipeAnalytics?,
            setId: String?,
            initialSnackbarThrowable: Throwable? = null
        ): GoodsDetailsArguments {

            // The rating is read once so rate and votes come from the same object; a null rating
            // leaves both itemRating and reviewsAmount null.
            val rating = goods.rating

            // hasStamps is true only when the goods has at least one promo chip price, so an empty
            // promoChipsPrices gives false.
            return GoodsDetailsArguments(
                goodsId = goods.id,
                category = categoryAnalytics?.name,
                categoryId = categoryAnalytics?.id,
                subcategory = subcategoryAnalytics?.name,
                subcategoryId = subcategoryAnalytics?.id,
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemRating = rating?.rate,
                reviewsAmount = rating?.votes,
                productPageSource = productPageSource,
                sourcePosition = sourcePosition,
                bannerId = bannerAnalytics?.id,
                bannerName = bannerAnalytics?.name,
                bannerNumber = bannerAnalytics?.number,
                bannerPlace = bannerAnalytics?.place,
                allPreviousLocalGoods = allPreviousLocalGoods,
                recipeId = null,
                recipeName = null,
                setId = setId,
                hasStamps = goods.promoChipsPrices.isNotEmpty(),
                initialSnackbarThrowable = initialSnackbarThrowable
            )
        }
    }
}
