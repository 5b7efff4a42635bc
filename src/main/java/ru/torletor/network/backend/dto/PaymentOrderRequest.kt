/*
 * Wraps PaymentOrderParams as a LentaRequest for the backend method named paymentOrder.
 */
package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class PaymentOrderRequest(params: PaymentOrderParams) : LentaRequest(method = "paymentOrder", params = params)
