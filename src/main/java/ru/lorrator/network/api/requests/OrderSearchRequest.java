/*
 * Fetches a page of orders and delivers them as an OrderList. search builds a body with Count,
 * Offset and a nested Return object that says whether order items are included. It sends that body
 * with headRequest and routes the answer to the final process method. On NO_ERROR, process parses
 * an OrderList for the listener. On any other result it posts RequestErrorEvent and calls
 * onOrderSearchError. A thrown failure goes through checkError before the listener is told.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.OrderList;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class OrderSearchRequest extends BaseRequest {

    private OrderSearchListener listener;

    public OrderSearchRequest(OrderSearchListener listener) {
        this.listener = listener;
    }

    public void search(int limit, int offset, boolean itemArr) {
        setMethodName("OrderSearch");

        JsonObject body = new JsonObject();
        // A non-positive limit sends an empty Count: limit 0 gives "Count":"", while limit 20 with
        // offset 40 gives "Count":"20","Offset":"40".
        body.addProperty("Count", (limit > 0) ? String.valueOf(limit) : "");
        body.addProperty("Offset", String.valueOf(offset));

        JsonObject returnObject = new JsonObject();
        // itemArr false sends an empty string, not "0".
        returnObject.addProperty("OrderItem", itemArr ? "1" : "");
        // The serialized body holds {"Return":{"OrderItem":...}} next to Count and Offset.
        body.add("Return", returnObject);

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, body);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                throwable -> {
                    checkError(throwable);

                    if (listener != null) {
                        listener.onOrderSearchError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface OrderSearchListener {

        void onOrderSearchComplete(OrderList orderList);

        /**
         * The empty default makes error handling optional for implementers.
         */
        default void onOrderSearchError(String error) {}
    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {
            OrderList orderList = answer.getBody(OrderList.class);
            if (listener != null) {
                listener.onOrderSearchComplete(orderList);
            }
        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onOrderSearchError(answer.error);
        }
    }

}
