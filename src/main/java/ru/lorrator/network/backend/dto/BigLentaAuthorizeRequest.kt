/*
 * Binds BigLentaAuthorizeParams to the LentaRequest method name loyaltyAuthBase.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class BigLentaAuthorizeRequest (
   params: BigLentaAuthorizeParams
) : LentaRequest(method = "loyaltyAuthBase", params = params)
