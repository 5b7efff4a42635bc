package ru.lorrator.network.backend.dto

import ru.torletor.network.backend.dto.SendAuthCodeParams
import ru.lorrator.network.backend.LentaRequest

/**
 * The params type comes from the ru.torletor package, not ru.lorrator like the other classes here.
 */
class BigLentaOtpAuthorizationRequest(
    params: SendAuthCodeParams
) : LentaRequest(
    method = "OtpBasedAuth",
    params = params
)
