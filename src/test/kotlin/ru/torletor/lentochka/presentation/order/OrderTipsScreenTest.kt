package ru.torletor.lentochka.presentation.order

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.velrovio.sdk.TipsActivity
import ru.velrovio.sdk.TipsPaymentGateway
import ru.velrovio.sdk.VelroVioSDK

/**
 * A tip from the launcher, on the shop stand-in: a delivered order's details (tips turned on by the developer
 * toggle exp_tips) offer a tip to its courier; the tips payment stand-in answers unpaid and nothing is reported,
 * a paid tip is reported to the stand-in (UserSentTips) and thanked for.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderTipsScreenTest {
    @get:Rule
    val delivered = StandInKit.deliveriesAhead

    @After
    fun tearDown() {
        VelroVioSDK.getInstance().paymentGateway = TipsPaymentGateway.default
    }

    @Test
    fun `an unpaid tip is not reported, a paid one reaches the stand-in`() {
        val token = StandInKit.login("79001230066")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token, mapOf("exp_tips" to "test")).waitFor("Доставлен", 30_000).tap("Доставлен")
        phone.waitFor("Оставить чаевые", 30_000).tap("Курьеру").waitFor("Иван Курьеров").tap("300").tap("Оплатить картой")
        phone.waitUntil("the form closed") { phone.activity !is TipsActivity && phone.shows("Оставить чаевые") }
        assertFalse("UserSentTips" in StandInKit.served().joinToString())

        VelroVioSDK.getInstance().paymentGateway = object : TipsPaymentGateway {
            override fun pay(payment: TipsPaymentGateway.Payment, onResult: (VelroVioSDK.TransactionStatus) -> Unit) =
                onResult(VelroVioSDK.TransactionStatus.Succeeded)
        }
        phone.tap("Курьеру").waitFor("Иван Курьеров").tap("300").tap("Оплатить картой").waitFor("Спасибо курьеру!")
        phone.waitUntil("the tip reported") { StandInKit.order(token, id).get("TipsSentToCourier").asBoolean }
        assertFalse(StandInKit.order(token, id).get("TipsSentToPicker").asBoolean)
        assertTrue(StandInKit.served().any { it.contains("UserSentTips") })
    }
}
