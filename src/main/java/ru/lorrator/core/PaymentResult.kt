/*
 * Parcelable outcome of a payment: a success with an optional payment URL, or an error message.
 */
package ru.lorrator.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PaymentResult : Parcelable {
    @Parcelize
    class Success(val paymentUrl: String?) : PaymentResult()

    @Parcelize
    class Error(val error: String) : PaymentResult()
}
