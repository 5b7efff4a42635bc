/*
 * Sets whether one order is hidden and reports success or failure to the listener. update sends
 * the order's Id and a Hidden flag, wrapped with headRequest. It uses
 * NetworkRequest.performAsyncSingleRequest, not the performAsyncRequest used by the sibling
 * requests. A NO_ERROR answer calls onOrderVisibilityUpdated. Any other answer posts
 * RequestErrorEvent and calls onOrderVisibilityUpdateError. A thrown failure reaches the listener
 * as its getMessage text, without going through checkError.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.Order;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class OrderVisibilityUpdateRequest extends BaseRequest {

    private OrderVisibilityUpdateListener listener;

    public OrderVisibilityUpdateRequest(OrderVisibilityUpdateListener listener) {
        this.listener = listener;
    }

    public void update(Order order, boolean state) {
        setMethodName("OrderVisibilityUpdate");

        RestAPI service = RestAPIBuilder.buildRetrofitService();

        JsonObject jsonObject = new JsonObject();
        // Only the order's Id is read, and order must not be null.
        jsonObject.addProperty("Id", order.Id);
        // Added as a JSON boolean, so state true sends "Hidden":true rather than "1".
        jsonObject.addProperty("Hidden", state);

        request = new Request(headRequest, jsonObject);
        NetworkRequest.performAsyncSingleRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            listener.onOrderVisibilityUpdated();
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onOrderVisibilityUpdateError(answer.error);
                        }
                    }
                },
                throwable -> {
                    if (listener != null) {
                        // getMessage returns null for a throwable built without a message, so the
                        // listener may receive null.
                        listener.onOrderVisibilityUpdateError(throwable.getMessage());
                    }
                });
    }

    public interface OrderVisibilityUpdateListener {

        void onOrderVisibilityUpdated();

        void onOrderVisibilityUpdateError(String error);
    }
}
