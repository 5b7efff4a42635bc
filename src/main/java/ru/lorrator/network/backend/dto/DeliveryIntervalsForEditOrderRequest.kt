/*
 * Sends the order id params through LentaRequest under the method deliveryIntervalListForEdit.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class DeliveryIntervalsForEditOrderRequest(
    params: DeliveryIntervalsForEditOrderParams
) : LentaRequest(method = "deliveryIntervalListForEdit", params = params)
