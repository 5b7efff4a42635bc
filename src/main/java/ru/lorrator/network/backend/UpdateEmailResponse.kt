/*
 * Passes utko and email, after BackendImpl.androidId, to lentaOldRestApi.apply and returns its
 * wrapped result.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun updateEmailResponse(utko: String, email: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, utko, email)
}
