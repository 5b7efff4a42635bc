/*
 * Holds the order id, raw card fields, public key and timestamp that BindCardUsecase turns into a
 * token.
 */
package ru.torletor.lentochka.payment.domain

import ru.lorrator.core.domain.UseCaseParam

data class BindCardParam(
    val mdOrder: String,
    val cardHolder: String,
    val cardNumber: String,
    val pubKey: String,
    val expiryDate: String,
    val cvc: String,
    val timeStamp: Long
) : UseCaseParam()
