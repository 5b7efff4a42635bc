package ru.lorrator.entity.pojo

/**
 * What the cart tab shows: the count of goods and the price, or the tab's title while the cart is
 * empty. It is built with cartCount/cartPrice and read as quantityOfGoods/orderPrice.
 */
data class CartTabInfo(
    val cartCount: String = "",
    val cartPrice: String = ""
) {
    val quantityOfGoods: String get() = cartCount
    val orderPrice: String get() = cartPrice
}
