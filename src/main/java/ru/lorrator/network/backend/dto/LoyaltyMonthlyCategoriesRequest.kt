/*
 * Uses the same LoyaltyCategoriesParams as LoyaltyCategoriesRequest, but with the method
 * loyaltyCategoryV2Get.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class LoyaltyMonthlyCategoriesRequest(
        params: LoyaltyCategoriesParams
) : LentaRequest(
        method = "loyaltyCategoryV2Get",
        params = params
)
