/*
 * Passes the phone and code params to LentaRequest under the method OtpBasedAuthConfirmation.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class BigLentaOtpConfirmationRequest(
    params: BigLentaOtpConfirmationParams
) : LentaRequest(
    method = "OtpBasedAuthConfirmation",
    params = params
)
