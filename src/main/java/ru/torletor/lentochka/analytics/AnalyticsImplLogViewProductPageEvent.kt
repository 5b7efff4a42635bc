/*
 * Flattens a product item and its banner context into product-page view parameters in the given
 * map.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.GoodsItem

class AnalyticsImplLogViewProductPageEvent(
    val goodsItem: GoodsItem?,
    val source: String?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerPlace: String?,
    val sourcePosition: Int?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["category"] = goodsItem?.RootCategoryName
        params["subcategory"] = goodsItem?.DefaultCategoryName
        params["product_page_source"] = source
        params["item_name"] = goodsItem?.Name
        params["item_price"] = goodsItem?.Price
        // A missing item or rating falls back to 0 for the rating here and for the review count
        // below, while name, price, id and categories stay null.
        params["item_rating"] = goodsItem?.Rating?.Rate ?: 0
        params["item_id"] = goodsItem?.Id
        params["reviews_amount"] = goodsItem?.Rating?.Votes ?: 0
        params["banner_id"] = bannerId
        params["banner_name"] = bannerName
        params["banner_place"] = bannerPlace
        params["source_position"] = sourcePosition
        // The "has_stamps" key is added, as true, only when the loyalty-chips feature flag is on
        // and the item has at least one promo chip price; it is never set to false.
        if (FeatureProvider.useLoyaltyChips.value) {
            goodsItem?.promoChipsPrices?.also { chips ->
                if (chips.isNotEmpty()) params["has_stamps"] = true
            }
        }
    }
}
