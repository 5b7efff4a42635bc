/*
 * Maps a domain Goods into a GoodsParcelable in one pass, passing plain fields straight over and
 * rebuilding each nested value as its matching nested parcelable type. Optional nested objects and
 * lists stay null when the source is null, while prices and promoChipsPrices are always converted.
 * Two targets take differently named sources: saleLimit fills saleLimitParcelable, and
 * previewImageUrl fills relatedGoodsImageUrl.
 */
package com.torletor.platform.goods.api.parcelable

import com.torletor.platform.goods.entity.Goods

fun Goods.toParcelable(): GoodsParcelable {
    return GoodsParcelable(
        id = id,
        name = name,
        goodsCategoryId = goodsCategoryId,
        rootCategoryId = rootCategoryId,
        imageSmallUrl = imageSmallUrl,
        imageUrls = imageUrls,
        inFavorites = inFavorites,
        inDepoCount = inDepoCount,
        imageLabelText = imageLabelText,
        pack = pack,
        packlessName = packlessName,
        rating = rating?.let {
            // A null rating yields null rather than an empty RatingParcelable.
            GoodsParcelable.RatingParcelable(
                rate = it.rate,
                votes = it.votes
            )
        },
        vendorId = vendorId,
        nutritionValue = nutritionValue,
        composition = composition,
        description = description,
        prices = prices.let {
            // prices is read without a null check, so every result carries a PricesParcelable
            // built from its cost, costRegular, price and priceRegular.
            GoodsParcelable.PricesParcelable(
                cost = it.cost,
                costRegular = it.costRegular,
                price = it.price,
                priceRegular = it.priceRegular
            )
        },
        otherProperties = otherProperties?.map {
            // A null otherProperties stays null, an empty list maps to an empty list, and
            // otherwise there is one PropertyParcelable per property.
            GoodsParcelable.PropertyParcelable(
                id = it.id,
                title = it.title,
                value = it.value
            )
        },
        inCartCount = inCartCount,
        maxSaleQuantity = maxSaleQuantity,
        netWeight = netWeight,
        isWeight = isWeight,
        saleLimitParcelable = saleLimit?.let {
            GoodsParcelable.SaleLimitParcelable(
                maxSaleQuantity = it.maxSaleQuantity,
                minSaleQuantity = it.minSaleQuantity,
                foldQuantity = it.foldQuantity
            )
        },
        relatedGoodsImageUrl = previewImageUrl,
        goodsUnitList = goodsUnitList?.map {
            // Each unit keeps its unitType, price, oldPrice, unitName and type, and a null
            // goodsUnitList gives null.
            GoodsParcelable.GoodsUnitParcelable(
                unitType = it.unitType,
                price = it.price,
                oldPrice = it.oldPrice,
                unitName = it.unitName,
                type = it.type
            )
        },
        subscribeEmail = subscribeEmail,
        subscribeSms = subscribeSms,
        isPurchased = isPurchased,
        purchased = purchased,
        chips = chips,
        chipsPerItem = chipsPerItem,
        categoryName = categoryName,
        subcategoryName = subcategoryName,
        promoChipsPrices = promoChipsPrices.map {
            // This is mapped without a safe call, so an empty source gives an empty list and the
            // result is never null.
            GoodsParcelable.GoodsPromoChipsPriceParcelable(
                price = it.price,
                chips = it.chips,
                percent = it.percent
            )
        },
        isPromo = isPromo,
        isPartner = isPartner
    )
}
