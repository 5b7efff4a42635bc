/*
 * Adds the items of a saved cart template to the current cart via CartFromTemplateAdd and returns
 * the resulting CartList. add builds a CardFromTemplateAdd body from the template id and three
 * fixed flags. A NO_ERROR answer parses the cart. Any other result posts a RequestErrorEvent and
 * forwards the error text. A transport failure goes through checkError first.
 */
package ru.lorrator.network.api.requests;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.request.CardFromTemplateAdd;
import ru.lorrator.network.api.ClientError;
import ru.lorrator.network.api.network.NetworkRequest;
import ru.lorrator.network.api.network.Request;
import ru.lorrator.network.api.network.RestAPI;
import ru.lorrator.network.api.network.RestAPIBuilder;
import ru.lorrator.network.backend.utils.AppUtils;
import ru.lorrator.network.events.RequestErrorEvent;

public class CartFromTemplateAddRequest extends BaseRequest {

    private CartFromTemplateAddRequest.CartFromTemplateAddListener listener;
    public CartFromTemplateAddRequest(CartFromTemplateAddRequest.CartFromTemplateAddListener listener) {
        this.listener = listener;
    }

    public void add(String id) {

        setMethodName("CartFromTemplateAdd");

        // The three booleans are the same on every call. Check the parameter order of
        // CardFromTemplateAdd's constructor before changing any of them.
        CardFromTemplateAdd info = new CardFromTemplateAdd(id, true, false, true);
        RestAPI retrofitService = RestAPIBuilder.buildRetrofitService();
        request = new Request(headRequest, info);
        NetworkRequest.performAsyncRequest(retrofitService.get(AppUtils.getMobileSegment(), methodName, new Gson().toJson(request)),
                answer -> {
                    if (answer.getRequestResult() == ClientError.NO_ERROR) {

                        CartList cart = answer.getBody(CartList.class);
                        if (listener != null)
                            listener.onCartFromTemplateAddComplete(cart);
                    } else {
                        EventBus.getDefault().post(new RequestErrorEvent(answer));
                        if (listener != null)
                            listener.onCartFromTemplateAddError(answer.error);
                    }
                }, throwable -> {
                    checkError(throwable);
                    if (listener != null)
                        listener.onCartFromTemplateAddError(throwable.getLocalizedMessage());
                });
    }

    public interface CartFromTemplateAddListener {
        void onCartFromTemplateAddComplete(CartList cart);
        /**
         * The default ignores errors, so a listener that overrides only the success callback still
         * compiles. On failure it gets nothing beyond the bus events.
         */
        default void onCartFromTemplateAddError(String error) {}
    }
}
