/*
 * Loads promoactions through one PromoactionSearch call and passes either the list or an error to
 * a PromoactionsLoaderListener. get builds and sends the request. process is public and turns any
 * ZenvanoAnswer into exactly one listener call, the same way the success callback does.
 */
package ru.lorrator.network.api.requests

import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import ru.lorrator.entity.pojo.PromoactionList
import ru.lorrator.network.api.ClientError
import ru.lorrator.network.api.body.request.PromoactionSearch
import ru.lorrator.network.api.network.NetworkRequest
import ru.lorrator.network.api.network.Request
import ru.lorrator.network.api.network.RestAPIBuilder
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.network.events.RequestErrorEvent

class PromoactionsLoaderRequest(private val listener: PromoactionsLoaderListener) : BaseRequest() {

    /**
     * Every argument has a default, so get() with no arguments searches with an empty id and
     * feature string and both flags false.
     */
    fun get(
        promoactionId: String = "",
        supportFeatures: String = "",
        specialProject: Boolean = false,
        methodDelivery: Boolean = false
    ) {
        setMethodName("PromoactionSearch")
        val service = RestAPIBuilder.buildRetrofitService()
        // The three fixed flags in PromoactionSearch are sent the same on every call; only the
        // four arguments vary.
        request = Request(
            headRequest,
            PromoactionSearch(
                promoactionId,
                true,
                false,
                false,
                specialProject,
                supportFeatures,
                methodDelivery
            )
        )
        NetworkRequest.performAsyncRequest(
            service.get(AppUtils.getMobileSegment(), methodName, Gson().toJson(request)),
            { answer ->
                process(answer)
            },
            { throwable ->
                checkError(throwable)
                // A transport failure passes through checkError first, then reaches the listener
                // with the throwable's message, which may be null.
                listener.onPromoactionsLoaderError(throwable.localizedMessage)
            }
        )
    }

    fun process(answer: ZenvanoAnswer) {
        if (answer.requestResult == ClientError.NO_ERROR) {
            val promoactionList = answer.getBody(PromoactionList::class.java) as PromoactionList
            listener.onPromoactionsLoaded(promoactionList)
        } else {
            // A server error is posted as a RequestErrorEvent before the listener gets the error
            // text, which may be null.
            EventBus.getDefault().post(RequestErrorEvent(answer))
            listener.onPromoactionsLoaderError(answer.error)
        }
    }

    interface PromoactionsLoaderListener {
        fun onPromoactionsLoaded(promoactionList: PromoactionList)
        fun onPromoactionsLoaderError(message: String?)
    }
}
