/*
 * Sends the scope params to LentaRequest under the method loyaltyCategoryGet.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class LoyaltyCategoriesRequest(
        params: LoyaltyCategoriesParams
) : LentaRequest(
        method = "loyaltyCategoryGet",
        params = params
)
