/*
 * Pairs a payment URL with its payment type data.
 */
package ru.torletor.lentochka.fragment.order.status

import ru.lorrator.entity.pojo.PaymentTypeData

data class PaymentData(val paymentUrl:String, val paymentType:PaymentTypeData)
