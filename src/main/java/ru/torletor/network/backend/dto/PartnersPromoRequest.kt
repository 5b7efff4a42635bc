package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

/**
 * Asks for the partners' promo banners. No params.
 */
class PartnersPromoRequest : LentaRequest(method = "partnerPromoList")
