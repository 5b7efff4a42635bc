/*
 * Gson maps these three private constructor values to the capitalized JSON keys named in the
 * annotations, and each has a default, so callers can set any subset.
 */
package ru.lorrator.network.api.body.request

import com.google.gson.annotations.SerializedName

class CartModify(@SerializedName("DeliveryIntervalId")
                 private val deliveryIntervalId: String? = null,
                 @SerializedName("DontCallDoor")
                 private val shouldntCallDoor: Boolean = false,
                 @SerializedName("NoProductActionID")
                 private val noProductActionId: Int? = null)
