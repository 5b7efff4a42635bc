package ru.torletor.lentochka.fragment.cabinet

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.core.tools.ToolsModule
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthViewModel
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramViewModel
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationViewModel

/** The loyalty and messages screens' view models for a logged-in user on the shop stand-in; choosing categories and the messages through the screens too. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class LoyaltyJobsTest {
    private fun loggedIn(): LentaApplication = StandInKit.app(StandInKit.login())

    @Test
    fun `the programme shows the user's card and shows this and next month's categories`() {
        // The card is linked before the app is built, so the loyalty programme loads with it.
        val app = StandInKit.app(StandInKit.login().also { StandInKit.linkCard(it) })
        val vm = LoyaltyProgramViewModel(app.backendApi, CartItemModifyUseCase(app.backendApi, app.cartUtils))
        vm.loadLoyalty()
        assertTrue(StandInKit.await { vm.loyaltyProgram.value }.cardNumber.startsWith("7770"))
        vm.loadMonthlyCategories()
        // Two entries: this month's and next month's.
        assertEquals(2, StandInKit.await { vm.loyaltyCategoriesState.value }.monthlyLoyaltyCategories.size)
    }

    @Test
    fun `five categories chosen from the card's details are applied, and the details show them`() {
        val phone = "79001230089"
        // The same phone is passed to linkCard so the card belongs to this login.
        val token = StandInKit.login(phone).also { StandInKit.linkCard(it, phone); StandInKit.addAddress(it); StandInKit.welcomeSeen(it) }
        val p = StandInKit.launch(session = token).closeWelcome().tab("action_profile").waitFor("Выбрать категории", 30_000)
        p.tapId("card_content").waitFor("Подробнее о категориях", 30_000).tap("Выбрать категории")
        val chosen = listOf("Молочные продукты", "Хлеб", "Напитки", "Овощи и фрукты", "Сыры и йогурты")
        // Each category is awaited before the tap, because the list may still be loading.
        chosen.forEach { p.waitFor(it, 30_000).tap(it) }
        p.tap("Применить").waitUntil("the choice at the stand-in", 30_000) { "jrpc loyaltyCategoryApply" in StandInKit.served() }
        // The details are reached once the apply button is gone and a category shows with its
        // percent.
        p.waitUntil("the details with the categories", 30_000) { !p.shows("Применить") && p.shows("Сыры и йогурты 7%") }
        // startsWith, because the details append a percent to each name.
        assertTrue(chosen.all { c -> p.texts().any { it.startsWith(c) } })
    }

    @Test
    fun `the phone is confirmed by the SMS code, and a wrong code is refused`() {
        val app = loggedIn()
        val vm = UserPhoneConfirmationViewModel(app.backendApi, app.analytics)
        vm.requestSendingCodeInLenta(StandInKit.PHONE)
        assertTrue(StandInKit.await { vm.onAuthCodeSent.value }.isSuccess)
        val code = StandInKit.sms()
        // Sends a code sure to be wrong: 1111 if the SMS was 0000, otherwise 0000.
        vm.authorizeInLenta(StandInKit.PHONE, if (code == "0000") "1111" else "0000")
        StandInKit.await { vm.error.value }
        vm.authorizeInLenta(StandInKit.PHONE, code)
        assertTrue(StandInKit.await { vm.onAuthorizedInLenta.value })
        assertTrue(app.isSelectAddressRequestShown)
    }

    @Test
    fun `the partner account's password leads to a code confirmation`() {
        val app = loggedIn()
        val vm = BigLentaAuthViewModel(app.backendApi, app.analytics)
        vm.requestSendingCode("secret")
        assertTrue(StandInKit.await { vm.confirmation.value }.isSuccess)
        // The password alone only starts the code confirmation, so the account is not authorized
        // yet.
        assertEquals(null, vm.onAuthorized.value)
    }

    @Test
    fun `messages load and are marked read, and a message's promo code is copied`() {
        val app = loggedIn()
        fun viewModel() = AdminMessagesViewModel(app.backendApi, app, app.analytics, ToolsModule.provideDeepLinkHolderApi())
        val vm = viewModel()
        val message = StandInKit.await { vm.viewState.value.messages.firstOrNull() }
        assertFalse(message.isRead)
        vm.onItemClicked(message, "messages")
        // The !! fails the test if the click copied nothing.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("SALE10", clip.getItemAt(0).text.toString())

        val again = viewModel()
        assertTrue(StandInKit.await { again.viewState.value.messages.firstOrNull() }.isRead)
    }

    @Test
    fun `the profile's messages show the shop's message and mark it read`() {
        val token = StandInKit.login("79001230092").also { StandInKit.addAddress(it); StandInKit.welcomeSeen(it) }
        val p = StandInKit.launch(session = token).closeWelcome().tab("action_profile").waitFor("Сообщения", 30_000).tap("Сообщения")
        p.waitFor("Промокод SALE10", 30_000).waitUntil("the message read at the stand-in", 30_000) { "jrpc MessageRead" in StandInKit.served() }
    }

    @Test
    fun `a tapped promo code is reported copied once, not again back from the offer to allow push`() {
        val token = StandInKit.login("79001230093").also { StandInKit.addAddress(it); StandInKit.welcomeSeen(it) }
        val p = StandInKit.launch(session = token).closeWelcome()
        // the user has turned the app's notifications off, so the messages offer to allow them
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        p.tab("action_profile").waitFor("Сообщения", 30_000).tap("Сообщения")
        p.waitFor("Промокод SALE10", 30_000).tap("SALE10").waitFor("Промокод скопирован")
        // Waits long enough for the copied notice to go away on its own.
        p.idle(6000)
        assertFalse(p.shows("Промокод скопирован"))
        // Going to the notifications offer and coming back must not show the copied notice a
        // second time.
        p.tap("Показать ещё").waitFor("Включить уведомления", 30_000).back().waitFor("Промокод SALE10", 30_000).idle(1000)
        assertFalse(p.shows("Промокод скопирован"))
    }
}
