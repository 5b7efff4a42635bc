/*
 * Checks the two price-text helpers of DeliveryTimesAdapter against the app's string resources
 * under Robolectric: the price of a slot, and the notice about the next, cheaper price. Each
 * expected text is built from the same resource with the numbers the helper should pass, so the
 * test compares only which resource is chosen and with which arguments.
 */
package ru.torletor.lentochka.presentation.deliveryTime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenvano.android.utkonoid.R

/**
 * Each delivery slot shows its price (free when zero) and what the basket needs for a cheaper
 * or free delivery.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPriceTextTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The adapter gets an empty lambda because only its text helpers are called here.
     */
    private val adapter = DeliveryTimesAdapter {}

    @Test
    fun `a slot's price is shown in whole roubles and a zero price as free delivery`() {
        // The expected text uses 199 for 199.9, so the helper must drop the fraction and not round
        // up to 200.
        assertEquals(context.getString(R.string.delivery_price, 199), adapter.deliveryPrice(199.9, context))
        assertEquals(context.getString(R.string.free_delivery), adapter.deliveryPrice(0.0, context))
    }

    @Test
    fun `the notice names the next price and its basket total, or free delivery when it is zero`() {
        // The basket total 1500.7 and the price 99.5 are both expected as whole numbers, 1500 and
        // 99, in the notice.
        assertEquals(
            context.getString(R.string.delivery_next_price, 99, 1500),
            adapter.deliveryPriceNotice(1500.7, 99.5, context),
        )
        assertEquals(
            context.getString(R.string.delivery_next_price_free, 3000),
            adapter.deliveryPriceNotice(3000.0, 0.0, context),
        )
    }
}
