/*
 * Subscribes to stock notifications for one goods item, by SMS, email or both. subscribe builds a
 * body with the goods id and two flag strings. It wraps the body with headRequest in the inherited
 * request field and sends it as Gson JSON through performAsyncRequest. A NO_ERROR answer calls
 * onGoodsStockSubscribeComplete. Any other answer posts RequestErrorEvent and then calls
 * onGoodsStockSubscribeError with answer.error. A thrown failure is passed to checkError and then
 * reaches the listener as its localized message.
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
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class GoodsStockSubscribeRequest extends BaseRequest {

    private GoodsStockSubscribeListener listener;

    public GoodsStockSubscribeRequest(GoodsStockSubscribeListener listener) {
        this.listener = listener;
    }

    public void subscribe(String id, boolean phone, boolean email) {
        setMethodName("GoodsStockSubscribe");

        RestAPI service = RestAPIBuilder.buildRetrofitService();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("GoodsId", id);
        // The flags are sent as strings, not JSON booleans: phone=true and email=false give
        // "Sms":"1" and "Email":"0".
        jsonObject.addProperty("Sms", phone ? "1" : "0");
        jsonObject.addProperty("Email", email ? "1" : "0");

        // Overwrites the request stored by any earlier call on this instance.
        request = new Request(headRequest, jsonObject);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            listener.onGoodsStockSubscribeComplete();
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onGoodsStockSubscribeError(answer.error);
                        }
                    }
                },
                throwable -> {
                    checkError(throwable);
                    if (listener != null) {
                        listener.onGoodsStockSubscribeError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface GoodsStockSubscribeListener {

        void onGoodsStockSubscribeComplete();

        void onGoodsStockSubscribeError(String error);
    }
}
