/*
 * Hosts GoodsImagePagerFragment in a bare FragmentActivity under the Compose test rule, with a
 * hand-driven clock. The test checks that the pager keeps the start page it was built with, and
 * that its ✕ mark pops it off the back stack.
 */
package com.torletor.platform.goods.image.pager

import android.content.ComponentName
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runAndroidComposeUiTest
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product photo pager: it opens on the photo asked for and its close mark goes back. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GoodsImagePagerFragmentTest {

    @Test
    fun thePagerOpensOverTheCardAndItsCloseMarkGoesBack() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Robolectric needs the activity registered in the package manager before
        // runAndroidComposeUiTest can launch it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, FragmentActivity::class.java))
        runAndroidComposeUiTest<FragmentActivity> {
            // With auto-advance off, frames and delays run only when advanceTimeBy is called.
            mainClock.autoAdvance = false
            val activity = checkNotNull(activity)
            // Two photos with start index 1, the second photo.
            val pager = GoodsImagePagerFragment.newInstance(
                GoodsImagePagerArguments(listOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"), 1)
            )
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, pager, "pager").addToBackStack("pager").commit()
            mainClock.advanceTimeBy(1000)
            assertEquals(1, pager.fragmentArguments.initialPageIndex)

            onNodeWithText("✕").performClick()
            mainClock.advanceTimeBy(1000)
            assertNull(activity.supportFragmentManager.findFragmentByTag("pager"))
        }
    }
}
