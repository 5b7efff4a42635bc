package ru.torletor.lentochka.view.compose.filters

import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue

/**
 * Events of [FiltersView]: the apply button closes the sheet.
 */
interface FiltersViewListeners {
    fun onCloseViewClickListener()
}

/**
 * Events of the title row of [FiltersView].
 */
interface FiltersViewTitleListeners {
    fun onCloseViewClickListener()
    fun onResetClickListener()
}

/**
 * Events of the property items of [FiltersView].
 */
interface FiltersViewItemListeners {
    fun onPropertyClickListener(goodsProperty: GoodsProperty)
    fun onPropertyValueClickListener(goodsPropertyValue: GoodsPropertyValue)
    fun onNewRangeListener(startOfRange: String, endOfRange: String, propertyId: String)
    fun onPositionToScrollListener(position: Int)
}
