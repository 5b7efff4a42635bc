package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

/**
 * A null favoriteCategoryId and a zero one both give inFavorites false. A null images list gives
 * an empty list, but a null properties or goodsUnitList stays null. Example price: 12990 divided
 * by 100 gives exactly 129.9, and dividing by 100 always terminates, so the unscaled divide cannot
 * throw.
 */
fun GoodsItemDto.toDomain(): Goods =
    Goods(
        id = id,
        name = name,
        goodsCategoryId = goodsCategoryId,
        rootCategoryId = rootCategoryId,
        imageSmallUrl = imageSmallUrl,
        imageUrls = images?.map { it.resampleUrl.getUrlBySize(size = ImageSize.SIZE_BIG) } ?: listOf(),
        inFavorites = favoriteCategoryId?.let { it != 0 } ?: false,
        inDepoCount = count,
        inCartCount = inCartCount,
        imageLabelText = iconText,
        pack = `package`,
        packlessName = `package`?.let {
            // Strips the package text from the name when the name contains it. Only the first
            // match goes, and surrounding spaces stay: "Milk 1 l" with package "1 l" gives "Milk
            // ". Otherwise ", " is appended to the name.
            if (name.contains(it)) {
                name.replaceFirst(it, "")
            } else {
                "$name, "
            }
        } ?: name,
        rating = rating?.toDomain(),
        vendorId = properties?.find { it.id == "837" }?.value,
        nutritionValue = properties?.find { it.id == "2413" }?.value,
        composition = properties?.find { it.id == "2337" }?.value,
        description = properties?.find { it.id == "2305" }?.value,
        prices = Goods.Prices(
            cost = BigDecimal(prices.cost).divide(HUNDRED),
            costRegular = BigDecimal(prices.costRegular).divide(HUNDRED),
            price = BigDecimal(prices.price).divide(HUNDRED),
            priceRegular = BigDecimal(prices.priceRegular).divide(HUNDRED),
        ),
        otherProperties = properties?.filterNot { it.id in filteredIds }?.map { it.toDomain() },
        maxSaleQuantity = maxSaleQuantity,
        netWeight = netWeight,
        isWeight = isWeight,
        saleLimit = saleLimit?.toDomain(),
        previewImageUrl = imageUrl?.getUrlBySize(ImageSize.SIZE_MEDIUM),
        goodsUnitList = goodsUnitList?.map {
            // Each unit is copied field by field, with no price scaling, unlike the main prices.
            Goods.GoodsUnit(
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
        chips = chips,
        chipsPerItem = chipsPerItem,
        categoryName = categoryName,
        subcategoryName = subcategoryName,
        promoChipsPrices = promoChipsPrices.map { it.toDomain() },
        isPromo = isPromo,
        purchased = purchased,
        isPartner = isPartner,
    )

fun GoodsItemDto.PropertyDto.toDomain(): Goods.Property =
    Goods.Property(
        id = id,
        title = title,
        value = value,
    )

fun GoodsItemDto.SaleLimit.toDomain(): Goods.SaleLimit =
    Goods.SaleLimit(
        maxSaleQuantity = maxSaleQuantity,
        minSaleQuantity = minSaleQuantity,
        foldQuantity = foldQuantity
    )

/**
 * Divides by 100 in the same way as the item prices, so 4990 becomes 49.9.
 */
fun GoodsItemDto.GoodsPromoChipsPriceDto.toDomain(): Goods.GoodsPromoChipsPrice =
    Goods.GoodsPromoChipsPrice(
        price = BigDecimal(price).divide(HUNDRED),
        chips = chips,
        percent = percent
    )

@JvmField
val HUNDRED = BigDecimal(100)

/**
 * Must list exactly the property ids read into dedicated fields above; otherwise a value shows up
 * twice or is lost.
 */
@JvmField
val filteredIds = setOf(
    "837",
    "2413",
    "2337",
    "2305"
)
