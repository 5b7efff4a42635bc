/*
 * Order id, cancellation reason id and free-text comment, sent as Id, CancellationId and
 * CancellationDescribe.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * All three parameters are non-null Strings, so each key is always set.
 */
class CancelOrderRequest (
        @SerializedName("Id") private val orderId: String,
        @SerializedName("CancellationId") private val cancellationReasonId: String,
        @SerializedName("CancellationDescribe") private val comment: String
)
