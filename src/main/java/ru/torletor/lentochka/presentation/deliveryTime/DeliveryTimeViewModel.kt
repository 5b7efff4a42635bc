/*
 * Keeps delivery intervals in LiveData, groups them by date title into distinct dates and per-date
 * interval lists, and hands a chosen interval to the cart utilities.
 */
package ru.torletor.lentochka.presentation.deliveryTime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.utils.getDateTitle
import ru.lorrator.entity.pojo.DeliveryInterval

class DeliveryTimeViewModel(
    private val cartUtils: ICartUtils,
    private val analytics: Analytics
) : ViewModel() {

    val intervals by lazy { MutableLiveData<List<DeliveryInterval>>() }

    fun setDeliveryInterval(interval: DeliveryInterval) {
        cartUtils.setDeliveryInterval(interval)
    }

    /**
     * Needs intervals set first, or !! throws; distinct keeps each title's first-seen order.
     */
    fun createDates(): List<String> = intervals.value!!.map {
        it.getDateTitle()
    }.distinct()

    fun createTimes(selectedDate: String): List<DeliveryInterval> = intervals.value!!.filter {
        it.getDateTitle() == selectedDate
    }
}
