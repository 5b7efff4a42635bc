/*
 * Makes the same lentaOldRestApi.apply call as updateEmailResponse, passing androidId, utko and
 * email.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun updatePersonalInformationResponse(utko: String, email: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, utko, email)
}
