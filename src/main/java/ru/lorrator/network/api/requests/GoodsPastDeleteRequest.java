/*
 * Sends one delete call for a past goods item and reports the outcome to an optional listener.
 * delete sets the method name and puts the item id in a body. It wraps that body with the
 * inherited headRequest, serializes it with Gson and sends it to the mobile segment through
 * NetworkRequest.performAsyncRequest. A NO_ERROR answer calls onGoodsPastDeleteComplete. Any other
 * answer posts a RequestErrorEvent on the default EventBus and calls onGoodsPastDeleteError with
 * answer.error. A thrown failure goes through checkError before the listener gets the throwable's
 * localized message.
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

public class GoodsPastDeleteRequest extends BaseRequest {

    /**
     * May be null; every callback checks it, so with no listener the only visible effect of a
     * failed answer is the EventBus post.
     */
    private GoodsPastDeleteListener listener;

    public GoodsPastDeleteRequest(GoodsPastDeleteListener listener) {
        this.listener = listener;
    }

    public void delete(String id) {
        // Must run before service.get below, which reads the inherited methodName this call sets.
        setMethodName("GoodsPastDelete");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("GoodsItemId", id);

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, jsonObject);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            listener.onGoodsPastDeleteComplete();
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onGoodsPastDeleteError(answer.error);
                        }
                    }
                },
                throwable -> {
                    checkError(throwable);
                    if (listener != null) {
                        listener.onGoodsPastDeleteError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface GoodsPastDeleteListener {

        void onGoodsPastDeleteComplete();

        void onGoodsPastDeleteError(String error);
    }
}
