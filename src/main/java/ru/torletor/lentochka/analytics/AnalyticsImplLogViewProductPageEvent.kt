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
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["category"] = goodsItem?.RootCategoryName
        p1["subcategory"] = goodsItem?.DefaultCategoryName
        p1["product_page_source"] = source
        p1["item_name"] = goodsItem?.Name
        p1["item_price"] = goodsItem?.Price
        // Rating and review count fall back to 0 when the item or its rating is missing, while
        // name, price and id stay null.
        p1["item_rating"] = goodsItem?.Rating?.Rate ?: 0
        p1["item_id"] = goodsItem?.Id
        p1["reviews_amount"] = goodsItem?.Rating?.Votes ?: 0
        p1["banner_id"] = bannerId
        p1["banner_name"] = bannerName
        p1["banner_place"] = bannerPlace
        p1["source_position"] = sourcePosition
        // has_stamps is added only when the flag is on and chips exist; it is never written as
        // false.
        if (FeatureProvider.useLoyaltyChips.value) {
            goodsItem?.promoChipsPrices?.also { chips ->
                if (chips.isNotEmpty()) p1["has_stamps"] = true
            }
        }
    }
}
