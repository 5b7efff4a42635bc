/*
 * Requests the main page with one MainpageGet call whose body lists which sections to return, and
 * passes the result to a MainPageGetListener. Every server answer goes to onCheckSession first,
 * then to either the complete callback or the error callback. A transport failure skips
 * onCheckSession and goes only to the error callback.
 */
package ru.lorrator.network.api.requests

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import ru.lorrator.entity.pojo.MainPage
import ru.lorrator.network.api.ClientError
import ru.lorrator.network.api.network.NetworkRequest
import ru.lorrator.network.api.network.Request
import ru.lorrator.network.api.network.RestAPIBuilder
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.network.events.RequestErrorEvent

class MainPageGetRequest(private val listener: MainPageGetListener) : BaseRequest() {

    fun get(hasProfile: Boolean, checkZones: Boolean) {
        setMethodName("MainpageGet")
        val bodyJson = JsonObject()
        // Sections sent as 1 are requested every time; the others depend on the flags. With
        // hasProfile true, Orders is false while DeliveryOrderForRating and RecentOrders are true,
        // and with hasProfile false it is the reverse. Gson writes these booleans as JSON true and
        // false, not 1 and 0.
        val returnJson = JsonObject()
        returnJson.addProperty("Banners", 1)
        returnJson.addProperty("Orders", !hasProfile)
        returnJson.addProperty("GoodsTrend", 1)
        returnJson.addProperty("PromoAction", 1)
        returnJson.addProperty("DeliveryOrderForRating", hasProfile)
        returnJson.addProperty("GoodsOffers", 1)
        returnJson.addProperty("Novelty", 1)
        returnJson.addProperty("GoodsExclusiveOffers", 1)
        returnJson.addProperty("ChiefRecipes", 1)
        returnJson.addProperty("RecentOrders", hasProfile)
        // When checkZones is false, the Zones key is left out entirely rather than sent as 0.
        if (checkZones) {
            returnJson.addProperty("Zones", 1)
        }
        bodyJson.add("Return", returnJson)
        bodyJson.addProperty("Client", "Android")

        val service = RestAPIBuilder.buildRetrofitService()
        // request must be set before the call, since the call serializes this field.
        request = Request(headRequest, bodyJson)
        NetworkRequest.performAsyncRequest(
            service.get(AppUtils.getMobileSegment(), methodName, Gson().toJson(request)),
            { zenvanoAnswer ->
                listener.onCheckSession(zenvanoAnswer)
                if (zenvanoAnswer.requestResult == ClientError.NO_ERROR) {
                    val mainPage = zenvanoAnswer.getBody(MainPage::class.java) as MainPage
                    if (listener != null) {
                        listener.onMainPageGetComplete(mainPage)
                    }
                } else if (listener != null) {
                    // The listener hears about the error before the RequestErrorEvent is posted,
                    // the reverse of the order the cart request uses.
                    listener.onMainPageGetError(zenvanoAnswer.error)
                    EventBus.getDefault().post(RequestErrorEvent(zenvanoAnswer))
                }
            }, { throwable ->
                if (listener != null) {
                    // The listener is told before checkError runs on the throwable.
                    listener.onMainPageGetError(throwable.localizedMessage)
                }
                checkError(throwable)
            }
        )
    }

    interface MainPageGetListener {
        fun onCheckSession(zenvanoAnswer: ZenvanoAnswer)
        fun onMainPageGetComplete(mainPage: MainPage)
        fun onMainPageGetError(message: String?)
    }
}
