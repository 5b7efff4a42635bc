/*
 * Sends the order edit params under the LentaRequest method OrderEdit.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class EditOrderInfoRequest(
    params: EditOrderInfoParams
) : LentaRequest(
    method = "OrderEdit",
    params = params
)
