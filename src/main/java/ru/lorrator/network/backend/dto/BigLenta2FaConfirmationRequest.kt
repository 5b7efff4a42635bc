/*
 * Sends phone, password and code params under the LentaRequest method loyaltyAuthOtp.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class BigLenta2FaConfirmationRequest(
    params: BigLenta2FaConfirmationParams
) : LentaRequest(
    method = "loyaltyAuthOtp",
    params = params
)
