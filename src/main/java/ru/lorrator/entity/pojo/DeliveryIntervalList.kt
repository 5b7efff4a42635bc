/*
 * Holds the express and planned delivery interval lists of a response body and passes any errors
 * up to Utkoresponse.BaseBody; Gson fills the two lists through the JSON names annotated below.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeliveryIntervalList(expressDeliveryIntervals: List<DeliveryInterval>? = emptyList(), plannedDeliveryIntervals: List<DeliveryInterval>? = emptyList(),  utkerrors: Array<Utkerror>? = null) : Utkoresponse.BaseBody(utkerrors), Serializable {
    @SerializedName("DeliveryIntervalList")
    var expressDeliveryIntervals = expressDeliveryIntervals
        private set

    @SerializedName("DeliveryPlannedIntervalList")
    var plannedDeliveryIntervals = plannedDeliveryIntervals
        private set
}
