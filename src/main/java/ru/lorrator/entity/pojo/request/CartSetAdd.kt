/*
 * Request body that adds a set to the cart; the constructor's three flags are copied into Return,
 * a ReturnClass holding Cart, CartItemList and TotalCost.
 */
package ru.lorrator.entity.pojo.request

class CartSetAdd(
    private val SetId: String,
    private val cartReturn: Boolean,
    private val cartItemListReturn: Boolean,
    private val totalCostReturn: Boolean

) {
    private var Return: ReturnClass = ReturnClass(cartReturn, cartItemListReturn, totalCostReturn)

    class ReturnClass(
        private val Cart: Boolean,
        private val CartItemList: Boolean,
        private val TotalCost: Boolean
    )
}
