/*
 * Removes an entry from the personal discount list by its delete id and reports the outcome.
 * delete sends DeleteId with a Return object that asks for the cart, wrapped with headRequest
 * under "likedItemDelete". It routes the answer to the final process method. Success calls
 * onPersonalDiscountGoodsDeleteComplete, which passes no data. An error answer posts
 * RequestErrorEvent and calls the error callback with answer.error. A thrown failure goes through
 * checkError before the listener gets its localized message.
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

public class PersonalDiscountGoodsDeleteRequest extends BaseRequest {

    private PersonalDiscountGoodsDeleteListener listener;

    public PersonalDiscountGoodsDeleteRequest(PersonalDiscountGoodsDeleteListener listener) {
        this.listener = listener;
    }

    public void delete(String deleteId) {
        setMethodName("likedItemDelete");

        JsonObject body = new JsonObject();
        body.addProperty("DeleteId", deleteId);

        JsonObject returnObject = new JsonObject();
        // "Cart" is sent as the string "true", not a JSON boolean.
        returnObject.addProperty("Cart", "true");
        // The body becomes {"DeleteId":...,"Return":{"Cart":"true"}}.
        body.add("Return", returnObject);

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, body);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                this::process,
                throwable -> {
                    checkError(throwable);

                    if (listener != null) {
                        listener.onPersonalDiscountGoodsDeleteError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface PersonalDiscountGoodsDeleteListener {

        void onPersonalDiscountGoodsDeleteComplete();

        void onPersonalDiscountGoodsDeleteError(String error);
    }

    public final void process(ZenvanoAnswer answer) {
        if (answer.getRequestResult() == ClientError.NO_ERROR) {
            if (listener != null) {
                listener.onPersonalDiscountGoodsDeleteComplete();
            }
        } else {
            // Posted before the listener call, so EventBus subscribers see the failure even when
            // no listener is set.
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null) {
                listener.onPersonalDiscountGoodsDeleteError(answer.error);
            }
        }
    }

}
