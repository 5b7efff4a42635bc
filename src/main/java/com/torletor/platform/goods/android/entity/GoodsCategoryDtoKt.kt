/*
 * Copies parsed categories field for field into the domain GoodsCategory, and finds a category's
 * name by id in a list that may be null.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.GoodsCategory

internal fun GoodsCategoryDto.toDomain(): GoodsCategory = GoodsCategory(
    id = id,
    name = name,
    parentId = parentID,
    level = level,
    imageUrl = imageURL,
    newImageUrl = newImageURL,
    hasChildren = hasChildren,
    hasGoods = hasGoods,
    hasAlcohol = hasAlcohol,
    showAlcoholNotDelivered = showAlcoholNotDelivered,
    hasTobacco = hasTobacco
)

/**
 * On duplicate ids the first match wins; a null list or no match gives null.
 */
internal fun List<GoodsCategoryDto>?.selectedChipsName(idCategory: String?): String? {
    return this?.find {
        it.id == idCategory
    }?.name
}
