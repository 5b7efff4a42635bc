package ru.torletor.lentochka.dialog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.entity.pojo.GoodsItem
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.zenvano.android.utkonoid.R
import ru.torletor.lentochka.presentation.preorder.PreorderFragment

/**
 * The product dialogs that send a request for a logged-in buyer, in the app's tab host on the
 * shop stand-in: the back-in-stock subscription and the preorder.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodsRequestDialogsTest {
    private val server = StandInKit.server
    private lateinit var tabs: TabSurfingActivity

    @Before
    fun startApp() {
        // The logged-in app has to exist before the activity is built, because the activity reads
        // the session at creation.
        StandInKit.app(StandInKit.login())
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show dialogs.
        tabs = Robolectric.buildActivity(TabSurfingActivity::class.java, Intent(app, TabSurfingActivity::class.java)).setup().get()
    }

    private fun goods(id: String) = GoodsItem().apply { Id = id; Name = "Товар $id"; Price = "89.90"; imageResampleUrlTemplate = server.baseUrl() + "img/{size}/$id.png" }

    /**
     * Walks the view tree depth-first. Buttons and edit fields are TextViews too, so their texts
     * are included; views that are neither TextView nor ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aBackInStockSubscriptionReturnsTheItemWithTheChosenChannels() {
        var returned: GoodsItem? = null
        // Registered before the dialog is shown so a result sent on click is not missed; the
        // activity is the lifecycle owner that delivers it.
        tabs.supportFragmentManager.setFragmentResultListener("REQUEST_KEY_CREATE_NOTIFICATION", tabs) { _, result ->
            returned = result.getSerializable("KEY_GOOD_ITEM") as GoodsItem
        }
        val dialog = CreateNotificationFragment.newInstance(goods("1004"), 3)
        dialog.show(tabs.supportFragmentManager, "notify")
        val view = StandInKit.await("dialog") { dialog.view }
        // SMS on and email off are opposite settings, so the assertion can tell whether each
        // channel was carried into the returned item.
        view.findViewById<CompoundButton>(R.id.smsSwitch).isChecked = true
        view.findViewById<CompoundButton>(R.id.emailSwitch).isChecked = false
        view.findViewById<View>(R.id.buttonSend).performClick()

        val item = StandInKit.await("subscription") { returned }
        assertEquals("1004", item.Id)
        assertTrue(item.SubscribeSMS && !item.SubscribeEmail)
    }

    @Test
    fun aPreorderIsAcceptedAndConfirmed() {
        val dialog = PreorderFragment.newInstance(goods("1004"))
        dialog.show(tabs.supportFragmentManager, "preorder")
        StandInKit.await("dialog") { dialog.view }.findViewById<View>(R.id.buttonSend).performClick()
        // Done once the thank-you text appears anywhere in the window; a non-null match ends the
        // wait.
        StandInKit.await("confirmation") {
            tabs.window.decorView.texts().firstOrNull { it == "Спасибо, ваш предзаказ принят" }
        }
    }
}
