package com.torletor.platform.auth

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.initialization.InitializationActivity
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.dialog.full_screen.FullScreenActivity

/**
 * Login by phone through the screens, from the launcher: the phone field takes the
 * digits after its fixed "+ 7 (9", the stand-in sends the SMS to that number, a wrong code is refused, and
 * the auth host returns to where login was asked, or to the address screen once for a buyer without one.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginByPhoneTest {

    /** A guest on the profile tab of the tab host taps Войти and sends the code to the number typed. */
    private fun askCodeFromProfile(typing: List<String>): Phone {
        val device = "A-" + UUID.randomUUID()
        StandInKit.addAddress(null, device = device) // the guest chose an address on this phone earlier
        val phone = StandInKit.launch(device = device)
        phone.waitUntil("the tab host", 30_000) {
            phone.activity is FullScreenActivity || phone.activity is TabSurfingActivity && "jrpc fullscreenGetList" in StandInKit.served()
        }
        phone.idle(1000)
        if (phone.activity is FullScreenActivity) phone.tapId("close")
        phone.tab("action_profile").waitFor("Войти или зарегистрироваться").tap("Войти или зарегистрироваться")
        phone.waitFor("Введите номер телефона")
        typing.forEach { phone.type("", it) }
        phone.waitFor("+ 7 (900) 123-45-67").tap("Продолжить").waitFor("Введите код из СМС", 30_000)
        return phone
    }

    private fun Phone.endsOnTheBuyersProfile() {
        waitUntil("the buyer's profile", 30_000) { activity is TabSurfingActivity && shows("Новый пользователь") }
        idle(3000)
        assertEquals(listOf(TabSurfingActivity::class.java), activities.filterNot { it.isFinishing }.map { it.javaClass })
    }

    @Test
    fun theNumberTypedDigitByDigitGetsTheCodeAWrongCodeIsRefusedAndTheRightOneLogsIn() {
        val phone = askCodeFromProfile((1..9).map { "001234567".take(it) })
        val code = StandInKit.sms(StandInKit.PHONE)
        phone.type("", if (code == "0000") "1111" else "0000").waitFor("Неверный код из СМС")
        phone.type("", code)
        phone.endsOnTheBuyersProfile()
    }

    @Test
    fun theSmsRetrieverHandsTheMessageOnAndItsCodeLogsIn() {
        val phone = askCodeFromProfile(listOf("001234567"))
        val code = StandInKit.sms(StandInKit.PHONE)
        // Play services (holding the retriever's send permission) broadcast the retrieved SMS with a consent screen
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")),
            SmsRetriever.SEND_PERMISSION)
        phone.idle()
        val consent = shadowOf(phone.activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.phone.USER_CONSENT", consent.intent.action)
        // the user allows the app to read this one message
        shadowOf(phone.activity).receiveResult(consent.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Ваш код для входа: $code"))
        phone.endsOnTheBuyersProfile()
    }

    @Test
    fun aNewBuyerWithoutAnAddressLandsOnceOnTheAddressScreen() {
        val phone = StandInKit.launch(addressChosen = false)
        phone.waitFor("Куда доставить заказ?", 30_000).closeWelcome().tap("Войти")
        phone.waitFor("Введите номер телефона").type("", "001230011").waitFor("+ 7 (900) 123-00-11").tap("Продолжить").waitFor("Введите код из СМС", 30_000)
        phone.type("", StandInKit.sms("79001230011"))
        phone.waitUntil("the address screen") { phone.activity is InitializationActivity && phone.shows("Куда доставить заказ?") }
        phone.idle(5000)
        val open = phone.activities.filterNot { it.isFinishing }.map { it.javaClass }
        assertEquals(open.toString(), InitializationActivity::class.java, open.last())
        assertTrue(open.toString(), open.none { it == TabSurfingActivity::class.java || it == AuthorizationActivity::class.java })
        assertTrue(phone.shows("Куда доставить заказ?"))
    }
}
