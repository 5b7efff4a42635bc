/*
 * Empties the cart through the CartItemClearAdd method and tells the listener whether it worked;
 * no cart body is read from the answer. The payload is an empty org.json JSONObject, so a
 * dedicated Gson with an adapter for that type is built to serialize it. Transport failures pass
 * through checkError before the listener's error callback.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class CartClearRequest extends BaseRequest {

    private CartClearListener listener;

    public CartClearRequest(CartClearListener listener) {
        this.listener = listener;
    }

    public void clear() {
        setMethodName("CartItemClearAdd");

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        JSONObject params = new JSONObject();

        request = new Request(headRequest, params);

        // The adapter re-parses JSONObject.toString() into a Gson tree. The empty params therefore
        // become {} rather than a reflective dump of JSONObject's private fields.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, (JsonSerializer<JSONObject>) (src, type, context) -> new JsonParser().parse(src.toString()))
                .create();

        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, gson.toJson(request)),
                answer -> {
                    // Only NO_ERROR counts as cleared. A server error reaches both the bus and the
                    // listener.
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null)
                            listener.onCartCleared();
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null)
                            listener.onCartClearError(answer.error);
                    }
                },
                throwable -> {
                    // When checkError serializes the request for monitoring, it uses a plain Gson,
                    // not the adapter built above.
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartClearError(throwable.getLocalizedMessage());
                });
    }

    public interface CartClearListener {
        void onCartCleared();
        /**
         * The default is empty, so a listener may ignore errors. Bus events are still posted.
         */
        default void onCartClearError(String error){};
    }
}
