package com.torletor.platform.auth

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.repository.AuthCodeSendResponse
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.sms.EnterSmsSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Test doubles shared by the auth tests: dispatchers, a silent logger, counting analytics, a scripted repository. */
class TestDispatchers(
    override val main: CoroutineDispatcher = Dispatchers.Unconfined,
    override val io: CoroutineDispatcher = Dispatchers.Unconfined,
    override val default: CoroutineDispatcher = Dispatchers.Unconfined
) : AppDispatchers

object SilentLogger : LentaLogger {
    override fun logError(e: Throwable) = Unit
    override fun logWarning(tag: String, message: String, e: Throwable?) = Unit
}

class RecordingAnalytics : AuthAnalytics {
    val events = mutableListOf<String>()
    override fun enterPhoneScreenShown(source: EnterPhoneSource) { events += "phoneShown" }
    override fun confirmPhoneClicked() { events += "confirmPhone" }
    override fun changePhoneClicked() { events += "changePhone" }
    override fun pdCollectionClicked() { events += "pdCollection" }
    override fun pdProcessingClicked() { events += "pdProcessing" }
    override fun loginSuccess() { events += "loginSuccess" }
    override fun loginError(phone: String) { events += "loginError:$phone" }
    override fun enterSmsScreenShown(source: EnterSmsSource) { events += "smsShown" }
    override fun resendSmsClicked() { events += "resend" }
}

class ScriptedRepository(
    private val sendResult: () -> AuthCodeSendResponse = { AuthCodeSendResponse(true, 60) },
    private val tokenResult: (String) -> String = { "token-for-$it" }
) : AuthRepository {
    val calls = mutableListOf<String>()
    override suspend fun requestAuthCode(phone: String): AuthCodeSendResponse {
        calls += "send:$phone"
        return sendResult()
    }
    override suspend fun requestToken(phone: String, code: String): String {
        calls += "token:$phone:$code"
        return tokenResult(code)
    }
}
