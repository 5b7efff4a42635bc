package ru.torletor.update.impl.ui

import android.app.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.torletor.update.impl.domain.entity.UpdateInfo

/**
 * J100: the update screen hands the offered APK to the phone's download manager, which downloads
 * it and shows its progress. (Robolectric's download manager downloads nothing, and its cursor
 * can't give the reason column that the screen's progress polling reads, so that part can't run here.)
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppUpdateDownloadTest {
    private val server = StandInKit.server

    @Test
    fun `the offered APK is given to the download manager, visible and over any network`() {
        val app = StandInKit.app()
        val apk = server.baseUrl() + "update/app.apk"
        AppUpdateActivity.start(app, UpdateInfo(true, "4.56.0", "4.55.1", apk))
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        screen.viewModel.startDownload()

        val manager = app.getSystemService(DownloadManager::class.java)
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertEquals(apk, request.uri.toString())
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE, request.notificationVisibility)
        assertTrue(request.allowedOverMetered)
    }
}
