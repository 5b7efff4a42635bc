package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** DTO class для передачи данных о товаре. */
data class GoodsItemDto(
    /** Id товара. */
    @SerializedName("Id") val id: String,
    /** Наименование товара. */
    @SerializedName("Name") val name: String,
    /** Id категории товара. */
    @SerializedName("GoodsCategoryId") val goodsCategoryId: String?,
    /** URL изображения маленького размера. */
    @SerializedName("ImageSmallUrl") val imageSmallUrl: String?,
    /** Список изображений. */
    @SerializedName("Images") val images: List<GoodsItemImage>?,
    /** Id избранной категории. */
    @SerializedName("FavoriteCategoryId") val favoriteCategoryId: Int?,
    /** Id категории. */
    @SerializedName("RootCategoryId") val rootCategoryId: Int?,
    /** Количество. */
    @SerializedName("Count") val count: Int,
    /** Количество добавленного. */
    @SerializedName("InCartCount") val inCartCount: Int?,
    /** Текст иконки. */
    @SerializedName("IconText") val iconText: String?,
    /** Упаковка. */
    @SerializedName("Package") val `package`: String?,
    /** Рейтинг. */
    @SerializedName("Rating") val rating: GoodsRatingDto?,
    /** Список свойств. */
    @SerializedName("PropertyList") val properties: List<PropertyDto>?,
    /** Цены. */
    @SerializedName("Prices") val prices: Prices,
    /** Максимальное кол-во товара. */
    @SerializedName("MaxSaleQuantity") val maxSaleQuantity: Int?,
    /** Вес нетто. */
    @SerializedName("NetWeight") val netWeight: BigDecimal?,
    /** Куплено. */
    @SerializedName("IsPurchased") val isPurchased: Boolean?,
    /** Куплено. */
    @SerializedName("Purchased") val purchased: String?,
    /** Весовой ли товар. */
    @SerializedName("IsWeight") val isWeight: Boolean?,
    /** Лимит на покупку. */
    @SerializedName("sale_limit") val saleLimit: SaleLimit?,
    /** URL изображения. */
    @SerializedName("ImageUrl") val imageUrl: String?,
    /** Список упаковок. */
    @SerializedName("GoodsUnitList") val goodsUnitList: List<GoodsUnitDto>?,
    /** Подписан на рассылку по почте. */
    @SerializedName("SubscribeEmail") val subscribeEmail: Boolean?,
    /** Подписан на рассылку по смс. */
    @SerializedName("SubscribeSMS") val subscribeSms: Boolean?,
    /** Бонусные баллы. */
    @SerializedName("Chips") val chips: Int,
    /** Бонусные баллы за шт. */
    @SerializedName("ChipsPerItem") val chipsPerItem: Int,
    /** Наименование категории товара. */
    @SerializedName("RootCategoryName") val categoryName: String?,
    /** Наименование подкатегории товара. */
    @SerializedName("DefaultCategoryName") val subcategoryName: String?,
    /** Цены со скидкой в чипсах. */
    @SerializedName("PromoChipsPrices") val promoChipsPrices: List<GoodsPromoChipsPriceDto>,
    /** Промо. */
    @SerializedName("IsPromo") val isPromo: Boolean?,
    /** Товар партнера. */
    @SerializedName("IsPartner") val isPartner: Boolean?
) {

    /** DTO для цены со скидкой в чипсах. */
    data class GoodsPromoChipsPriceDto(
        /** Цена */
        @SerializedName("Price") val price: Int,
        /** Цена в чипсах. */
        @SerializedName("Chips") val chips: Int,
        /** Скидка. */
        @SerializedName("Percent") val percent: Float
    )

    /** DTO для цен товара. */
    data class Prices(
        /** Стоимость. */
        @SerializedName("cost") val cost: String,
        /** Стоимость со скидками. */
        @SerializedName("costRegular") val costRegular: String?,
        /** Цена. */
        @SerializedName("price") val price: String,
        /** Цена с учетом скидок. */
        @SerializedName("priceRegular") val priceRegular: String?
    )

    /** DTO описывающее лимиты покупки. */
    data class SaleLimit(
        /** Максимальное количество для покупки. */
        @SerializedName("max_sale_quantity") val maxSaleQuantity: Int?,
        /** Минимальное количество для покупки. */
        @SerializedName("min_sale_quantity") val minSaleQuantity: Int?,
        /** Лимит. */
        @SerializedName("fold_quantity") val foldQuantity: Int?
    )

    /** DTO для свойств товара. */
    data class PropertyDto(
        /** Id. */
        @SerializedName("Id") val id: String,
        /** Заголовок. */
        @SerializedName("Title") val title: String,
        /** Значение. */
        @SerializedName("Value") val value: String
    )

    /** DTO для изображений товара. */
    data class GoodsItemImage(
        /** URL изображения. */
        @SerializedName("ResampleUrl") val resampleUrl: String
    )

    /** DTO для упаковки товара. */
    data class GoodsUnitDto(
        /** Тип упаковки. */
        @SerializedName("UnitType") val unitType: String?,
        /** Цена. */
        @SerializedName("Price") val price: BigDecimal?,
        /** Старая цена. */
        @SerializedName("OldPrice") val oldPrice: BigDecimal?,
        /** Наименование упаковки. */
        @SerializedName("UnitName") val unitName: String?,
        /** Тип. */
        @SerializedName("Type") val type: String?
    )
}
