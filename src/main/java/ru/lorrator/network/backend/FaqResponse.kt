/*
 * Calls the old REST API's faq endpoint with the shared Android ID plus the given ecc and version.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Faq
import ru.lorrator.entity.pojo.Utkoresponse

internal suspend fun faqResponse(
    ecc: String,
    version: String
): Utkoresponse<Faq> = BackendImpl.lentaOldRestApi.faq(
    BackendImpl.androidId,
    ecc,
    version
)
