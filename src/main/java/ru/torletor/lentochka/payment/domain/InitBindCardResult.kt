/*
 * Tells which card binding path follows: SDK binding with the init response, or a web form at
 * formUrl.
 */
package ru.torletor.lentochka.payment.domain

import ru.lorrator.entity.pojo.InitBindCardResponse

sealed class InitBindCardResult {
    internal data class BindInSdk(val bindInfo: InitBindCardResponse) : InitBindCardResult()
    internal data class BindInWebView(val formUrl: String) : InitBindCardResult()
}
