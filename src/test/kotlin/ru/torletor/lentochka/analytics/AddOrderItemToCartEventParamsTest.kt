/*
 * Checks the map that the add-order-item-to-cart analytics params fill from an order item and its
 * optional goods item. Each goods item is parsed by Gson from backend-style JSON, and the params
 * object is run on an empty map. The tests then read back the stamps discount, category keys and
 * quantity.
 */
package ru.torletor.lentochka.analytics

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.Order

/** The "add order item to cart" event: stamps discount in roubles, categories only when known. */
class AddOrderItemToCartEventParamsTest {

    private val orderItem = Order.OrderItem("7", null, "Milk", 100.0, 2, 2.0, 0.0, null, null, 0)

    private fun goods(json: String): GoodsItem = Gson().fromJson(json, GoodsItem::class.java)

    /**
     * The params object is passed as the block of apply, so it writes its keys into a fresh empty
     * map that the test then inspects.
     */
    private fun params(goodsItem: GoodsItem?) =
        hashMapOf<String, Any?>().apply(AddOrderItemToCartEventParams("order_details", orderItem, goodsItem))

    @Test
    fun stampsDiscountIsThePriceLessTheStampPriceInRoubles() {
        // The stamp price comes in kopecks: 8000 for 2 stamps is 80.00 roubles.
        val item = goods(
            """{"Price":"100","ChipsPerItem":2,"RootCategoryId":3,"GoodsCategoryId":0,
               "PromoChipsPrices":[{"Price":9000,"Chips":1,"Percent":0},{"Price":8000,"Chips":2,"Percent":0}]}"""
        )
        val p = params(item)
        // The 9000 entry is for 1 stamp and would give 10.00, so 20.0 shows that the entry whose
        // Chips equals ChipsPerItem (2) is used.
        assertEquals(20.0, p["stamps_discount"] as Double, 1e-9)
        assertEquals(3, p["category_id"])
        // GoodsCategoryId 0 leaves the key out rather than sending a zero.
        assertFalse(p.containsKey("subcategory_id"))
        assertEquals(2, p["quantity"])
    }

    @Test
    fun noStampsOrNoGoodsItemMeansNoDiscount() {
        assertEquals(0.0, params(goods("""{"Price":"100","ChipsPerItem":0}"""))["stamps_discount"])
        val p = params(null)
        assertEquals(0.0, p["stamps_discount"])
        assertFalse(p.containsKey("category_id"))
    }
}
