/*
 * Tests AreYouAdultDialogFragment shown in a Robolectric FragmentActivity, with a listener that
 * records each answer and the goods item it came with. setUp initialises SettingsManager and
 * clears the adult flag kept by AppUtils, so each test starts unconfirmed. show() idles the main
 * looper after showing, so the dialog's view exists before a test reads it. A second test checks
 * that the stored confirmation time stops counting after a day.
 */
package ru.lorrator.core.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.lorrator.core.R
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager

/**
 * The 18+ check of adult goods: only the confirm button records the age, hands the goods item back and
 * closes the dialog; the confirmation lapses after a day.
 */
@RunWith(RobolectricTestRunner::class)
class AreYouAdultDialogFragmentTest {

    /**
     * Each answer is recorded with the item passed back, or null on decline.
     */
    private val answers = mutableListOf<Pair<String, GoodsItem?>>()

    private val listener = object : AreYouAdultDialogListener {
        override fun onAreYouAdultDialogPositiveClick(dialog: DialogFragment, item: GoodsItem?) {
            answers += "yes" to item
        }

        override fun onAreYouAdultDialogNegativeClick(dialog: DialogFragment) {
            answers += "no" to null
        }
    }

    @Before
    fun setUp() {
        SettingsManager.init(RuntimeEnvironment.getApplication())
        AppUtils.setConfirmedAdult(false)
    }

    private fun show(item: GoodsItem): AreYouAdultDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AreYouAdultDialogFragment.newInstance(item).apply { setListener(listener) }
        dialog.show(activity.supportFragmentManager, "adult")
        // Runs the pending fragment transaction so requireView works next.
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun `confirming records the age and hands the same goods back, declining does neither`() {
        val item = GoodsItem().apply { Id = "wine-1" }
        val declined = show(item)
        declined.requireView().requireViewById<View>(R.id.buttonCancel).performClick()
        // The click's dismissal only takes effect once the looper runs.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("no" to null), answers)
        assertFalse(AppUtils.isConfirmedAdult())
        // A decline records no age and still closes the dialog.
        assertFalse(declined.isAdded)

        val confirmed = show(item)
        confirmed.requireView().requireViewById<View>(R.id.buttonConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("yes", answers.last().first)
        // The item handed back is the one given to newInstance.
        assertEquals("wine-1", answers.last().second?.Id)
        assertTrue(AppUtils.isConfirmedAdult())
        assertFalse(confirmed.isAdded)
    }

    @Test
    fun `a confirmation older than a day no longer counts`() {
        AppUtils.setConfirmedAdult(true)
        assertTrue(AppUtils.isConfirmedAdult())
        // Moves the stored confirmation time 25 hours back, past one day, so the same check now
        // fails.
        SettingsManager.setLong("confirmed_adult_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        assertFalse(AppUtils.isConfirmedAdult())
    }
}
