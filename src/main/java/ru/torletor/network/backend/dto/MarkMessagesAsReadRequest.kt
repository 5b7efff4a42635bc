/*
 * Wraps MarkAsReadParams as a LentaRequest for the backend method named MessageRead.
 */
package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class MarkMessagesAsReadRequest(
    params: MarkAsReadParams
) : LentaRequest(
    method = "MessageRead",
    params = params
)
