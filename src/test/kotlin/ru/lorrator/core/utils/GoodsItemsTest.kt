/*
 * Exercises GoodsItem's price, limit and chip helpers on items that Gson parses from JSON, so the
 * field names are the JSON keys. The weight and piece items share price, net weight, cart count
 * and sale limit, so the only difference is the IsWeight flag and unit. Weight goods are
 * multiplied by their net weight, piece goods by their count. Chip offers are read before and
 * after the item is put in the cart.
 */
package ru.lorrator.core.utils

import com.google.gson.Gson
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorrator.entity.pojo.GoodsItem

/**
 * The price, limit and chip rules the goods cards and the add-to-cart button show.
 */
@RunWith(RobolectricTestRunner::class)
class GoodsItemsTest {

    @Before
    fun setUp() {
        // Fixes the default locale so prices are formatted with a dot, as in 300.00.
        Locale.setDefault(Locale.US)
    }

    private fun goods(json: String): GoodsItem = Gson().fromJson(json, GoodsItem::class.java)

    private val weightGoods = goods(
        """{"Price":"200","NetWeight":"0.5","IsWeight":true,"InCartCount":3,"MaxSaleQuantity":"4",
            "GoodsUnitList":[{"UnitName":"кг","UnitType":"KG"}]}"""
    )
    private val pieceGoods = goods("""{"Price":"200","NetWeight":"0.5","InCartCount":3,"MaxSaleQuantity":"4"}""")

    @Test
    fun `weight goods are priced and limited by their net weight, piece goods by count`() {
        // Weight goods: 200 × 0.5 × 3 = 300.00. Piece goods: 200 × 3 = 600.00.
        assertEquals("300.00 ₽", weightGoods.getTotalPrice())
        assertEquals("600.00 ₽", pieceGoods.getTotalPrice())
        // Weight goods cap at 4 × 0.5 = 2 kg, while piece goods keep the plain count 4.
        assertEquals("2 кг", weightGoods.getMaxCount())
        assertEquals("4", pieceGoods.getMaxCount())
    }

    @Test
    fun `chips beyond the available ones are disabled until the goods are in the cart`() {
        val item = goods(
            """{"Price":"100","InCartCount":0,"PromoChipsPrices":[
                {"Price":9000,"Chips":5,"Percent":10},{"Price":8000,"Chips":10,"Percent":20}]}"""
        )
        val offered = item.getChips(maxChips = 7)
        // Two promo levels plus a trailing no-chip option with count 0. With maxChips 7, the
        // 10-chip level is out of reach and inactive.
        assertEquals(listOf(5, 10, 0), offered.map { it.chipCount })
        assertEquals(listOf(true, false, true), offered.map { it.isActive })
        // Price 9000 on the first level gives money 90.0, that is, Price divided by 100.
        assertEquals(90.0, offered[0].money, 0.0)
        assertEquals(listOf(false, false, true), offered.map { it.isWithoutChip })

        // Once in the cart with 10 chips per item, only that choice stays active and selected.
        item.InCartCount = 2
        item.chipsPerItem = 10
        val inCart = item.getChips(maxChips = 20)
        // In the cart, only the level that equals chipsPerItem stays active and selected, even
        // though maxChips 20 covers both levels. The no-chip option turns inactive.
        assertEquals(listOf(false, true, false), inCart.map { it.isActive })
        assertEquals(listOf(false, true, false), inCart.map { it.isSelected })
    }
}
