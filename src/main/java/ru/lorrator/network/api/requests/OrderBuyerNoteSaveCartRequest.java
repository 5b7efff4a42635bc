/*
 * Saves a free-text buyer note against the cart and passes the full answer back to the listener.
 * sendNote puts the text in a body, sends it with headRequest through performAsyncRequest and
 * routes the answer to process. process is public, so an answer can also be fed to it directly.
 * onOrderBuyerNoteSaved receives the whole ZenvanoAnswer, so the caller can read its body.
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

public class OrderBuyerNoteSaveCartRequest extends BaseRequest {

    private OrderBuyerNoteSaveCartListener listener;

    public OrderBuyerNoteSaveCartRequest(OrderBuyerNoteSaveCartListener listener) {
        this.listener = listener;
    }

    public void sendNote(String text) {
        setMethodName("OrderBuyerNoteSaveCart");

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Text", text);

        request = new Request(headRequest, jsonObject);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                throwable -> {
                    if (listener != null) {
                        listener.onSendNoteError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface OrderBuyerNoteSaveCartListener {

        void onOrderBuyerNoteSaved(ZenvanoAnswer answer);

        void onSendNoteError(String message);
    }

    public void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {
            if (listener != null) {
                listener.onOrderBuyerNoteSaved(answer);
            }
        } else {
            // The event is posted before the listener call, so EventBus subscribers see the error
            // even when listener is null.
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onSendNoteError(answer.error);
            }
        }
    }

}
