/*
 * Sends the request through lentaApi.helpdeskEddy and returns its typed response unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.HelpdeskEddyResponse

internal suspend fun helpdeskEddyHandler(request: LentaRequest): LentaResponse<HelpdeskEddyResponse> =
    BackendImpl.lentaApi.helpdeskEddy(request)
