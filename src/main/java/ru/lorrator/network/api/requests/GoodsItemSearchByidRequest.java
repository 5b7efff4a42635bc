/*
 * Looks up one goods item by id and gives the listener the raw ZenvanoAnswer, leaving parsing to
 * the caller. Server failures also post a RequestErrorEvent.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class GoodsItemSearchByidRequest extends BaseRequest {

    public interface GoodsItemSearchByidListener {
        /**
         * The default does nothing, so a listener only has to implement onGoodsItemDetailsLoaded.
         */
        default void onGoodsItemDetailsError(String error) {
        }

        void onGoodsItemDetailsLoaded(ZenvanoAnswer data);
    }

    private GoodsItemSearchByidListener listener;

    public GoodsItemSearchByidRequest(GoodsItemSearchByidListener listener) {
        this.listener = listener;
    }

    /**
     * Serializes an Id body to a JSON string and sends it as a GET under "GoodsItemSearchByid".
     */
    public void goodsItemSearchById(String id) {
        setMethodName("GoodsItemSearchByid");

        RestAPI restAPI = RestAPIBuilder.buildRetrofitService();

        JsonObject data = new JsonObject();
        data.addProperty("Id", id);

        request = new Request(headRequest, data);

        NetworkRequest.performAsyncRequest(
                restAPI.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                (answer) -> {
                    // With a null listener the answer is dropped, and no RequestErrorEvent is
                    // posted either.
                    if (listener != null) {
                        if (answer.getRequestResult() == ClientError.NO_ERROR) {
                            listener.onGoodsItemDetailsLoaded(answer);
                        } else {
                            EventBus.getDefault().post(new RequestErrorEvent(answer));
                            listener.onGoodsItemDetailsError(answer.error);
                        }
                    }
                },
                (error) -> {
                    // Network failures run checkError and then report getMessage, which can be
                    // null.
                    checkError(error);
                    if (listener != null) {
                        listener.onGoodsItemDetailsError(error.getMessage());
                    }
                }
        );

    }
}
