/*
 * Fetches the current cart via CartLookup and gives the listener the raw answer and, on success,
 * the parsed CartList. Every answer first reaches onCheckSession, whatever its result. Then
 * NO_ERROR calls onCartLookupLoaded; anything else posts a RequestErrorEvent and calls
 * onCartLookupError. Transport failures skip checkError, so they create no monitoring records or
 * bus events, only the listener's error callback.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.request.CartLookup;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.api.network.ZenvanoAnswer;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

@Deprecated
public class CartLookupRequest extends BaseRequest {

    private CartLookupListener listener;

    public CartLookupRequest(CartLookupListener listener) {
        this.listener = listener;
    }

    public void get() {

        setMethodName("CartLookup");

        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();

        request = new Request(headRequest, new CartLookup());

        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> processCartList(answer),
                throwable -> {
                    if (listener != null)
                        listener.onCartLookupError(throwable.getLocalizedMessage());
                });
    }

    public final void processCartList(ZenvanoAnswer answer) {

        // Called before the result check, so the session check sees failed answers too.
        if (listener != null)
            listener.onCheckSession(answer);
        if (answer.getRequestResult() == ClientError.NO_ERROR) {

            CartList cartList = answer.getBody(CartList.class);
            if (listener != null)
                listener.onCartLookupLoaded(cartList);

        } else {
            EventBus.getDefault().post(new RequestErrorEvent(answer));
            if (listener != null)
                listener.onCartLookupError(answer.error);
        }
    }

    public interface CartLookupListener {
        void onCartLookupLoaded(CartList cartList);
        void onCheckSession(ZenvanoAnswer answer);
        default void onCartLookupError(String error){};
    }
}
