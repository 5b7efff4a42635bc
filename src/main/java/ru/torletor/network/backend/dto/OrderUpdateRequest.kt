package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

/**
 * Asks for the order that is being updated (the cart being reconfigured). No params.
 */
class OrderUpdateRequest : LentaRequest(method = "orderUpdate")
