/*
 * Robolectric and Compose UI tests of Cells. The first test renders a themed cell and checks that
 * label, title and subtitle stack top-down. It also checks that a row tap and a switch tap each
 * reach only their own callback. The second test calls translateElementClickToWholeButton directly
 * with several start and end controls and records which callback the row tap reaches.
 */
package com.torletor.uikit.components

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.test.core.app.ApplicationProvider
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.palette.zenvano.zenvanoPalette
import com.torletor.uikit.UIKitTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CellsTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun themedCellStacksLabelTitleSubtitleAndPassesTaps() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // runComposeUiTest starts a ComponentActivity, which Robolectric's package manager must
        // know about before it can be launched.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // The palette is set globally before anything is composed.
        PlatformPaletteContainer.set(zenvanoPalette)
        var rowClicks = 0
        val checks = mutableListOf<Boolean>()
        runComposeUiTest {
            setContent {
                UIKitTheme {
                    Cells.Cell(
                        CellBodyParameters(
                            bodyStart = CellBodyStart.Empty,
                            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                                title = "Доставка", subtitle = "Завтра с 10 до 12", label = "Новое"
                            ),
                            bodyEnd = CellBodyEnd.Switch(checked = false, enabled = true, onCheck = { checks += it }),
                            enabled = true
                        ),
                        contentClickListener = { rowClicks++ }
                    )
                }
            }
            // useUnmergedTree finds each text node on its own, even where it is merged into the
            // clickable row's semantics.
            val label = onNodeWithText("Новое", useUnmergedTree = true).assertIsDisplayed().fetchSemanticsNode().boundsInRoot
            val title = onNodeWithText("Доставка", useUnmergedTree = true).assertIsDisplayed().fetchSemanticsNode().boundsInRoot
            val subtitle = onNodeWithText("Завтра с 10 до 12", useUnmergedTree = true).assertIsDisplayed().fetchSemanticsNode().boundsInRoot
            // Bounds are in root coordinates; ≤ allows neighbours to touch.
            assertTrue(label.bottom <= title.top && title.bottom <= subtitle.top)
            // Tapping the title in the merged tree hits the row.
            onNodeWithText("Доставка").performClick()
            // The only toggleable node is the switch; tapping it while unchecked reports true.
            onNode(isToggleable()).performClick()
        }
        // Exactly one row click and one switch change show that neither tap reached the other's
        // callback.
        assertEquals(1, rowClicks)
        assertEquals(listOf(true), checks)
    }

    @Test
    fun rowTapGoesToTheStartRadioButtonElseToTheEndControl() {
        val events = mutableListOf<String>()
        // Only the start and end controls vary; the title and enabled stay fixed.
        fun params(start: CellBodyStart, end: CellBodyEnd) =
            CellBodyParameters(start, CellBodyCenter.Title("Адрес"), end, enabled = true)
        val radio = CellBodyStart.RadioButton(onSelect = { events += "start" }, enabled = true, selected = false)
        // With a radio button at the start, the row tap selects it and the end switch is left
        // alone.
        translateElementClickToWholeButton(params(radio, CellBodyEnd.Switch(true, true) { events += "switch $it" }))
        // With no start control, the tap toggles the switch: checked true reports false.
        translateElementClickToWholeButton(params(CellBodyStart.Empty, CellBodyEnd.Switch(true, true) { events += "switch $it" }))
        // An unchecked checkbox reports true.
        translateElementClickToWholeButton(params(CellBodyStart.Empty, CellBodyEnd.Checkbox(false, true) { events += "checkbox $it" }))
        // Lock has no callback, so the tap records nothing.
        translateElementClickToWholeButton(params(CellBodyStart.Empty, CellBodyEnd.Lock))
        assertEquals(listOf("start", "switch false", "checkbox true"), events)
    }
}
