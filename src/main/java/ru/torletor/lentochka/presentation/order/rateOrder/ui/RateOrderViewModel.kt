/*
 * Builds the display state for an order-rating dialog from an Order and sends the user's rating to
 * the backend. createUserFeedbackSelectionList fills the shared listOfUserSelection, and
 * sendFeedback later reads each entry's isSelected flag to build its request. The send result is
 * posted to feedbackSendEvent. setOrder replaces rateOrderDialogState, which starts as the empty
 * state built from a null order. needShowTipsDialog separately decides whether a tips dialog
 * follows, using a feature flag and the order's status.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OrderRatedEvent
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.getScreenWidth
import ru.lorrator.core.view.compose.rateOrder.RateOrderState
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.RateOrderUserSelection
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R
import java.util.Collections

class RateOrderViewModel(private val context: Context, private val backendApi: BackendApi): ViewModel() {

    /**
     * Set from the coroutine in viewModelScope, which runs on the main dispatcher, so assigning
     * value directly is allowed there.
     */
    private val _feedbackSendEvent = MutableLiveData<Result>()
    val feedbackSendEvent: LiveData<Result> = _feedbackSendEvent

    /**
     * The list is appended to, never cleared, so calling createUserFeedbackSelectionList twice
     * leaves twelve entries.
     */
    var listOfUserSelection: ArrayList<RateOrderUserSelection> = ArrayList()
    /**
     * Compose state, so assigning a new RateOrderState recomposes its readers. Before setOrder it
     * holds empty texts and an empty image list.
     */
    var rateOrderDialogState: RateOrderState by mutableStateOf(getRateOrderState(null))

    /**
     * Example: rating 5 with the "7" and "9" entries selected sends {"7": "4", "9": "4"}. With
     * rating 3 the same selection sends "1" for both. Unselected entries send no key.
     */
    fun sendFeedback(orderId: String, rating: Int, comment: String) {
        val customHeadersMap = mutableMapOf<String, String>()
        // Every selected aspect is sent as "4" for a five-star rating, otherwise as "1"
        val selectedItemValue = if (rating == 5) "4" else "1"
        listOfUserSelection.forEach {
            if (it.isSelected) {
                customHeadersMap[it.property] = selectedItemValue
            }
        }

        viewModelScope.launch {
            val feedbackSendResponse = backendApi.feedbackSend(orderId, rating, comment, customHeadersMap)
            // Only an explicit true counts as success, so a null result is reported as an error.
            // On success, OrderRatedEvent is emitted after the Success value is posted.
            if (feedbackSendResponse.result?.isSuccess == true) {
                _feedbackSendEvent.value = Result.Success(rating)
                GlobalEvents.onEventProcessed.emit(OrderRatedEvent(orderId))
            } else {
                _feedbackSendEvent.value = Result.Error(feedbackSendResponse.error?.message ?: "")
            }
        }
    }

    /**
     * Returns the same list object the view model keeps, so later changes to its entries are what
     * sendFeedback reads.
     */
    fun createUserFeedbackSelectionList(): java.util.ArrayList<RateOrderUserSelection> {
        listOfUserSelection.add(RateOrderUserSelection(R.drawable.ic_app_convenience, R.string.app_convenience, false, "7"))
        listOfUserSelection.add(RateOrderUserSelection(R.drawable.ic_goods_assortment, R.string.goods_assortment, false, "8"))
        listOfUserSelection.add(RateOrderUserSelection(R.drawable.ic_delivery_time, R.string.time_of_delivery, false, "9"))
        listOfUserSelection.add(RateOrderUserSelection(R.drawable.ic_goods_quality, R.string.goods_quality, false, "12"))
        listOfUserSelection.add(RateOrderUserSelection(R.drawable.ic_team_work_lenta_online, R.string.team_work_lentochka, false,  "11"))
        listOfUserSelection.add(RateOrderUserSelection(R.drawable.ic_prices_promotions, R.string.prices_promotions, false, "6"))
        // Shuffles in place, so the order shown changes on each call.
        Collections.shuffle(listOfUserSelection)
        return listOfUserSelection
    }

    fun setOrder(order: Order?) {
        rateOrderDialogState = getRateOrderState(order)
    }

    /**
     * fullSize is the screen width minus 16 dp converted to pixels.
     */
    fun getRateOrderState(order: Order?) : RateOrderState =
        RateOrderState(
            orderGoodItemsUrlList = getOrderGoodsItemUrlList(order),
            date = getDate(order),
            goodsCount = getGoodsCount(order),
            paySum = getPaySum(order),
            fullSize = context.getScreenWidth() - 16.dpToPx(),
            textRes = R.string.do_you_like_order
        )

    /**
     * A replacement item's image is used when one exists. A missing URL becomes an empty string,
     * so the list keeps one entry per order item.
     */
    fun getOrderGoodsItemUrlList(order: Order?): List<String> = order?.OrderItemList?.map { item ->
        val currentItem = if (item.replacementItem != null) item.replacementItem!! else item
        currentItem.getImageSmallUrl().orEmpty()
    } ?: emptyList()

    fun getPaySum(order: Order?): String = order?.let {
        AppUtils.getPrice(it.paySum, "") ?: ""
    } ?: ""

    /**
     * Yields an empty string when the order is null or the delivery date and time-to cannot be
     * parsed.
     */
    fun getDate(order: Order?): String = order?.let {
        it.convertToDate(it.deliveryDate + " " + it.deliveryTimeTo)?.let { deliveryDate ->
            if (Order.isToday(deliveryDate)) context.getString(R.string.today) else it.getDeliveryDateShort()
        }
    } ?: ""

    /**
     * A null order or item list counts as 0 and still gets the plural text for zero.
     */
    fun getGoodsCount(order: Order?): String {
        val goodsCount = order?.OrderItemList?.size ?: 0
        return context.resources?.getQuantityString(R.plurals.good_plural, goodsCount, goodsCount) ?: ""
    }

    /**
     * All of these must hold: the experiment value is TEST, the order is delivered, and a courier
     * or picker phone is present. A null order gives false.
     */
    fun needShowTipsDialog(order: Order?): Boolean {
        return FeatureProvider.expTipsEnabled.value == ExpValues.TEST && order?.let {
            it.getOrderStatusCode() == Order.StatusCodeItem.DELIVERED.code &&
                    (!it.courierPhone.isNullOrEmpty() || !it.pickerPhone.isNullOrEmpty())
        } ?: false
    }

    sealed class Result {
        class Success(val rating: Int): Result()
        class Error(val errorMessage: String): Result()
    }
}
