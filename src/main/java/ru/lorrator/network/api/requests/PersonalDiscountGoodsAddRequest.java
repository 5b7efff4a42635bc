/*
 * Adds a goods item to the personal discount list and can name another entry to delete in the same
 * call. The one-argument add forwards an empty DeleteId to the two-argument form. That form sends
 * Id and DeleteId with headRequest under the method name "likedItemAdd" and routes the answer to
 * the final process method. Success calls onPersonalDiscountGoodsAddComplete. An error answer
 * posts RequestErrorEvent and calls the error callback. A thrown failure goes through checkError
 * first.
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

public class PersonalDiscountGoodsAddRequest extends BaseRequest {

    private PersonalDiscountGoodsAddListener listener;

    public PersonalDiscountGoodsAddRequest(PersonalDiscountGoodsAddListener listener) {
        this.listener = listener;
    }

    public void add(String id) {
        // Sends DeleteId as an empty string instead of leaving it out, so the server always
        // receives the key.
        add(id, "");
    }

    public void add(String id, String deleteId) {
        setMethodName("likedItemAdd");

        JsonObject body = new JsonObject();
        body.addProperty("Id", id);
        body.addProperty("DeleteId", deleteId);

        JsonObject returnObject = new JsonObject();
        returnObject.addProperty("Cart", "true");

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, body);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                throwable -> {
                    checkError(throwable);

                    if (listener != null) {
                        listener.onPersonalDiscountGoodsAddError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface PersonalDiscountGoodsAddListener {

        void onPersonalDiscountGoodsAddComplete();

        void onPersonalDiscountGoodsAddError(String error);
    }

    /**
     * Public and final: callers can push an answer through the same success and error handling,
     * and subclasses cannot change it.
     */
    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {
            if (listener != null) {
                listener.onPersonalDiscountGoodsAddComplete();
            }
        } else {
            // Posted before the listener call, so EventBus subscribers see the failure even
            // without a listener.
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onPersonalDiscountGoodsAddError(answer.error);
            }
        }
    }

}
