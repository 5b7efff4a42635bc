/*
 * Fetches a DeliveryIntervalList from lentaOldRestApi.syncedIntervals for a full-order token and a
 * delivery type.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.DeliveryIntervalList
import ru.lorrator.entity.pojo.Utkoresponse

class SyncedIntervalsResponse {


    suspend operator fun invoke(fullorderToken: String, deliveryType: String) : Utkoresponse<DeliveryIntervalList> {
        // Unlike the apply-based calls, no base URL is passed here.
        val query = BackendImpl.androidId
        return BackendImpl.lentaOldRestApi.syncedIntervals(query, fullorderToken, deliveryType)
    }

}
