/*
 * Sends one cartSetAdd call that adds a set to the cart by its id and reports back to an
 * AddSetToCartListener. get serializes the request with Gson and hands it to NetworkRequest with a
 * success callback and a failure callback. Each path through those callbacks ends in exactly one
 * listener call.
 */
package ru.lorrator.network.api.requests

import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.request.CartSetAdd
import ru.lorrator.network.api.ClientError
import ru.lorrator.network.api.network.NetworkRequest
import ru.lorrator.network.api.network.Request
import ru.lorrator.network.api.network.RestAPIBuilder
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.network.events.RequestErrorEvent

class AddSetToCartRequest(private val listener: AddSetToCartListener) : BaseRequest() {

    fun get(setId: String) {
        setMethodName("cartSetAdd")
        val requestBody = CartSetAdd(setId, true, true, true)
        val service = RestAPIBuilder.buildRetrofitService()
        // request must be assigned before the call below, because the call serializes this field,
        // not the local body.
        request = Request(headRequest, requestBody)
        NetworkRequest.performAsyncRequest(
            service.get(AppUtils.getMobileSegment(), methodName, Gson().toJson(request)),
            { answer ->
                if (answer.requestResult == ClientError.NO_ERROR) {
                    // A safe cast: a body that is not a CartList gives null, which is reported as
                    // an error, with an empty message when the answer has none.
                    val map = answer.getBody(CartList::class.java) as? CartList
                    if (map != null) {
                        // setId is handed back so the caller can tell which set the new cart
                        // belongs to.
                        listener.onAddSetToCartComplete(map, setId)
                    } else {
                        listener.onAddSetToCartError(answer.error ?: "")
                    }
                } else {
                    // A server-side error is also broadcast as a RequestErrorEvent before the
                    // listener is told.
                    EventBus.getDefault().post(RequestErrorEvent(answer))
                    listener.onAddSetToCartError(answer.error ?: "")
                }
            },
            { throwable ->
                checkError(throwable)
                listener.onAddSetToCartError(throwable.localizedMessage ?: "")
            }
        )
    }

    interface AddSetToCartListener {
        fun onAddSetToCartComplete(cartList: CartList, setId: String)
        fun onAddSetToCartError(message: String)
    }
}
