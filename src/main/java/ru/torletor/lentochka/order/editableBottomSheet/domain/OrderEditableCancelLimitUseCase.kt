/*
 * Decides whether an order can still be edited. It fetches the order's update limits and succeeds
 * only when the start-build time is at least ten minutes in the future. Any backend error message
 * is passed on; every other failure returns an Error with an empty message.
 */
package ru.torletor.lentochka.order.editableBottomSheet.domain

import java.util.Calendar
import java.util.concurrent.TimeUnit

import ru.torletor.lentochka.order.editableBottomSheet.data.OrderLimitRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.utils.differenceToCurrentTime
import ru.lorrator.core.utils.toCalender
import ru.lorrator.entity.pojo.OrderUpdateLimits

import timber.log.Timber

class OrderEditableCancelLimitUseCase(private val repository: OrderLimitRepository) :
    UseCaseWithParam<OrderLimitParam, OrderUpdateLimits> {

    private val orderPrepareEditLimit = 600  //10 минут в секундах

    override suspend fun execute(param: OrderLimitParam): UseCaseResult<OrderUpdateLimits> {
        val response = repository.getTimeLimitForOrder(param.orderId)
        // The error branch is checked first, so a response with both error and result counts as an
        // error.
        return when {
            response.error != null -> {
                UseCaseResult.Error(response.error!!.message)
            }
            response.result != null -> {
                val limits = response.result
                // Example: a start-build time 15 minutes ahead gives 900 seconds, which is at
                // least 600, so the limits are returned. A time 5 minutes ahead gives 300 and ends
                // in Error.
                differenceToCurrentTime(limits!!.startBuildTime).let {
                    if (it >= orderPrepareEditLimit)
                        UseCaseResult.Success(limits)
                    else
                        UseCaseResult.Error("")
                }
            }
            else -> {
                UseCaseResult.Error("")
            }
        }
    }

    /**
     * Returns the seconds from now until the parsed date. It returns 0 when the date lies in the
     * past, is null (the !! throws and is caught) or fails to parse.
     */
    private fun differenceToCurrentTime(date: String?): Long {
        return try {
            var cal = 0L
            date?.toCalender("yyyy-MM-dd'T'HH:mm:ssZ")!!.also {
                // Only future times count; a past time leaves cal at 0, which always fails the
                // limit check.
                if (it.after(Calendar.getInstance())) {
                    cal = it.differenceToCurrentTime(TimeUnit.SECONDS)
                }
            }
            cal
        } catch (e: Exception) {
            Timber.e(e)
            0L
        }
    }
}
