package ru.torletor.update.impl.ui

import android.app.DownloadManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.ui.state.UiState
import stubserver.ShopServer

/**
 * J100: the update screen hands the offered APK to the phone's download manager and follows it
 * until the download manager reports it done (Robolectric's download manager downloads nothing,
 * so the test reports the states a phone's would).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppUpdateDownloadTest {
    private val server = ShopServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the offered APK is downloaded and the screen follows the download to its end`() {
        val app = StandInKit.startApp(server)
        val apk = server.baseUrl() + "update/app.apk"
        val manager = app.getSystemService(DownloadManager::class.java)
        // a phone's download manager numbers downloads from 1, Robolectric's from 0 (the app's "none")
        manager.enqueue(DownloadManager.Request(android.net.Uri.parse(server.baseUrl())))
        AppUpdateActivity.start(app, UpdateInfo(true, "4.56.0", "4.55.1", apk))
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        screen.viewModel.startDownload()

        val request = shadowOf(shadowOf(manager).getRequest(1))
        assertEquals(apk, request.uri.toString())
        request.status = DownloadManager.STATUS_PENDING
        assertEquals(1L, StandInKit.await { screen.viewModel.state.value as? UiState.PendingDownload }.idDownload)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        assertEquals(1L, StandInKit.await { screen.viewModel.state.value as? UiState.SuccessfulDownload }.idDownload)
    }
}
