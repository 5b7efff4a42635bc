/*
 * Builds the NPS view model on the app's backend and analytics, waits until its state is loaded
 * with a title and no error, then picks rate 9 and sends it with a comment.
 */
package ru.torletor.lentochka.presentation.nps

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** The NPS survey loads its question from the stand-in and sends the chosen rate. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NpsJobTest {
    @Test
    fun `the survey shows its question and the chosen rate is sent`() {
        val app = StandInKit.app(StandInKit.login())
        val vm = NpsViewModel(app.backendApi, app.analytics)
        val loaded = StandInKit.await { vm.viewState.value.takeIf { it.isLoaded } }
        assertTrue(loaded.title.isNotEmpty() && loaded.error.isEmpty())
        vm.onItemClicked(9)
        // The rate sent is read back from the state, so it is the one the click on 9 stored.
        vm.rate("about_app", vm.viewState.value.selectedRate, "Удобно")
        // Waiting on either flag lets a failed send end the wait, and the assertion then fails.
        assertTrue(StandInKit.await { vm.viewState.value.takeIf { it.rateSent || it.error.isNotEmpty() } }.rateSent)
    }
}
