/*
 * Saves a cart template on the server, either from the current cart or from a past order, and
 * signals only success or failure without reading a body. Both methods set their own method name,
 * build a JsonObject body and handle answers the same way. NO_ERROR calls onCartTemplateCreated.
 * Other results post a RequestErrorEvent and forward the error text. Transport failures pass
 * through checkError first.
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

public class CartTemplateCreateRequest extends BaseRequest {

    private CartTemplateCreateListener listener;
    public CartTemplateCreateRequest(CartTemplateCreateListener listener) {
        this.listener = listener;
    }

    public void createFromCurrent(String cartName) {

        setMethodName("CartTemplateCreateFromCurrent");

        JsonObject json = new JsonObject();
        // The body is {"Name": cartName}; a null name becomes a JSON null.
        json.addProperty("Name", cartName);

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        request = new Request(headRequest, json);
        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null)
                            listener.onCartTemplateCreated();
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null)
                            listener.onCartTemplateCreateError(answer.error);
                    }
                }, throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartTemplateCreateError(throwable.getLocalizedMessage());
                }
        );
    }

    public void createFromOrder(String cartName, String orderNumber) {

        setMethodName("CartTemplateCreateFromOrder");

        JsonObject json = new JsonObject();
        json.addProperty("Name", cartName);
        // The body is {"Name": cartName, "OrderId": orderNumber}, both sent as strings.
        json.addProperty("OrderId", orderNumber);

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        // A local variable holds this payload, so the inherited request field keeps what an
        // earlier call on this instance stored. For a failure here, checkError reports that
        // earlier value, or null.
        Request request = new Request(headRequest, json);
        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
            if (answer.getRequestResult() == ClientError.NO_ERROR) {
                if (listener != null)
                    listener.onCartTemplateCreated();
            }
            else {
                EventBus.getDefault().post(new RequestErrorEvent(answer));
                if (listener != null)
                    listener.onCartTemplateCreateError(answer.error);
            }

        }, throwable -> {
            checkError(throwable);
            if (listener != null)
                listener.onCartTemplateCreateError(throwable.getLocalizedMessage());
        });

    }

    public interface CartTemplateCreateListener {
        void onCartTemplateCreated();
        void onCartTemplateCreateError(String error);
    }
}
