/*
 * Checks the app-update use cases against ShopServer. It wires the update feature's repository,
 * data source, mapper and preferences by hand instead of through the app. The repository helper
 * sends the client version as a request header, so the server decides whether an update is
 * offered. The check use case then either opens the screen through the recording router or calls
 * its no-update callback.
 */
package ru.torletor.update.impl

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.network.backend.executor.JrpcExecutor
import ru.torletor.update.impl.data.datasource.AppUpdateDataSource
import ru.torletor.update.impl.data.mapper.UpdateInfoMapper
import ru.torletor.update.impl.data.preference.AppUpdatePreferences
import ru.torletor.update.impl.data.repository.AppVersionUpdateRepositoryImpl
import ru.torletor.update.impl.di.AppUpdateModule
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.domain.navigation.Router
import ru.torletor.update.impl.domain.usecase.AppHasBeenUpdatedUseCaseImpl
import ru.torletor.update.impl.domain.usecase.CheckNewAppVersionUseCaseImpl
import stubserver.ShopServer

/** The JRPC appUpdate check against the shop stand-in, through the update feature's own classes. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    /**
     * JUnit makes one instance per test, so each test starts its own server, and tearDown stops
     * it.
     */
    private val server = ShopServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Collects each UpdateInfo the use case asks to show; an empty list means the screen never
     * opened.
     */
    private val opened = mutableListOf<UpdateInfo>()
    private val router = object : Router {
        override fun openAppUpdateScreen(updateInfo: UpdateInfo, forceCloseApp: () -> Unit) { opened += updateInfo }
        override fun closeAppUpdateScreen() {}
    }

    @After
    fun tearDown() = server.stop()

    private fun repository(clientVersion: String): AppVersionUpdateRepositoryImpl {
        // Every request carries the header Client set to Android_ plus the version, for example
        // Android_0.9.0.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Client", "Android_$clientVersion").build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(http)
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Calls the function as is, with nothing around it, so the tests see the server's answer
        // directly.
        val executor = object : JrpcExecutor {
            override suspend fun <T> execute(request: LentaRequest, function: suspend (LentaRequest) -> LentaResponse<T>) = function(request)
        }
        val api = AppUpdateModule.provideAppUpdateApi(retrofit)
        return AppVersionUpdateRepositoryImpl(AppUpdatePreferences(context), AppUpdateDataSource(api, executor), UpdateInfoMapper())
    }

    @Test
    fun olderClientOpensTheUpdateScreenWithTheOfferedVersionAndApk() = runBlocking {
        var noUpdate = 0
        // The same version goes to the header and to the use case; 0.9.0 is older than the offered
        // 1.0.0.
        CheckNewAppVersionUseCaseImpl(router, repository("0.9.0")).invoke("0.9.0") { noUpdate++ }
        // The no-update callback must not run when the screen opens.
        assertEquals(0, noUpdate)
        val info = opened.single()
        assertTrue(info.available)
        assertEquals("0.9.0", info.versionCurrent)
        assertEquals("1.0.0", info.versionNew)
        // The APK link must point at this server's update/app.apk; the URL doubles as the failure
        // message.
        assertTrue(info.url, info.url.startsWith(server.baseUrl()) && info.url.endsWith("update/app.apk"))
        assertTrue(info.description.isNotEmpty())
    }

    @Test
    fun currentClientGoesOnWithoutTheUpdateScreen() = runBlocking {
        var noUpdate = 0
        // 1.0.0 matches the offered version, so the callback runs exactly once and no screen
        // opens.
        CheckNewAppVersionUseCaseImpl(router, repository("1.0.0")).invoke("1.0.0") { noUpdate++ }
        assertEquals(1, noUpdate)
        assertTrue(opened.isEmpty())
    }

    @Test
    fun updatedFlagIsReportedOnce() {
        val preferences = AppUpdatePreferences(context)
        // Sets the flag in the preferences the repository reads. The use case returns true once
        // and then false, so reading the flag also clears it.
        preferences.setUpdated(true)
        val hasBeenUpdated = AppHasBeenUpdatedUseCaseImpl(repository("1.0.0"))
        assertTrue(hasBeenUpdated())
        assertFalse(hasBeenUpdated())
    }
}
