package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

/**
 * Asks whether the user has joined the loyalty programme. No params.
 */
class LoyaltyStatusRequest : LentaRequest(method = "loyaltyStatus")
