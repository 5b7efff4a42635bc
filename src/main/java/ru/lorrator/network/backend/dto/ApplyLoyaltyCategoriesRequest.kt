/*
 * Passes these category params to LentaRequest with the method name loyaltyCategoryApply.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class ApplyLoyaltyCategoriesRequest(
    params: ApplyLoyaltyCategoriesParams
) : LentaRequest(
    method = "loyaltyCategoryApply",
    params = params
)
