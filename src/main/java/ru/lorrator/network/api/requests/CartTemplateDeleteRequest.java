/*
 * Deletes a saved cart template by id through CartTemplateDelete and reports only success or
 * failure. The body is {"Id": id}. A NO_ERROR answer calls onCartTemplateDeleted; other answers
 * post a RequestErrorEvent and forward the error text. Transport failures are classified by
 * checkError before the listener's error callback. The listener may be null, so each callback is
 * guarded.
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

public class CartTemplateDeleteRequest extends BaseRequest {

    private CartTemplateDeleteListener listener;
    public CartTemplateDeleteRequest(CartTemplateDeleteListener listener) {
        this.listener = listener;
    }

    public void delete(String id) {

        setMethodName("CartTemplateDelete");

        JsonObject json = new JsonObject();
        json.addProperty("Id", id);
        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        // Assigned to the inherited field so that checkError includes this payload when it reports
        // a transport failure.
        request = new Request(headRequest, json);
        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null)
                            listener.onCartTemplateDeleted();
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null)
                            listener.onCartTemplateDeleteError(answer.error);
                    }
                }, throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartTemplateDeleteError(throwable.getLocalizedMessage());
                }
        );
    }

    public interface CartTemplateDeleteListener {
        void onCartTemplateDeleted();
        void onCartTemplateDeleteError(String error);
    }
}
