/*
 * Fetches delivery intervals either for an address or for an order being edited, and merges them
 * into one typed list. execute picks the backend call, and fromList or fromResponse maps the reply
 * to Error or to success. success builds the list and also hands it to the cart handler before
 * returning it.
 */
package ru.lorrator.cart.domain

import ru.lorrator.cart.R
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseResult.Error
import ru.lorrator.core.domain.UseCaseResult.Success
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.lorrator.entity.pojo.DeliveryIntervalList
import ru.lorrator.entity.pojo.DeliveryIntervalsResponseBody
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse

class IntervalsUseCase(
    private val api: BackendApi,
    private val resources: ResourceAssistant,
    private val cartUtils: ICartUtils
) : UseCaseWithParam<IntervalsParam, List<DeliveryInterval>> {

    /**
     * An error on the list wins even when intervals are present.
     */
    private fun fromList(list: DeliveryIntervalList) = if (list.error != null)
        Error(list.error!!)
    else success(list)

    /**
     * A missing result or a missing intervals field yields the generic unknown-error message, not
     * an empty list.
     */
    private fun fromResponse(response: LentaResponse<DeliveryIntervalsResponseBody>) =
        response.result?.intervals?.let(::success)
            ?: Error(resources.string(R.string.unkwnown_error))

    override suspend fun execute(param: IntervalsParam): UseCaseResult<List<DeliveryInterval>> {
        param.addressId?.let {
            // With an address set, the synced feature flag picks between the two address
            // endpoints, and orderId is ignored.
            return if (FeatureProvider.deliveryIntervalSynced.value)
                fromList(api.syncedIntervals(it))
            else fromList(api.intervals(it))
        }
        // With neither id set, the generic error is returned without calling the backend.
        return param.orderId?.let {
            fromResponse(api.intervalsForOrderEdit(it))
        } ?: Error(resources.string(R.string.unkwnown_error))
    }

    fun success(list: DeliveryIntervalList): UseCaseResult<List<DeliveryInterval>> {

        val result = ArrayList<DeliveryInterval>()
        // Only the first express interval is kept, and it goes first. For example, 2 express and 3
        // planned intervals give a list of 4.
        list.expressDeliveryIntervals?.firstOrNull()?.apply {
            intervalType = DeliveryInterval.IntervalType.EXPRESS
            result.add(this)
        }

        list.plannedDeliveryIntervals?.forEach {
            it.intervalType = DeliveryInterval.IntervalType.PLANNED
        }
        result.addAll(list.plannedDeliveryIntervals ?: emptyList())
        cartUtils.setDeliveryIntervalList(result)
        return Success(result)
    }
}
