/*
 * Creates a preorder for one goods item, in the quantity it currently holds in the cart. create
 * first checks that the count is positive. It then sends ItemId and Count with headRequest through
 * performAsyncRequest and maps the answer to the listener. Success calls onPreorderCreateComplete.
 * An error answer posts RequestErrorEvent and calls onPreorderCreateError. A thrown failure goes
 * through checkError and then reaches the listener as its localized message.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

import timber.log.Timber;

public class PreorderCreateRequest extends BaseRequest {

    private PreorderCreateListener listener;

    public PreorderCreateRequest(PreorderCreateListener preorderCreateListener) {
        this.listener = preorderCreateListener;
    }

    public void create(GoodsItem goodsItem) {
        // Runs before the guard below, so methodName is set even when no request is sent.
        setMethodName("PreorderCreate");
        // A count of 0 or less is only logged through Timber. The method returns before any
        // network call and fires no listener callback, so the caller gets no completion or error
        // signal.
        if (goodsItem.getInCartCount() <= 0) {
            Timber.e("Error: preorder good count cannot be zero or less");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ItemId", goodsItem.getId());
        // Sent as a JSON number: a cart count of 2 gives "Count":2.
        jsonObject.addProperty("Count", goodsItem.getInCartCount());

        RestAPI service = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, jsonObject);
        NetworkRequest.performAsyncRequest(service.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {
                        if (listener != null) {
                            listener.onPreorderCreateComplete();
                        }
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null) {
                            listener.onPreorderCreateError(answer.error);
                        }
                    }
                },
                throwable -> {
                    checkError(throwable);
                    if (listener != null) {
                        listener.onPreorderCreateError(throwable.getLocalizedMessage());
                    }
                });
    }

    public interface PreorderCreateListener {

        void onPreorderCreateComplete();

        void onPreorderCreateError(String error);
    }
}
