package ru.torletor.update.impl.ui

import android.app.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * The update screen that a newer version opens at launch hands the offered APK to the phone's
 * download manager (stubs/device: DownloadManagerStandIn downloads it from the stand-in), shows the
 * download's end and gives the downloaded file to the installer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppUpdateDownloadTest {

    @Test
    fun `the update screen downloads the offered APK and opens it for installing`() {
        System.setProperty("stubserver.update", "9.0.0,900000")
        try {
            val phone = StandInKit.launch(session = StandInKit.login("79001110100").also { StandInKit.addAddress(it) })
            phone.waitUntil("the update screen", 30_000) { phone.activity is AppUpdateActivity }
            phone.waitFor("Понятно").tap("Понятно").waitFor("Скачать").tap("Скачать").permit(true)
            phone.waitFor("Обновление загружено", 30_000).tap("Установить")

            val request = shadowOf(shadowOf(phone.activity.getSystemService(DownloadManager::class.java)).getRequest(1))
            assertEquals(StandInKit.server.baseUrl() + "update/app.apk", request.uri.toString())
            assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE, request.notificationVisibility)
            assertTrue(request.allowedOverMetered)
            val install = phone.outside.last()
            assertEquals("content://downloads/all_downloads/1", install.data.toString())
            assertEquals("application/vnd.android.package-archive", install.type)
        } finally {
            System.clearProperty("stubserver.update")
        }
    }
}
